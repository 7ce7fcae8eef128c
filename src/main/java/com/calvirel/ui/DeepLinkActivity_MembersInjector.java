/*
 * Dagger member injector that fills DeepLinkActivity's @Inject fields from six providers.
 * injectMembers calls get() on each provider at the moment of injection, so whether an object is
 * shared or fresh depends on how its provider was bound, not on this class. The superclass field
 * is set through BaseActivity_MembersInjector before the activity's own five fields. The static
 * inject methods write the fields directly, so those fields must stay non-private and in the same
 * package.
 */
package com.calvirel.ui;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.DeepLinkPresenter;
import com.calvirel.ui.fragment.FragmentManagerHandler;

import dagger.MembersInjector;

import io.branch.referral.Branch;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  /**
   * Feeds the field declared on BaseActivity, not on DeepLinkActivity itself.
   */
  private final Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider;

  private final Provider<ActionsPresenter> actionsPresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<Branch> branchProvider;

  private final Provider<DeepLinkPresenter> deepLinkPresenterProvider;

  private final Provider<FragmentManagerHandler> fragmentManagerHandlerProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public DeepLinkActivity_MembersInjector(
      Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider,
      Provider<ActionsPresenter> actionsPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider, Provider<Branch> branchProvider,
      Provider<DeepLinkPresenter> deepLinkPresenterProvider,
      Provider<FragmentManagerHandler> fragmentManagerHandlerProvider) {
    this.androidMobileSDKControllerProvider = androidMobileSDKControllerProvider;
    this.actionsPresenterProvider = actionsPresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.branchProvider = branchProvider;
    this.deepLinkPresenterProvider = deepLinkPresenterProvider;
    this.fragmentManagerHandlerProvider = fragmentManagerHandlerProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the arguments in the
   * same order.
   */
  public static MembersInjector<DeepLinkActivity> create(
      Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider,
      Provider<ActionsPresenter> actionsPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider, Provider<Branch> branchProvider,
      Provider<DeepLinkPresenter> deepLinkPresenterProvider,
      Provider<FragmentManagerHandler> fragmentManagerHandlerProvider) {
    return new DeepLinkActivity_MembersInjector(androidMobileSDKControllerProvider, actionsPresenterProvider, cacheRepositoryProvider, branchProvider, deepLinkPresenterProvider, fragmentManagerHandlerProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // The BaseActivity field comes first, then the activity's own fields. Each get() here may
    // build a new object, depending on the provider's binding.
    BaseActivity_MembersInjector.injectAndroidMobileSDKController(instance, androidMobileSDKControllerProvider.get());
    injectActionsPresenter(instance, actionsPresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectBranch(instance, branchProvider.get());
    injectDeepLinkPresenter(instance, deepLinkPresenterProvider.get());
    injectFragmentManagerHandler(instance, fragmentManagerHandlerProvider.get());
  }

  /**
   * Writes the package-private field directly. Making that field private in DeepLinkActivity would
   * stop this from compiling.
   */
  public static void injectActionsPresenter(DeepLinkActivity instance,
      ActionsPresenter actionsPresenter) {
    instance.actionsPresenter = actionsPresenter;
  }

  public static void injectCacheRepository(DeepLinkActivity instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectBranch(DeepLinkActivity instance, Branch branch) {
    instance.branch = branch;
  }

  public static void injectDeepLinkPresenter(DeepLinkActivity instance,
      DeepLinkPresenter deepLinkPresenter) {
    instance.deepLinkPresenter = deepLinkPresenter;
  }

  public static void injectFragmentManagerHandler(DeepLinkActivity instance,
      FragmentManagerHandler fragmentManagerHandler) {
    instance.fragmentManagerHandler = fragmentManagerHandler;
  }
}
