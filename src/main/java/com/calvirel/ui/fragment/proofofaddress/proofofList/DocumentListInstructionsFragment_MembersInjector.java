/*
 * Injects only the activity Context into DocumentListInstructionsFragment through
 * BaseFragment_MembersInjector, since the fragment declares no injected fields of its own. The
 * constructor and create store the provider, and each injectMembers call fetches a value from it.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.content.Context;

import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentListInstructionsFragment_MembersInjector implements MembersInjector<DocumentListInstructionsFragment> {
  private final Provider<Context> activityContextProvider;

  public DocumentListInstructionsFragment_MembersInjector(
      Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<DocumentListInstructionsFragment> create(
      Provider<Context> activityContextProvider) {
    return new DocumentListInstructionsFragment_MembersInjector(activityContextProvider);
  }

  @Override
  public void injectMembers(DocumentListInstructionsFragment instance) {
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
  }
}
