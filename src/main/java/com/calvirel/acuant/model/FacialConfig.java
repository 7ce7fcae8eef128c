/*
 * Face config: card type 3 with no width (NO_WIDTH, -1).
 */
package com.calvirel.acuant.model;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FacialConfig extends AcuantConfig {

    public FacialConfig() {
        super(NO_WIDTH, 3);
    }

}
