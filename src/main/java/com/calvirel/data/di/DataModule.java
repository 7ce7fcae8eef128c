/*
 * Groups ApiModule and RepositoryModule so one include brings in both sets of bindings.
 */
package com.calvirel.data.di;

import dagger.Module;

@Module(
        includes = {
                ApiModule.class,
                RepositoryModule.class
        }
)
public class DataModule {
}
