/*
 * Dagger module that binds the three domain repository interfaces to their data-layer classes. The
 * CacheRepository built from SharedPreferences and Gson is also passed into the Acuant repository.
 * No method carries a scope, so Dagger runs each method again for every injection and each
 * consumer gets its own instance.
 */
package com.calvirel.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.google.gson.Gson;
import com.calvirel.data.repository.AcuantRepositoryData;
import com.calvirel.data.repository.CacheRepositoryData;
import com.calvirel.data.repository.CountryRepositoryData;
import com.calvirel.domain.repository.AcuantRepository;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.domain.repository.CountryRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Provide Repository
 */
@Module
public class RepositoryModule {

    @Provides
    public CacheRepository provideCacheRepository(SharedPreferences sharedPreferences,
                                                  Gson gson) {
        return new CacheRepositoryData(sharedPreferences, gson);
    }

    /**
     * Takes the Context qualified "activity", while the country repository uses the "application"
     * one. A component without the named binding fails at compile time.
     */
    @Provides
    public AcuantRepository provideAcuantRepository(
            AcuantAndroidMobileSDKController controller,
            @Named("activity") Context context,
            CacheRepository cacheRepository) {
        return new AcuantRepositoryData(controller, context, cacheRepository);
    }

    @Provides
    public CountryRepository provideCountryRepository(
            @Named("application") Context context,
            Gson gson) {
        return new CountryRepositoryData(context, gson);
    }
}
