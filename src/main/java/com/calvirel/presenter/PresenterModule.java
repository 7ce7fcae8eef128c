/*
 * Dagger module that builds a HomePresenter from a cache repository and a GetKey interactor, and
 * pulls in the bindings of DataModule.
 */
package com.calvirel.presenter;

import com.calvirel.data.di.DataModule;
import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.repository.CacheRepository;

import dagger.Module;
import dagger.Provides;

@Module(includes = DataModule.class)
public class PresenterModule {

    @Provides
    public HomePresenter provideHomePresenter(CacheRepository cacheRepository, GetKey apiRequestKey) {
        return new HomePresenter(cacheRepository, apiRequestKey);
    }

}
