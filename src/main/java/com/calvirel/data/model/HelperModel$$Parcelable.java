/*
 * Lets a HelperModel travel through Android Parcels by writing and reading its three properties
 * under Parceler's ParcelWrapper contract. write and read share an IdentityCollection, so a model
 * already seen in the same parcel is written again as just its key, and read returns the object it
 * already built. The order in which write emits values must match the order read consumes them.
 */
package com.calvirel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HelperModel$$Parcelable implements Parcelable, ParcelWrapper<com.calvirel.data.model.HelperModel> {

    private com.calvirel.data.model.HelperModel helperModel;

    /**
     * Android uses CREATOR to rebuild the wrapper, and each rebuild starts a fresh identity map,
     * so keys never carry over between parcels.
     */
    public static final Parcelable.Creator<HelperModel$$Parcelable> CREATOR = new Parcelable.Creator<HelperModel$$Parcelable>() {
        @Override
        public HelperModel$$Parcelable createFromParcel(Parcel parcel) {
            return new HelperModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HelperModel$$Parcelable[] newArray(int size) {
            return new HelperModel$$Parcelable[size];
        }
    };

    public HelperModel$$Parcelable(com.calvirel.data.model.HelperModel model) {
        helperModel = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(helperModel, parcel, flags, new IdentityCollection());
    }

    public static void write(com.calvirel.data.model.HelperModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a model not yet in this map. In that case a new key is written, then
        // position, message id and image id.
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(model));
            parcel.writeInt(model.getPosition());
            parcel.writeString(model.getMessageResourceId());
            parcel.writeInt(model.getImageResourceId());
        }
    }

    @Override
    public com.calvirel.data.model.HelperModel getParcel() {
        return helperModel;
    }

    public static com.calvirel.data.model.HelperModel read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved id means that model is still being built further up the call stack, so
            // read throws rather than hand back an unfinished object.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.calvirel.data.model.HelperModel) identityMap.get(id);
        } else {
            // The slot is reserved before the fields are read, marking this id as in progress;
            // once the model is built, both the reserved slot and the written id map to it.
            int reservedId = identityMap.reserve();
            int position = parcel.readInt();
            java.lang.String messageResourceId = parcel.readString();
            int imageResourceId = parcel.readInt();
            com.calvirel.data.model.HelperModel model = new com.calvirel.data.model.HelperModel(position, messageResourceId, imageResourceId);
            identityMap.put(reservedId, model);
            identityMap.put(id, model);
            return model;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
