/*
 * Fills five fields of a HomeActivity, each from its own Provider, calling get() once per provider
 * on every injectMembers call. The SDK controller is set through BaseActivity_MembersInjector,
 * while the other four use the static setters here, which also let a caller set a single field
 * without building an injector.
 */
package com.calvirel.ui;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.HomePresenter;
import com.calvirel.ui.fragment.FragmentManagerHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again; whether that
   * yields a new object depends on the provider.
   */
  private final Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider;

  private final Provider<FragmentManagerHandler> fragmentManagerHandlerProvider;

  private final Provider<HomePresenter> homePresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<ActionsPresenter> actionsPresenterProvider;

  public HomeActivity_MembersInjector(
      Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider,
      Provider<FragmentManagerHandler> fragmentManagerHandlerProvider,
      Provider<HomePresenter> homePresenterProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ActionsPresenter> actionsPresenterProvider) {
    this.androidMobileSDKControllerProvider = androidMobileSDKControllerProvider;
    this.fragmentManagerHandlerProvider = fragmentManagerHandlerProvider;
    this.homePresenterProvider = homePresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.actionsPresenterProvider = actionsPresenterProvider;
  }

  /**
   * Factory that returns the injector typed as MembersInjector; its arguments keep the
   * constructor's order.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<AcuantAndroidMobileSDKController> androidMobileSDKControllerProvider,
      Provider<FragmentManagerHandler> fragmentManagerHandlerProvider,
      Provider<HomePresenter> homePresenterProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ActionsPresenter> actionsPresenterProvider) {
    return new HomeActivity_MembersInjector(androidMobileSDKControllerProvider, fragmentManagerHandlerProvider, homePresenterProvider, cacheRepositoryProvider, actionsPresenterProvider);
  }

  /**
   * Sets the controller first, then the four HomeActivity fields in declaration order; if a
   * provider's get() throws, injection stops there and the later fields stay unset.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    BaseActivity_MembersInjector.injectAndroidMobileSDKController(instance, androidMobileSDKControllerProvider.get());
    injectFragmentManagerHandler(instance, fragmentManagerHandlerProvider.get());
    injectHomePresenter(instance, homePresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectActionsPresenter(instance, actionsPresenterProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null just clears the field; the other
   * setters below work the same way.
   */
  public static void injectFragmentManagerHandler(HomeActivity instance,
      FragmentManagerHandler fragmentManagerHandler) {
    instance.fragmentManagerHandler = fragmentManagerHandler;
  }

  public static void injectHomePresenter(HomeActivity instance, HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  public static void injectCacheRepository(HomeActivity instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectActionsPresenter(HomeActivity instance,
      ActionsPresenter actionsPresenter) {
    instance.actionsPresenter = actionsPresenter;
  }
}
