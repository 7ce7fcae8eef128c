/*
 * Driver-license config fixed to card type 0 and DRIVER_LICENSE_WIDTH; it parcels through its bean
 * accessors.
 */
package com.calvirel.acuant.model;

import com.calvirel.acuant.AcuantConstants;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class DrivingLicenseConfig extends AcuantConfig {

    public DrivingLicenseConfig() {
        super(AcuantConstants.DRIVER_LICENSE_WIDTH, 0);
    }
}
