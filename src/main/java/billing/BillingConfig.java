/*
 * Holds the Play Billing public key constant in one static place.
 */
package billing;

/** Play Billing settings of this app. No key is shipped here, so no purchase signature verifies. */
public final class BillingConfig {
    public static final String BASE64_PLAY_API_PUBLIC_KEY = "";
}
