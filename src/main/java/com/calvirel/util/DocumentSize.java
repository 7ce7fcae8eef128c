package com.calvirel.util;

/**
 * Width and height, in PDF points, that a page image is scaled to fit.
 */
public class DocumentSize {

    private float width;
    private float height;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
