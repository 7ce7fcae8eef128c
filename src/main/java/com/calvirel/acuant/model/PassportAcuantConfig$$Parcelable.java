/*
 * Lets a PassportAcuantConfig travel in an Android Parcel. write emits an identity key and, for a
 * first sighting, the back-side flag, width and card type; read consumes them in that order to
 * rebuild the object. Shared objects within one pass are resolved through an IdentityCollection
 * rather than written again. Region is not part of the parcel.
 */
package com.calvirel.acuant.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PassportAcuantConfig$$Parcelable implements Parcelable, ParcelWrapper<com.calvirel.acuant.model.PassportAcuantConfig> {

    private com.calvirel.acuant.model.PassportAcuantConfig passportAcuantConfig$$0;

    public PassportAcuantConfig$$Parcelable(PassportAcuantConfig passportAcuantConfig$$2) {
        passportAcuantConfig$$0 = passportAcuantConfig$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(passportAcuantConfig$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Passing the same IdentityCollection across calls is what lets a repeated instance be written
     * as a bare key.
     */
    public static void write(PassportAcuantConfig passportAcuantConfig$$3, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(passportAcuantConfig$$3);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(passportAcuantConfig$$3));
            parcel$$1.writeInt(passportAcuantConfig$$3.isBackSide() ? 1 : 0);
            parcel$$1.writeInt(passportAcuantConfig$$3.getWidth());
            parcel$$1.writeInt(passportAcuantConfig$$3.getCardType());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PassportAcuantConfig getParcel() {
        return passportAcuantConfig$$0;
    }

    /**
     * Lookup happens before construction, so a key seen earlier returns that same object. The
     * three field reads below must stay in write's order, or values shift; if the first two were
     * swapped, for example, the width would be read as the back-side flag.
     */
    public static PassportAcuantConfig read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int int$$0 = parcel$$2.readInt();
        if (identityMap$$1.containsKey(int$$0)) {
            if (identityMap$$1.isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PassportAcuantConfig) identityMap$$1.get(int$$0);
        }
        // The reserved key marks this object as in progress until it is stored under the parcel
        // key.
        int key$$1 = identityMap$$1.reserve();
        PassportAcuantConfig passportAcuantConfig$$1;
        passportAcuantConfig$$1 = new PassportAcuantConfig();
        identityMap$$1.put(key$$1, passportAcuantConfig$$1);
        passportAcuantConfig$$1.setBackSide(parcel$$2.readInt() == 1);
        passportAcuantConfig$$1.setWidth(parcel$$2.readInt());
        passportAcuantConfig$$1.setCardType(parcel$$2.readInt());
        identityMap$$1.put(int$$0, passportAcuantConfig$$1);
        return passportAcuantConfig$$1;
    }

    /**
     * Static CREATOR that Android uses to rebuild the wrapper, starting each read with an empty
     * identity map.
     */
    public static final Parcelable.Creator<PassportAcuantConfig$$Parcelable> CREATOR = new Creator<PassportAcuantConfig$$Parcelable>() {
        @Override
        public PassportAcuantConfig$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new PassportAcuantConfig$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public PassportAcuantConfig$$Parcelable[] newArray(int size) {
            return new PassportAcuantConfig$$Parcelable[size];
        }
    };
}
