package com.calvirel.data.di;

import androidx.annotation.Nullable;

import com.calvirel.data.api.ApiFactory;
import com.calvirel.data.api.UploadApi;
import com.calvirel.domain.repository.CacheRepository;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

/**
 * Provide Api
 */
@Module
public class ApiModule {

    /**
     * Unscoped, so every injection gets a new Gson with the default settings.
     */
    @Provides
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    public ApiFactory provideApiFactory(Gson gson, CacheRepository cacheRepository) {
        return new ApiFactory(gson, cacheRepository);
    }

    /**
     * Null until the server's base URL is known.
     */
    @Provides
    @Nullable
    public UploadApi provideUploadApi(ApiFactory apiFactory) {
        return apiFactory.createUploadApi();
    }
}
