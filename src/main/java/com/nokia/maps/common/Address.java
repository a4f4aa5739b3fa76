/*
 * Holds the parts of a postal address as plain strings, each with a getter and a setter. Nothing
 * is checked, trimmed or normalised, so each value is exactly what its setter last received.
 */
package com.nokia.maps.common;

/**
 * Postal address, as a service answer gives it.
 */
public class Address {
    /**
     * Every field starts as null and stays null until its setter runs. Each getter returns
     * whatever was last set, null included, so callers must handle parts a service answer left
     * out.
     */
    private String street;
    private String houseNumber;
    private String countryCode;
    private String state;
    private String county;
    private String city;
    private String district;
    private String postalCode;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
