package com.calvirel.di.app;

import com.calvirel.di.activity.ActivityComponent;
import com.calvirel.di.service.ServiceComponent;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Root component, built once in MyApplication.onCreate. Activities and UploadService get their
 * own subcomponents from it, and all of them share its Context, SharedPreferences and Resources.
 */
@Singleton
@Component(modules = {ApplicationModule.class, AndroidModule.class})
public interface ApplicationComponent {

    ActivityComponent.Builder activityComponentBuilder();

    ServiceComponent.Builder serviceComponentBuilder();
}
