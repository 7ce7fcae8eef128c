/*
 * Plain bean holding passport details as unparsed strings, with no serialization annotations;
 * every field is null until its setter is called.
 */
package com.calvirel.data.model;

public class PassportModel {


    /**
     * The accessor names (getNameFirst, getNameLast) do not match the field names. Anything that
     * maps by field name sees FirstName and LastName, while bean-property lookups see nameFirst
     * and nameLast.
     */
    private String FirstName;
    private String LastName;
    private String country;
    /**
     * Both date fields are raw strings, and this class checks neither their format nor whether
     * they hold a valid date.
     */
    private String dateOfBirth4;
    private String expirationDate4;
    private String nationality;
    private String passportNumber;
    private String sex;

    public void setNameFirst(String nameFirst) {
        FirstName = nameFirst;
    }

    public String getNameFirst() {
        return FirstName;
    }

    public void setNameLast(String nameLast) {
        LastName = nameLast;
    }

    public String getNameLast() {
        return LastName;
    }

    public void setExpirationDate4(String expirationDate4) {
        this.expirationDate4 = expirationDate4;
    }

    public String getExpirationDate4() {
        return expirationDate4;
    }

    public void setDateOfBirth4(String dateOfBirth4) {
        this.dateOfBirth4 = dateOfBirth4;
    }

    public String getDateOfBirth4() {
        return dateOfBirth4;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationality() {
        return nationality;
    }
}
