/*
 * Converts an AcuantLogModel to and from an Android Parcel. The wrapper holds one model, and both
 * writeToParcel and CREATOR.createFromParcel start a fresh IdentityCollection and hand off to the
 * static write and read. Those two methods must handle the same fields in the same order. Within
 * one pass, the IdentityCollection lets a model met twice be stored once and come back as the same
 * object.
 */
package com.calvirel.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AcuantLogModel$$Parcelable
    implements Parcelable, ParcelWrapper<AcuantLogModel>
{

    private AcuantLogModel acuantLogModel;
    /**
     * Android looks up this field by name to rebuild the wrapper. Each parcel read gets its own
     * identity map, so shared references are kept only within one parcel.
     */
    public final static Parcelable.Creator<AcuantLogModel$$Parcelable> CREATOR = new Creator<AcuantLogModel$$Parcelable>() {


        @Override
        public AcuantLogModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AcuantLogModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AcuantLogModel$$Parcelable[] newArray(int size) {
            return new AcuantLogModel$$Parcelable[size] ;
        }

    }
    ;

    public AcuantLogModel$$Parcelable(AcuantLogModel model) {
        acuantLogModel = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(acuantLogModel, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity number first. If the model was already written in this pass, only that
     * number goes out; otherwise the model is registered and its 15 values follow. Example:
     * writing one model twice in a pass gives identity plus 15 values, then the identity alone.
     */
    public static void write(AcuantLogModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(model);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(model);
            parcel .writeInt(identity);
            parcel .writeInt(model .getUuid_blocked_status());
            parcel .writeString(model .getAuthenticationResult());
            parcel .writeString(model .getIsFacialMatch());
            parcel .writeString(model .getDocumentType());
            parcel .writeString(model .getUseruniquekey());
            parcel .writeString(model .getError());
            parcel .writeInt(model .getPrimaryId());
            parcel .writeString(model .getTransactionId());
            parcel .writeString(model .getFacialMatchPercentage());
            // The boolean travels as an int, 1 for true and 0 for false, because read compares
            // against 1.
            parcel .writeInt(model .isSuccess()? 1 : 0);
            parcel .writeString(model .getClientkey());
            parcel .writeString(model .getImageAccept());
            parcel .writeInt(model .getUserType());
            parcel .writeString(model .getDocumentUniqueNumber());
            parcel .writeString(model .getDidFailMessage());
        }
    }

    @Override
    public AcuantLogModel getParcel() {
        return acuantLogModel;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Reads the identity number and either returns the instance already rebuilt under it or builds
     * a new one. The reads must mirror write exactly, since a Parcel has no field names and one
     * shifted read would feed every later value to the wrong setter.
     */
    public static AcuantLogModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A reserved slot that is still unfilled means that object is still being built.
            // Meeting it again is a reference loop, which cannot be resolved.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AcuantLogModel) identityMap .get(identity));
        } else {
            // Reserving a slot before the fields are read marks this instance as in progress for
            // the loop check above.
            int realIdentity = identityMap .reserve();
            AcuantLogModel model;
            model = new AcuantLogModel();
            identityMap .put(realIdentity, model);
            model .setUuid_blocked_status(parcel .readInt());
            model .setAuthenticationResult(parcel .readString());
            model .setIsFacialMatch(parcel .readString());
            model .setDocumentType(parcel .readString());
            model .setUseruniquekey(parcel .readString());
            model .setError(parcel .readString());
            model .setPrimaryId(parcel .readInt());
            model .setTransactionId(parcel .readString());
            model .setFacialMatchPercentage(parcel .readString());
            // Any stored int other than 1 reads back as false.
            model .setSuccess((parcel .readInt()== 1));
            model .setClientkey(parcel .readString());
            model .setImageAccept(parcel .readString());
            model .setUserType(parcel .readInt());
            model .setDocumentUniqueNumber(parcel .readString());
            model .setDidFailMessage(parcel .readString());
            AcuantLogModel result = model;
            // Stores the finished model under the identity read from the parcel, so a later
            // reference to that identity returns this same object.
            identityMap .put(identity, result);
            return result;
        }
    }

}
