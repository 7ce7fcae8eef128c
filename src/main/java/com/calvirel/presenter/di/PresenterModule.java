/*
 * Dagger module that builds a HomePresenter from a CacheRepository and a GetKey, and includes
 * DataModule so its bindings join this module's graph.
 */
package com.calvirel.presenter.di;

import com.calvirel.data.di.DataModule;
import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.HomePresenter;

import dagger.Provides;

@dagger.Module(includes = DataModule.class)
public class PresenterModule {

    @Provides
    public HomePresenter provideHomePresenter(CacheRepository cacheRepository, GetKey getKey){
        return new HomePresenter(cacheRepository,getKey);
    }
}
