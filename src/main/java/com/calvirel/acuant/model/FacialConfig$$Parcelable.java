/*
 * Carries a FacialConfig through an Android Parcel as three ints: the back-side flag as 1 or 0,
 * then width, then card type. It rebuilds the config by reading the same sequence. An
 * IdentityCollection per write or read lets a repeated instance be sent as just its key. The
 * region field is skipped and recomputed when the no-argument constructor runs.
 */
package com.calvirel.acuant.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FacialConfig$$Parcelable implements Parcelable, ParcelWrapper<com.calvirel.acuant.model.FacialConfig> {

    private com.calvirel.acuant.model.FacialConfig facialConfig$$0;

    public FacialConfig$$Parcelable(com.calvirel.acuant.model.FacialConfig facialConfig$$2) {
        facialConfig$$0 = facialConfig$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(facialConfig$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Any key other than -1 means the object was already written in this pass, so only that key is
     * emitted.
     */
    public static void write(com.calvirel.acuant.model.FacialConfig facialConfig$$3, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(facialConfig$$3);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(facialConfig$$3));
            parcel$$1.writeInt(facialConfig$$3.isBackSide() ? 1 : 0);
            parcel$$1.writeInt(facialConfig$$3.getWidth());
            parcel$$1.writeInt(facialConfig$$3.getCardType());
        }
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.calvirel.acuant.model.FacialConfig getParcel() {
        return facialConfig$$0;
    }

    /**
     * Returns the existing object for a key already completed and throws on a key that is only
     * reserved. Otherwise it builds a new FacialConfig, fills it from the next three ints and
     * records it under the read key.
     */
    public static com.calvirel.acuant.model.FacialConfig read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int int$$0 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(int$$0)) {
            if (identityMap$$1.isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.calvirel.acuant.model.FacialConfig) identityMap$$1.get(int$$0);
        }
        int key$$1 = identityMap$$1.reserve();
        com.calvirel.acuant.model.FacialConfig facialConfig$$1;
        facialConfig$$1 = new com.calvirel.acuant.model.FacialConfig();
        identityMap$$1.put(key$$1, facialConfig$$1);
        // Any value other than 1 reads as false.
        facialConfig$$1.setBackSide(parcel$$2.readInt() == 1);
        facialConfig$$1.setWidth(parcel$$2.readInt());
        facialConfig$$1.setCardType(parcel$$2.readInt());
        identityMap$$1.put(int$$0, facialConfig$$1);
        return facialConfig$$1;
    }

    /**
     * Each createFromParcel starts with an empty identity map and wraps the rebuilt config.
     */
    public static final Parcelable.Creator<com.calvirel.acuant.model.FacialConfig$$Parcelable> CREATOR = new Creator<com.calvirel.acuant.model.FacialConfig$$Parcelable>() {
        @Override
        public com.calvirel.acuant.model.FacialConfig$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.calvirel.acuant.model.FacialConfig$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.calvirel.acuant.model.FacialConfig$$Parcelable[] newArray(int size) {
            return new com.calvirel.acuant.model.FacialConfig$$Parcelable[size];
        }
    };
}
