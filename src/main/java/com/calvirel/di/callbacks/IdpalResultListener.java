package com.calvirel.di.callbacks;

/**
 * Result listener a host may set on IdpalAndroidSdk; the SDK calls nothing on it.
 */
public interface IdpalResultListener {
}
