/*
 * Mutable holder with a getter and setter for each of the three request values. Every field starts
 * as null and stays null until it is set, so a sender must handle an unknown calling code.
 */
package xyz.fenvaria.messenger.shared.common.network.request;

/**
 * What a number-location request sends: the number, the user's country (ISO code) and, when
 * known, the number's calling code such as "+44".
 */
public class RequestNumberLocationParameters {
    private String phoneNumber;
    private String countryCode;
    private String areaCode;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
