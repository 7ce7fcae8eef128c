/*
 * Holds the pixel widths that the card configs use as their default widths.
 */
package com.calvirel.acuant;

public class AcuantConstants {

    //CARD TYPE WIDTH :
    public static final int DRIVER_LICENSE_WIDTH = 2025;
    public static final int PASSPORT_WIDTH = 2953;
    public static final int ASSURE_DRIVER_LICENSE_WIDTH = 2024;
}
