/*
 * Holds the personal details of one applicant as thirteen bean properties plus two facial-check
 * flags. An instance comes either from the Builder, whose private constructor hands each collected
 * value to the matching setter, or from the no-argument constructor followed by setters, which is
 * how the parcel reader rebuilds one. The getters and setters do no checking or conversion, so
 * null and empty strings pass through exactly as given. The two flags have no getters or setters
 * here and are assigned only inside the Builder constructor.
 */
package com.calvirel.data.api.model;

import org.joda.time.DateTime;
import org.parceler.Parcel;

/**
 * The personal details sent with a submission. Serialized through getters and setters, so the
 * public no-argument constructor must stay. The two facial-check flags come only from the Builder
 * and are not parcelled.
 */
@Parcel(Parcel.Serialization.BEAN)
public class UserDataModel {

    /**
     * Null when no valid date of birth was given; the "dob" field is then left out of the upload.
     */
    private DateTime dateOfBirth;
    private String gender;
    private String firstName;
    private String surname;
    /**
     * Country of birth; sCountry is the country of the address.
     */
    private String country;
    private String addressLineOne;
    private String addressLineTwo;
    private String city;
    private String county;
    private String sCountry;
    private String postalCode;
    private String email;
    private String mobileNumber;
    /**
     * Stays false on any instance made by the no-argument constructor, including one read back
     * from a parcel, because only the Builder constructor assigns it.
     */
    private boolean driversLicenseFacialCheck;
    private boolean passportFacialCheck;

    /**
     * Leaves every property null and both flags false; the parcel reader then calls the thirteen
     * setters in its own fixed order.
     */
    public UserDataModel() {
    }

    /**
     * Routes the thirteen bean properties through their setters, so any logic added to a setter
     * also applies to built instances; the flags have no setters and are assigned directly.
     */
    private UserDataModel(Builder builder) {
        setDateOfBirth(builder.dateOfBirth);
        setGender(builder.gender);
        setFirstName(builder.firstName);
        setSurname(builder.surname);
        setCountry(builder.country);
        setAddressLineOne(builder.addressLineOne);
        setAddressLineTwo(builder.addressLineTwo);
        setCity(builder.city);
        setCounty(builder.county);
        setSCountry(builder.sCountry);
        setPostalCode(builder.postalCode);
        setEmail(builder.email);
        setMobileNumber(builder.mobileNumber);
        driversLicenseFacialCheck = builder.driversLicenseFacialCheck;
        passportFacialCheck = builder.passportFacialCheck;
    }

    /**
     * Same as new Builder(): every value starts null and both flags false, so an unset property
     * reaches build() as null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public DateTime getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Accepts null; the getter then returns null and the parcel wrapper writes it as a null
     * serializable.
     */
    public void setDateOfBirth(DateTime dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * The parcel wrapper reads and writes this property by these exact accessor names, so renaming
     * them breaks parcelling.
     */
    public String getSCountry() {
        return sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Fluent builder: each with method overwrites one value and returns the same builder, and every
     * build() call creates a new instance from the current values.
     */
    public static final class Builder {
        private DateTime dateOfBirth;
        private String gender;
        private String firstName;
        private String surname;
        private String country;
        private String addressLineOne;
        private String addressLineTwo;
        private String city;
        private String county;
        private String sCountry;
        private String postalCode;
        private String email;
        private String mobileNumber;
        private boolean driversLicenseFacialCheck;
        private boolean passportFacialCheck;

        public Builder() {
        }

        /**
         * Joda DateTime is immutable, so the value stored here cannot change after the instance is
         * built.
         */
        public Builder withDateOfBirth(DateTime val) {
            dateOfBirth = val;
            return this;
        }

        public Builder withGender(String val) {
            gender = val;
            return this;
        }

        public Builder withFirstName(String val) {
            firstName = val;
            return this;
        }

        public Builder withSurname(String val) {
            surname = val;
            return this;
        }

        public Builder withCountry(String val) {
            country = val;
            return this;
        }

        public Builder withAddressLineOne(String val) {
            addressLineOne = val;
            return this;
        }

        public Builder withAddressLineTwo(String val) {
            addressLineTwo = val;
            return this;
        }

        public Builder withCity(String val) {
            city = val;
            return this;
        }

        public Builder withCounty(String val) {
            county = val;
            return this;
        }

        public Builder withSCountry(String val) {
            sCountry = val;
            return this;
        }

        public Builder withPostalCode(String val) {
            postalCode = val;
            return this;
        }

        public Builder withEmail(String val) {
            email = val;
            return this;
        }

        public Builder withMobileNumber(String val) {
            mobileNumber = val;
            return this;
        }

        /**
         * Setting this through the Builder is the only way the flag becomes true.
         */
        public Builder withDriversLicenseFacialCheck(boolean val) {
            driversLicenseFacialCheck = val;
            return this;
        }

        public Builder withPassportFacialCheck(boolean val) {
            passportFacialCheck = val;
            return this;
        }

        public UserDataModel build() {
            return new UserDataModel(this);
        }
    }
}
