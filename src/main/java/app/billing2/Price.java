/*
 * Couples an amount with its currency code and builds a display string from the currency symbol
 * followed by the amount with two decimals, so 4.5 becomes the symbol plus 4.50.
 */
package app.billing2;

import java.text.DecimalFormat;
import java.util.Currency;

public final class Price {
    public final double amount;
    public final String currencyCode;
    public final String formattedPrice;
    public Currency currency;
    public Price(final String currencyCode, final double amount) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        StringBuilder symbol = new StringBuilder();
        if (currency == null) {
            // Currency.getInstance throws for a code it does not know, so construction fails on
            // such input.
            currency = Currency.getInstance(currencyCode);
        }
        symbol.append(currency.getSymbol());
        DecimalFormat Formatter = new DecimalFormat("0.00");
        this.formattedPrice = symbol+ Formatter.format(amount);
    }
}
