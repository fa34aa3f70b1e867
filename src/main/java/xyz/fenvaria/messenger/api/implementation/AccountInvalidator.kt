package xyz.fenvaria.messenger.api.implementation

/**
 * Callback that gets called when an account is invalidated.
 */
interface AccountInvalidator {

    /**
     * Receives the account that was invalidated.
     */
    fun onAccountInvalidated(account: Account)

}
