package com.calvirel.di.adapter;

import dagger.Subcomponent;

/**
 * Adapter subcomponent of ActivityComponent. It inherits every activity binding and declares no
 * injection targets of its own.
 */
@Subcomponent(modules = AdapterModule.class)
public interface AdapterComponent {

    /**
     * Dagger generates this builder.
     */
    @Subcomponent.Builder
    interface Builder {

        Builder adapterModule(AdapterModule module);

        AdapterComponent build();
    }
}
