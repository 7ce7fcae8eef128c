package com.calvirel.di.adapter;

import dagger.Module;

/**
 * Module of the adapter subcomponent; it provides nothing of its own.
 */
@Module
public class AdapterModule {
}
