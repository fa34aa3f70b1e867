/*
 * Holds two fixed strings, a key text and a JSON product configuration, as fields that are set
 * once when the object is first used.
 */
package app.config2

import config.ConfigHolder

object ProductConfig {

    /**
     * The pieces are concatenated into one compile-time constant; the line breaks add nothing to
     * the value.
     */
    private const val PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuA7tWQ2gtTBQJECMuESFDW" +
            "8wF62yNLYUvAzehGCo6hSDCbdAB6I0jnAcb3Lhm8BRfzDXDlNAJj1sQS96jynD0k1" +
            "6NUIaum6n3EECjSrWocknVBhADx2coi7nSRNsEIq8exBQFZm6qjx9a1Nl0bAKy1mZ" +
            "Rgun5y44Whi8gDEKLOtrSJ6RnRqeKS5RdwW79jXioisTCnRdJDxNBtwWJRWXH1DWX" +
            "4335BkfsOKXTSKvgaGHqKELoAyc31Zr9yZ++N/3io6GknWT+ncM7xxflVjf0ttWYE" +
            "EeukGYq/bb5JG9mCW3ZwleODcnmdeeofWhr5YFfZfc7n2RZBqmfLe0Ir/pywIDAQAB"

    @JvmField
    val publicKey: String

    /**
     * Unlike the configuration in Defaults, the first item here is monthly without a free trial,
     * while the yearly item offers a 3-day trial.
     */
    private const val SUBSCRIPTION_CONFIG = """{
            "iab_product_items": [
                {
                    "iab_item_type": "subs",
                    "product_item_id": "messageplus.subscription_1m_01",
                    "subscription_period": "1m",
                    "support_free_trial": false,
                    "free_trial_days": 3
                },
                {
                    "iab_item_type": "subs",
                    "product_item_id": "messageplus.subscription_1y_01",
                    "subscription_period": "1y",
                    "support_free_trial": true,
                    "free_trial_days": 3,
                    "discount_percent": 0.6
                }
            ],
            "recommended_iab_item_id": "messageplus.subscription_1y_01"
        }"""

    @JvmField
    val subscriptionConfig: String

    /**
     * prepare() runs before each assignment, so a single initialization of the object calls it
     * twice.
     */
    init {
        ConfigHolder.mConfig.callback.prepare()
        publicKey = PUBLIC_KEY
        ConfigHolder.mConfig.callback.prepare()
        subscriptionConfig = SUBSCRIPTION_CONFIG
    }
}
