/*
 * Copies Dagger-provided instances into a DocumentListResultFragment's injectable fields.
 * injectMembers calls get() on each Provider at injection time and applies the results in a set
 * order: the activity context through the BaseFragment injector first, then the cache repository,
 * then the presenter. The static inject methods assign the package-visible fields directly, so
 * each can also be used on its own for a single field.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ProofOfAddressResultItemPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A dagger chunk, representing the field injections to be performed for the {@code DocumentListResultFragment} class.
 */
public final class DocumentListResultFragment_MembersInjector implements MembersInjector<DocumentListResultFragment> {

    /**
     * One provider per injected field, including the Context field that BaseFragment declares.
     */
    private final Provider<Context> activityContextProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;
    private final Provider<ProofOfAddressResultItemPresenter> proofOfAddressResultItemPresenterProvider;

    public DocumentListResultFragment_MembersInjector(
            Provider<Context> activityContextProvider,
            Provider<CacheRepository> cacheRepositoryProvider,
            Provider<ProofOfAddressResultItemPresenter> proofOfAddressResultItemPresenterProvider) {
        this.activityContextProvider = activityContextProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.proofOfAddressResultItemPresenterProvider = proofOfAddressResultItemPresenterProvider;
    }

    /**
     * Factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<DocumentListResultFragment> create(Provider<Context> activityContextProvider,
                                                                     Provider<CacheRepository> cacheRepositoryProvider,
                                                                     Provider<ProofOfAddressResultItemPresenter> proofOfAddressResultItemPresenterProvider) {
        return new DocumentListResultFragment_MembersInjector(
                activityContextProvider, cacheRepositoryProvider, proofOfAddressResultItemPresenterProvider);
    }

    @Override
    public void injectMembers(DocumentListResultFragment instance) {
        // The base-class field is filled first, so the superclass's injection completes before the
        // fragment's own fields are set.
        BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
        injectCacheRepository(instance, cacheRepositoryProvider.get());
        injectProofOfAddressResultItemPresenter(instance, proofOfAddressResultItemPresenterProvider.get());
    }

    public static void injectCacheRepository(DocumentListResultFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    public static void injectProofOfAddressResultItemPresenter(DocumentListResultFragment instance, ProofOfAddressResultItemPresenter proofOfAddressResultItemPresenter) {
        instance.proofOfAddressResultItemPresenter = proofOfAddressResultItemPresenter;
    }


}
