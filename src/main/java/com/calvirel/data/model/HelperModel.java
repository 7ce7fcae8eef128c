/*
 * Holds one help entry: its position, a message resource identifier kept as a string and an image
 * resource id. Parceler's BEAN mode pairs it with HelperModel$$Parcelable, which builds instances
 * through the annotated constructor.
 */
package com.calvirel.data.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.BEAN)
public class HelperModel {


    private int position;

    private String  messageResourceId;
    private int imageResourceId;

    /**
     * Parceler matches these parameter names to the bean properties, so renaming one without the
     * other breaks the parcel mapping.
     */
    @ParcelConstructor
    public HelperModel(int position, String messageResourceId, int imageResourceId) {
        this.position = position;
        this.messageResourceId = messageResourceId;
        this.imageResourceId = imageResourceId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMessageResourceId() {
        return messageResourceId;
    }

    public void setMessageResourceId(String messageResourceId) {
        this.messageResourceId = messageResourceId;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }
}
