/*
 * Passport config fixed to card type 2 and PASSPORT_WIDTH; build is a static shortcut for the
 * no-argument constructor.
 */
package com.calvirel.acuant.model;

import com.calvirel.acuant.AcuantConstants;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class PassportAcuantConfig extends AcuantConfig {


    public PassportAcuantConfig(){
        super(AcuantConstants.PASSPORT_WIDTH,2);
    }

    public static PassportAcuantConfig build(){
        return new PassportAcuantConfig();
    }

}
