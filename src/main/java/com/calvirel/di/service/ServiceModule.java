package com.calvirel.di.service;

import dagger.Module;

/**
 * Module of the service subcomponent; it provides nothing of its own.
 */
@Module
public class ServiceModule {
}
