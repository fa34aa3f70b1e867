/*
 * Holds the result of looking up a phone number: whether it is valid, its country, region and
 * operator, and its international form. It is a plain mutable holder in which every field can be
 * read and replaced, and toString prints all five for logging.
 */
package xyz.fenvaria.messenger.shared.common.network;

public class NumberLocation {
    /**
     * Kept apart from the text fields, and nothing here checks that they agree with it.
     */
    private boolean isValid;

    private String country;

    private String region;

    private String operator;

    private String internationalNumber;

    /**
     * Sets all five fields at once without checks, so null values are kept as given.
     */
    public NumberLocation(boolean isValid, String country, String region,
                          String operator, String internationalNumber) {
        this.isValid = isValid;
        this.country = country;
        this.region = region;
        this.operator = operator;
        this.internationalNumber = internationalNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getInternationalNumber() {
        return internationalNumber;
    }

    public String getOperator() {
        return operator;
    }

    public String getRegion() {
        return region;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setInternationalNumber(String internationalNumber) {
        this.internationalNumber = internationalNumber;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside quotes, for example country='null', so it
        // cannot be told apart from the text null.
        return new StringBuilder("NumberLocation{")
                .append("isValid=").append(isValid)
                .append(", country='").append(country).append('\'')
                .append(", region='").append(region).append('\'')
                .append(", operator='").append(operator).append('\'')
                .append(", internationalNumber='").append(internationalNumber).append('\'')
                .append('}').toString();
    }
}
