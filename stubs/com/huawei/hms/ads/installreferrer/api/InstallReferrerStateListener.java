/*
 * Stand-in for the Huawei AppGallery install-referrer API, which no reachable registry serves.
 * Branch only reads it when that store is present; the JVM's verifier still loads this type when
 * it checks Branch's referrer classes, so it must exist. Nothing calls it.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
}
