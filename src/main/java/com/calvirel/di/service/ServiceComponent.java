package com.calvirel.di.service;

import com.calvirel.UploadService;
import com.calvirel.data.di.ApiModule;
import com.calvirel.data.di.RepositoryModule;

import dagger.Subcomponent;

/**
 * Service subcomponent: it injects UploadService without any activity, from the api and
 * repository bindings and the application's SharedPreferences.
 */
@Subcomponent(modules = {ServiceModule.class, ApiModule.class, RepositoryModule.class})
public interface ServiceComponent {

    void inject(UploadService target);

    /**
     * Dagger generates this builder.
     */
    @Subcomponent.Builder
    interface Builder {

        Builder serviceModule(ServiceModule module);

        ServiceComponent build();
    }
}
