/*
 * Carries a document model across an Android Parcel, writing and reading every field in one fixed
 * order. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the
 * static write and read. These first emit or consume an identity int, so an instance already seen
 * in the same pass is referenced rather than copied again. Nullable Boolean and Integer fields
 * travel as a presence flag followed by the value. read must consume exactly what write produced,
 * field for field.
 */
package com.calvirel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AcuantDocumentModel$$Parcelable
    implements Parcelable, ParcelWrapper<AcuantDocumentModel>
{

    /**
     * The wrapped instance, set by the constructor and returned unchanged by getParcel.
     */
    private AcuantDocumentModel acuantDocumentModel$$0;
    /**
     * Static Creator the Android framework uses to rebuild the wrapper from a Parcel and to
     * allocate typed arrays.
     */
    public final static Parcelable.Creator<AcuantDocumentModel$$Parcelable> CREATOR = new Creator<AcuantDocumentModel$$Parcelable>() {


        @Override
        public AcuantDocumentModel$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each unparcel starts an empty identity map, so identity ints only mean something
            // within one parcel's contents.
            return new AcuantDocumentModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public AcuantDocumentModel$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new AcuantDocumentModel$$Parcelable[size] ;
        }

    }
    ;

    public AcuantDocumentModel$$Parcelable(AcuantDocumentModel acuantDocumentModel$$2) {
        acuantDocumentModel$$0 = acuantDocumentModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A fresh identity map per call means the same object written in two separate calls is
        // fully serialized both times.
        write(acuantDocumentModel$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(AcuantDocumentModel acuantDocumentModel$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        // getKey returning -1 means this instance has not yet been written in the current pass.
        // Otherwise only its key is written and all fields are skipped.
        int identity$$1 = identityMap$$1 .getKey(acuantDocumentModel$$1);
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            // put registers the instance and returns its new key, which is written ahead of the
            // fields so read can match it.
            parcel$$2 .writeInt(identityMap$$1 .put(acuantDocumentModel$$1));
            // From here the sequence is a wire format that read consumes in the same order.
            // Adding, removing or reordering a field must be done identically in both methods.
            // Otherwise every later value lands in the wrong setter; swapping country and
            // nameFirst only here would put the first name into country.
            parcel$$2 .writeInt(acuantDocumentModel$$1 .getUuid_blocked_status());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getCountry());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getNameFirst());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getCity());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getCounty());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getProcess_error());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getCountryLong());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getError());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getState());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getZip());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getAuthenticationResult());
            // Nullable Boolean encoding: null writes only -1, and otherwise 1 is written followed
            // by 1 for true or 0 for false. For example, false becomes the ints 1, 0.
            if (acuantDocumentModel$$1 .getFacialMatch() == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((acuantDocumentModel$$1 .getFacialMatch()).booleanValue() ? 1: 0));
            }
            parcel$$2 .writeString(acuantDocumentModel$$1 .getPlaceOfBirth());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getAddress());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getAddress3());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getAddress2());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getSubmission_expired_error_status());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getCountryShort());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getSex());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getCardType());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getSession_error_status());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getSessionValue());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getIdCountry());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getAppLinkValidationError());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getNameLast());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getDateOfBirth4());
            // Written with writeLong, so read must use readLong at the same position; an int read
            // there would shift every following field.
            parcel$$2 .writeLong(acuantDocumentModel$$1 .getSubmissionID());
            parcel$$2 .writeString(acuantDocumentModel$$1 .getNationality());
            if (acuantDocumentModel$$1 .getSuccess() == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(((acuantDocumentModel$$1 .getSuccess()).booleanValue() ? 1: 0));
            }
            // The nullable Integer uses the same presence-flag scheme: a count of 3 is written as
            // 1, 3 and null as just -1.
            if (acuantDocumentModel$$1 .getRemainingDocuments() == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(acuantDocumentModel$$1 .getRemainingDocuments());
            }
            // Primitive int, written unconditionally with no presence flag.
            parcel$$2 .writeInt(acuantDocumentModel$$1 .getAcuant_errorCode());
        }
    }

    @Override
    public AcuantDocumentModel getParcel() {
        return acuantDocumentModel$$0;
    }

    /**
     * Reads the identity int first. A known identity returns the earlier instance instead of
     * reading fields, so shared references stay shared.
     */
    public static AcuantDocumentModel read(Parcel parcel$$3, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$3 .readInt();
        if (identityMap$$3 .containsKey(identity$$3)) {
            // A reserved entry is one still being filled in, so meeting it again means a cycle
            // this path cannot resolve.
            if (identityMap$$3 .isReserved(identity$$3) == true) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AcuantDocumentModel) identityMap$$3 .get(identity$$3));
        } else {
            // Reserving a key and storing the new object before its fields are read lets nested
            // references to it be detected during the reads below.
            int key$$5 = identityMap$$3 .reserve();
            AcuantDocumentModel acuantDocumentModel$$3 = new AcuantDocumentModel();
            identityMap$$3 .put(key$$5, acuantDocumentModel$$3);
            acuantDocumentModel$$3 .setUuid_blocked_status(parcel$$3 .readInt());
            acuantDocumentModel$$3 .setCountry(parcel$$3 .readString());
            acuantDocumentModel$$3 .setNameFirst(parcel$$3 .readString());
            acuantDocumentModel$$3 .setCity(parcel$$3 .readString());
            acuantDocumentModel$$3 .setCounty(parcel$$3 .readString());
            acuantDocumentModel$$3 .setProcess_error(parcel$$3 .readString());
            acuantDocumentModel$$3 .setCountryLong(parcel$$3 .readString());
            acuantDocumentModel$$3 .setError(parcel$$3 .readString());
            acuantDocumentModel$$3 .setState(parcel$$3 .readString());
            acuantDocumentModel$$3 .setZip(parcel$$3 .readString());
            acuantDocumentModel$$3 .setAuthenticationResult(parcel$$3 .readString());
            int int$$5;
            // Any negative flag means null, and only the flag is consumed. Otherwise the next int
            // is the value, where 1 maps to true and anything else to false.
            if ((int$$5 = parcel$$3 .readInt()) < 0) {
                acuantDocumentModel$$3 .setFacialMatch(null);
            } else {
                acuantDocumentModel$$3 .setFacialMatch(((parcel$$3 .readInt() == 1)?true: false));
            }
            acuantDocumentModel$$3 .setPlaceOfBirth(parcel$$3 .readString());
            acuantDocumentModel$$3 .setAddress(parcel$$3 .readString());
            acuantDocumentModel$$3 .setAddress3(parcel$$3 .readString());
            acuantDocumentModel$$3 .setAddress2(parcel$$3 .readString());
            acuantDocumentModel$$3 .setSubmission_expired_error_status(parcel$$3 .readString());
            acuantDocumentModel$$3 .setCountryShort(parcel$$3 .readString());
            acuantDocumentModel$$3 .setSex(parcel$$3 .readString());
            acuantDocumentModel$$3 .setCardType(parcel$$3 .readString());
            acuantDocumentModel$$3 .setSession_error_status(parcel$$3 .readString());
            acuantDocumentModel$$3 .setSessionValue(parcel$$3 .readString());
            acuantDocumentModel$$3 .setIdCountry(parcel$$3 .readString());
            acuantDocumentModel$$3 .setAppLinkValidationError(parcel$$3 .readString());
            acuantDocumentModel$$3 .setNameLast(parcel$$3 .readString());
            acuantDocumentModel$$3 .setDateOfBirth4(parcel$$3 .readString());
            acuantDocumentModel$$3 .setSubmissionID(parcel$$3 .readLong());
            acuantDocumentModel$$3 .setNationality(parcel$$3 .readString());
            if ((int$$5 = parcel$$3 .readInt()) < 0) {
                acuantDocumentModel$$3 .setSuccess(null);
            } else {
                acuantDocumentModel$$3 .setSuccess(((parcel$$3 .readInt() == 1)?true: false));
            }
            // A flag of 1 followed by 5 gives remainingDocuments 5. A flag of -1 leaves it null
            // and consumes no value int.
            if ((int$$5 = parcel$$3 .readInt()) < 0) {
                acuantDocumentModel$$3 .setRemainingDocuments(null);
            } else {
                acuantDocumentModel$$3 .setRemainingDocuments(parcel$$3 .readInt());
            }
            acuantDocumentModel$$3 .setAcuant_errorCode(parcel$$3 .readInt());
            // Also records the finished object under the identity read from the parcel, so later
            // occurrences of that identity in the same parcel return this instance.
            identityMap$$3 .put(identity$$3, acuantDocumentModel$$3);
            return acuantDocumentModel$$3;
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no special contents such as file descriptors.
        return  0;
    }

}
