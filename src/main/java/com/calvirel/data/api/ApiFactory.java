package com.calvirel.data.api;

import android.text.TextUtils;

import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.util.SSLCertificateUtils;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit UploadApi that every UploadRepository call reaches through
 * Constants.uploadApi.
 */
public class ApiFactory {

    private final Gson gson;

    /**
     * The cache is not needed to build the API: every request carries its own session values.
     */
    public ApiFactory(Gson gson, CacheRepository cacheRepository) {
        this.gson = gson;
    }

    /**
     * The paths of UploadApi are relative to BASE_URL + appVersion + "/api/", the same prefix
     * Utils.setURL gives the other endpoints, so this runs again whenever BASE_URL changes. The
     * client has the 30 s timeouts and the certificate pins of the app's other HTTPS requests.
     * Until BASE_URL is known there is nothing to build: null is returned and Constants.uploadApi
     * is left as it is.
     */
    public UploadApi createUploadApi() {
        if (TextUtils.isEmpty(Constants.BASE_URL)) {
            return null;
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(Constants.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constants.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(Constants.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        // null when the pin table has no entry for this server.
        CertificatePinner certificatePinner = SSLCertificateUtils.getCertificate(Constants.BASE_URL);
        if (certificatePinner != null) {
            client.certificatePinner(certificatePinner);
        }
        Constants.uploadApi = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL + Constants.appVersion + "/api/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(UploadApi.class);
        return Constants.uploadApi;
    }
}
