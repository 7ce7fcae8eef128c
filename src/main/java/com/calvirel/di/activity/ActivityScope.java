/*
 * Dagger scope annotation, kept at runtime, for activity-lifetime bindings.
 */
package com.calvirel.di.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
