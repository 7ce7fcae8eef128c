/*
 * Wraps a DrivingLicenseConfig so it can cross an Android Parcel. It writes the back-side flag,
 * width and card type as three ints and reads them back in the same order. Both directions track
 * instances in an IdentityCollection, so an object met twice is written once and later referred to
 * by its key. Region is not written; a read instance gets it from its own initializer.
 */
package com.calvirel.acuant.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DrivingLicenseConfig$$Parcelable implements Parcelable, ParcelWrapper<com.calvirel.acuant.model.DrivingLicenseConfig> {

    private com.calvirel.acuant.model.DrivingLicenseConfig drivingLicenseConfig$$0;

    public DrivingLicenseConfig$$Parcelable(com.calvirel.acuant.model.DrivingLicenseConfig drivingLicenseConfig$$2) {
        drivingLicenseConfig$$0 = drivingLicenseConfig$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(drivingLicenseConfig$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes only the key if this instance was already written with the same map; otherwise it
     * writes a new key followed by the fields. The field order must match read.
     */
    public static void write(com.calvirel.acuant.model.DrivingLicenseConfig drivingLicenseConfig$$3, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(drivingLicenseConfig$$3);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(drivingLicenseConfig$$3));
            parcel$$1.writeInt(drivingLicenseConfig$$3.isBackSide() ? 1 : 0);
            parcel$$1.writeInt(drivingLicenseConfig$$3.getWidth());
            parcel$$1.writeInt(drivingLicenseConfig$$3.getCardType());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.calvirel.acuant.model.DrivingLicenseConfig getParcel() {
        return drivingLicenseConfig$$0;
    }

    /**
     * Reads the key first, and a known key returns the instance already built. Otherwise the
     * instance is created and registered under a reserved key while its fields load. It is then
     * stored under the parcel's key so later references resolve to it.
     */
    public static com.calvirel.acuant.model.DrivingLicenseConfig read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int int$$0 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(int$$0)) {
            // A reserved key means the instance is still being built, so reaching it again is a
            // cycle.
            if (identityMap$$1.isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.calvirel.acuant.model.DrivingLicenseConfig) identityMap$$1.get(int$$0);
        }
        int key$$1 = identityMap$$1.reserve();
        com.calvirel.acuant.model.DrivingLicenseConfig drivingLicenseConfig$$1;
        drivingLicenseConfig$$1 = new com.calvirel.acuant.model.DrivingLicenseConfig();
        identityMap$$1.put(key$$1, drivingLicenseConfig$$1);
        // These setters overwrite the defaults set by the no-argument constructor.
        drivingLicenseConfig$$1.setBackSide(parcel$$2.readInt() == 1);
        drivingLicenseConfig$$1.setWidth(parcel$$2.readInt());
        drivingLicenseConfig$$1.setCardType(parcel$$2.readInt());
        identityMap$$1.put(int$$0, drivingLicenseConfig$$1);
        return drivingLicenseConfig$$1;
    }

    /**
     * Android's required factory; each parcel gets a fresh identity map.
     */
    public static final Parcelable.Creator<com.calvirel.acuant.model.DrivingLicenseConfig$$Parcelable> CREATOR = new Creator<com.calvirel.acuant.model.DrivingLicenseConfig$$Parcelable>() {
        @Override
        public com.calvirel.acuant.model.DrivingLicenseConfig$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.calvirel.acuant.model.DrivingLicenseConfig$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.calvirel.acuant.model.DrivingLicenseConfig$$Parcelable[] newArray(int size) {
            return new com.calvirel.acuant.model.DrivingLicenseConfig$$Parcelable[size];
        }
    };
}
