/*
 * Base settings shared by the card configs: width, numeric card type, back-side flag and a region
 * taken from the global region code when the object is created. Subclasses pass a fixed width and
 * card type from their no-argument constructors.
 */
package com.calvirel.acuant.model;

import com.calvirel.data.Constants;

public class AcuantConfig {

    /**
     * Width for configs that have no fixed width.
     */
    public static final int NO_WIDTH = -1;

    private int width;
    private int cardType;
    private boolean isBackSide = false;

    /**
     * This runs before the constructor body, while region is still 0, so a code outside 0-5 and 7,
     * such as 6, leaves region at 0.
     */
    private int region = regionPosition();

    public AcuantConfig(int width, int cardType) {
        this.width = width;
        this.cardType = cardType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isBackSide() {
        return isBackSide;
    }

    public void setBackSide(boolean backSide) {
        isBackSide = backSide;
    }

    public int getRegion() {
        return region;
    }

    //Region Position data.
    public int regionPosition() {
        switch (Constants.REGION_CODE) {

            case 0:
                region = 0;
                break;
            case 1:
                region = 1;
                break;
            case 2:
                region = 2;
                break;
            case 3:
                region = 3;
                break;
            case 4:
                region = 4;
                break;
            case 5:
                region = 5;
                break;
            case 7:
                region = 7;
                break;
        }
        return region;
    }
}
