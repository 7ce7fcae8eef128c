/*
 * Declares the server calls the app makes as Retrofit multipart POSTs. Each method sends its map
 * as parts, one per key, to a path relative to the Retrofit base URL, and emits the parsed
 * response as a Flowable.
 */
package com.calvirel.data.api;

import com.calvirel.data.api.model.AcuantLogModel;
import com.calvirel.data.model.AcuantDocumentModel;
import com.calvirel.data.model.AppDetailModel;
import com.calvirel.data.model.ClearDocumentModel;
import com.calvirel.data.model.ContactNumberModel;
import com.calvirel.data.model.IdModel;
import com.calvirel.data.model.ProcessLogModel;
import com.calvirel.data.model.ProfileModel;
import com.calvirel.data.model.UploadDataModel;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface UploadApi {

    /**
     * Callers build each value as a RequestBody, for example a ProgressRequestBody to track a
     * file's upload.
     */
    @Multipart
    @POST("upload")
    Flowable<IdModel> upload(@PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("upload/additional")
    Flowable<IdModel> uploadAdditional(@PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("phone")
    Flowable<ContactNumberModel> uploadContactNumber(@PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("clearDocument")
    Flowable<ClearDocumentModel> clearDocument(@PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("getAppDetails")
    Flowable<AppDetailModel> appDetails(@PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("trackApplicationProcess")
    Flowable<ProcessLogModel> processLog(@PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("uploadAcuantDocument")
    Flowable<AcuantDocumentModel> uploadAcuant(@PartMap Map<String, RequestBody> data);

    /**
     * Shares the uploadlimitcount path with uploadLimitCount below; the two differ only in the
     * model the response is parsed into.
     */
    @Multipart
    @POST("uploadlimitcount")
    Flowable<UploadDataModel> DocumentLoadLimitCount(@PartMap Map<String, RequestBody> data);

    /**
     * Reports a push message delivery status and reuses ClearDocumentModel for the reply.
     */
    @Multipart
    @POST("updatePushNotificationDeliveryStatus")
    Flowable<ClearDocumentModel> postFCMMessageID(@PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("uploadAcuantLog")
    Flowable<AcuantLogModel> acuantLog(@PartMap Map<String, RequestBody> data);

    @Multipart
    @POST("profiles-list")
    Flowable<ProfileModel> fetchProfile(@PartMap Map<String, RequestBody> data);

    /**
     * Same endpoint as DocumentLoadLimitCount, parsed as ContactNumberModel.
     */
    @Multipart
    @POST("uploadlimitcount")
    Flowable<ContactNumberModel> uploadLimitCount(@PartMap Map<String, RequestBody> data);
}
