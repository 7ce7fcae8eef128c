package com.calvirel.di.app;

import com.calvirel.MyApplication;

import dagger.Module;

/**
 * Holds the application, but provides nothing the graph uses; AndroidModule supplies the
 * application's values.
 */
@Module
public class ApplicationModule {
    private final MyApplication application;

    public ApplicationModule(MyApplication application) {
        this.application = application;
    }
}
