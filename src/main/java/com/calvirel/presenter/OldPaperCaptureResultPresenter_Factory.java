/*
 * Supplies OldPaperCaptureResultPresenter objects to Dagger. create hands out one shared factory
 * instance, while get builds a new presenter on every call.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class OldPaperCaptureResultPresenter_Factory implements Factory<OldPaperCaptureResultPresenter> {
  private static final OldPaperCaptureResultPresenter_Factory INSTANCE = new OldPaperCaptureResultPresenter_Factory();

  @Override
  public OldPaperCaptureResultPresenter get() {  
    return new OldPaperCaptureResultPresenter();
  }

  public static Factory<OldPaperCaptureResultPresenter> create() {
    return INSTANCE;
  }
}
