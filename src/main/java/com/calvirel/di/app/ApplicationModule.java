package com.calvirel.di.app;

import com.calvirel.MyApplication;

import dagger.Module;

/**
 * Provides nothing the graph uses; AndroidModule supplies the application's values, and the
 * component's setter for this module only checks it is not null.
 */
@Module
public class ApplicationModule {

    public ApplicationModule(MyApplication application) {
    }
}
