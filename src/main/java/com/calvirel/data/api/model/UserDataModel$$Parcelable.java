/*
 * Converts one UserDataModel to and from a Parcel field by field, with an IdentityCollection so
 * that an instance already written in the same parcel goes out as its identity number alone.
 * writeToParcel and CREATOR each start a fresh collection, then hand off to the static write and
 * read, which must agree on one layout: the identity int, the date of birth as a serialized
 * object, then twelve strings from gender to mobile number.
 */
package com.calvirel.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one UserDataModel; getParcel returns the wrapped instance.
 */
public class UserDataModel$$Parcelable
    implements Parcelable, ParcelWrapper<UserDataModel>
{

    private UserDataModel userDataModel;
    public final static Parcelable.Creator<UserDataModel$$Parcelable> CREATOR = new Creator<UserDataModel$$Parcelable>() {


        @Override
        public UserDataModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new collection per parcel means identities only ever refer to objects seen earlier
            // in this same parcel.
            return new UserDataModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserDataModel$$Parcelable[] newArray(int size) {
            return new UserDataModel$$Parcelable[size] ;
        }

    }
    ;

    public UserDataModel$$Parcelable(UserDataModel model) {
        userDataModel = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userDataModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity first. An instance already in identityMap is written as its identity
     * alone; otherwise every field follows in the order read() expects.
     */
    public static void write(UserDataModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a model not yet seen in this collection; only then are its fields
        // written.
        int identity = identityMap .getKey(model);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(model);
            parcel .writeInt(identity);
            // DateTime is Serializable, so it travels as a serialized object (null stays null).
            parcel .writeSerializable(model .getDateOfBirth());
            parcel .writeString(model .getGender());
            parcel .writeString(model .getFirstName());
            parcel .writeString(model .getSurname());
            parcel .writeString(model .getCountry());
            parcel .writeString(model .getAddressLineOne());
            parcel .writeString(model .getAddressLineTwo());
            parcel .writeString(model .getCity());
            parcel .writeString(model .getCounty());
            parcel .writeString(model .getSCountry());
            parcel .writeString(model .getPostalCode());
            parcel .writeString(model .getEmail());
            parcel .writeString(model .getMobileNumber());
        }
    }

    @Override
    public UserDataModel getParcel() {
        return userDataModel;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Mirrors write: the leading int decides whether the fields follow or an earlier instance is
     * reused.
     */
    public static UserDataModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved identity belongs to an object whose fields are still being read, so
            // returning it would hand back a half-built instance.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserDataModel) identityMap .get(identity));
        } else {
            // The model is registered before its fields are read, so any nested reference to it
            // would find the reserved slot instead of recursing.
            int realIdentity = identityMap .reserve();
            UserDataModel model;
            model = new UserDataModel();
            identityMap .put(realIdentity, model);
            // Reads run in exactly the order write() emits; moving or dropping one call on either
            // side shifts every later field into the wrong setter.
            model .setDateOfBirth(((org.joda.time.DateTime) parcel .readSerializable()));
            model .setGender(parcel .readString());
            model .setFirstName(parcel .readString());
            model .setSurname(parcel .readString());
            model .setCountry(parcel .readString());
            model .setAddressLineOne(parcel .readString());
            model .setAddressLineTwo(parcel .readString());
            model .setCity(parcel .readString());
            model .setCounty(parcel .readString());
            model .setSCountry(parcel .readString());
            model .setPostalCode(parcel .readString());
            model .setEmail(parcel .readString());
            model .setMobileNumber(parcel .readString());
            UserDataModel result = model;
            // Stored again under the identity taken from the parcel, so later occurrences of that
            // number resolve to this same object.
            identityMap .put(identity, result);
            return result;
        }
    }

}
