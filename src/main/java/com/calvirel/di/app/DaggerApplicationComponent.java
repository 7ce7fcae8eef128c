/*
 * Builds the app's object graph. A root component holds three lazily created providers, one
 * instance each per component, for the application Context, its SharedPreferences and its
 * Resources, and hands out builders for an activity child and a service child. The activity child
 * needs an ActivityModule and creates fresh API, repository and presenter modules itself. Its
 * inject methods fill fields of fragments, activities and the upload service through member
 * injectors, base-class fields first. No child getter keeps what it builds, so every injection
 * walks the chain again down to the module methods, reusing only the three root providers. The
 * service child repeats just the upload-service part of that chain, with no activity module at
 * all.
 */
package com.calvirel.di.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calvirel.UploadService;
import com.calvirel.UploadService_MembersInjector;
import com.calvirel.data.api.ApiFactory;
import com.calvirel.data.api.UploadApi;
import com.calvirel.data.di.ApiModule;
import com.calvirel.data.di.RepositoryModule;
import com.calvirel.data.repository.UploadRepository;
import com.calvirel.data.repository.UploadRepository_Factory;
import com.calvirel.data.repository.UploadRepository_MembersInjector;
import com.calvirel.di.activity.ActivityComponent;
import com.calvirel.di.activity.ActivityModule;
import com.calvirel.di.adapter.AdapterComponent;
import com.calvirel.di.adapter.AdapterModule;
import com.calvirel.di.service.ServiceComponent;
import com.calvirel.di.service.ServiceModule;
import com.calvirel.domain.interactor.GetCachedUserEnterDetails;
import com.calvirel.domain.interactor.GetCachedUserEnterDetails_Factory;
import com.calvirel.domain.interactor.GetCachedUserEnterDetails_MembersInjector;
import com.calvirel.domain.interactor.GetCountry;
import com.calvirel.domain.interactor.GetCountryByCode;
import com.calvirel.domain.interactor.GetCountryByCode_Factory;
import com.calvirel.domain.interactor.GetCountryByCode_MembersInjector;
import com.calvirel.domain.interactor.GetCountryNames;
import com.calvirel.domain.interactor.GetCountryNames_Factory;
import com.calvirel.domain.interactor.GetCountryNames_MembersInjector;
import com.calvirel.domain.interactor.GetCountry_Factory;
import com.calvirel.domain.interactor.GetCountry_MembersInjector;
import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.interactor.GetKey_Factory;
import com.calvirel.domain.interactor.GetKey_MembersInjector;
import com.calvirel.domain.interactor.SaveKey;
import com.calvirel.domain.interactor.SaveKey_Factory;
import com.calvirel.domain.interactor.SaveKey_MembersInjector;
import com.calvirel.domain.repository.AcuantRepository;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.domain.repository.CountryRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.ActionsPresenter_Factory;
import com.calvirel.presenter.ActionsPresenter_MembersInjector;
import com.calvirel.presenter.AcuantCapturePresenter;
import com.calvirel.presenter.AcuantCapturePresenter_Factory;
import com.calvirel.presenter.AcuantCapturePresenter_MembersInjector;
import com.calvirel.presenter.AcuantResultPresenter;
import com.calvirel.presenter.AdditionalDocumentCapturePresenter;
import com.calvirel.presenter.AdditionalDocumentCapturePresenter_Factory;
import com.calvirel.presenter.AdditionalDocumentCapturePresenter_MembersInjector;
import com.calvirel.presenter.AdditionalDocumentResultPresenter;
import com.calvirel.presenter.BusinessProfilePresenter;
import com.calvirel.presenter.DeepLinkPresenter;
import com.calvirel.presenter.DeepLinkPresenter_Factory;
import com.calvirel.presenter.DeepLinkPresenter_MembersInjector;
import com.calvirel.presenter.DocumentListPresenter;
import com.calvirel.presenter.HelperPresenter;
import com.calvirel.presenter.HomePresenter;
import com.calvirel.presenter.NotificationPresenter;
import com.calvirel.presenter.OldPaperCapturePresenter;
import com.calvirel.presenter.OldPaperCapturePresenter_Factory;
import com.calvirel.presenter.OldPaperCapturePresenter_MembersInjector;
import com.calvirel.presenter.OldPaperCaptureResultPresenter;
import com.calvirel.presenter.PassportCaptureVideoPresenter;
import com.calvirel.presenter.PassportCaptureVideoPresenter_Factory;
import com.calvirel.presenter.PassportCaptureVideoPresenter_MembersInjector;
import com.calvirel.presenter.ProofOfAddressResultItemPresenter;
import com.calvirel.presenter.ProofOfAddressResultPresenter;
import com.calvirel.presenter.UserDetailsPresenter;
import com.calvirel.presenter.UserDetailsPresenter_Factory;
import com.calvirel.presenter.UserDetailsPresenter_MembersInjector;
import com.calvirel.presenter.VideoActionsPresenter;
import com.calvirel.presenter.VideoActionsPresenter_Factory;
import com.calvirel.presenter.VideoActionsPresenter_MembersInjector;
import com.calvirel.presenter.WebViewPresenter;
import com.calvirel.presenter.di.PresenterModule;
import com.calvirel.presenter.proofofaddress.ProofOfAddressPresenter;
import com.calvirel.presenter.proofofaddress.ProofOfAddressPresenter_Factory;
import com.calvirel.presenter.proofofaddress.ProofOfAddressPresenter_MembersInjector;
import com.calvirel.ui.AcuantCaptureActivity;
import com.calvirel.ui.AcuantCaptureActivity_MembersInjector;
import com.calvirel.ui.BaseActivity_MembersInjector;
import com.calvirel.ui.BaseFragment_MembersInjector;
import com.calvirel.ui.DeepLinkActivity;
import com.calvirel.ui.DeepLinkActivity_MembersInjector;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.HomeActivity_MembersInjector;
import com.calvirel.ui.SplashScreen;
import com.calvirel.ui.fragment.AcuantResultFragment;
import com.calvirel.ui.fragment.AcuantResultFragment_MembersInjector;
import com.calvirel.ui.fragment.BusinessProfileFragment;
import com.calvirel.ui.fragment.BusinessProfileFragment_MembersInjector;
import com.calvirel.ui.fragment.FragmentManagerHandler;
import com.calvirel.ui.fragment.NotificationFragment;
import com.calvirel.ui.fragment.NotificationFragment_MembersInjector;
import com.calvirel.ui.fragment.PhotoActionsFragment;
import com.calvirel.ui.fragment.PhotoActionsFragment_MembersInjector;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.StartFragment_MembersInjector;
import com.calvirel.ui.fragment.SuccessFragment;
import com.calvirel.ui.fragment.SuccessFragment_MembersInjector;
import com.calvirel.ui.fragment.UploadProgressFragment;
import com.calvirel.ui.fragment.UploadProgressFragment_MembersInjector;
import com.calvirel.ui.fragment.UserDetailsFragment;
import com.calvirel.ui.fragment.UserDetailsFragment_MembersInjector;
import com.calvirel.ui.fragment.VideoActionsFragment;
import com.calvirel.ui.fragment.VideoActionsFragment_MembersInjector;
import com.calvirel.ui.fragment.WebFragment;
import com.calvirel.ui.fragment.WebFragment_MembersInjector;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.ui.fragment.about.AboutFragment_MembersInjector;
import com.calvirel.ui.fragment.additional.AdditionalDocumentCaptureFragment;
import com.calvirel.ui.fragment.additional.AdditionalDocumentCaptureFragment_MembersInjector;
import com.calvirel.ui.fragment.additional.AdditionalDocumentResultFragment;
import com.calvirel.ui.fragment.additional.AdditionalDocumentResultFragment_MembersInjector;
import com.calvirel.ui.fragment.drivinglicense.DrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.facial.FacialInstructionFragment;
import com.calvirel.ui.fragment.facial.FacialRetryFragment;
import com.calvirel.ui.fragment.facial.FacialSuccessFragment;
import com.calvirel.ui.fragment.helper.HelperFragment;
import com.calvirel.ui.fragment.helper.HelperFragment_MembersInjector;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureFragment_MembersInjector;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureResultFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureResultFragment_MembersInjector;
import com.calvirel.ui.fragment.paperlicense.OldPaperDrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperDrivingLicenseInstructionsFragment_MembersInjector;
import com.calvirel.ui.fragment.passport.PassportErrorInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportErrorInstructionsFragment_MembersInjector;
import com.calvirel.ui.fragment.passport.PassportInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportInstructionsFragment_MembersInjector;
import com.calvirel.ui.fragment.passport.PassportVideoCaptureFragment;
import com.calvirel.ui.fragment.passport.PassportVideoCaptureFragment_MembersInjector;
import com.calvirel.ui.fragment.plasticcardlicense.PlasticDrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressCaptureFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressCaptureFragment_MembersInjector;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressResultFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressResultFragment_MembersInjector;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListCaptureFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListCaptureFragment_MembersInjector;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListResultFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListResultFragment_MembersInjector;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentsListFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentsListFragment_MembersInjector;
import com.calvirel.ui.fragment.region.RegionFragment;
import com.calvirel.ui.fragment.region.RegionFragment_MembersInjector;
import com.calvirel.ui.fragment.sendcustomerlink.SendLinkCustomerFragment;
import com.calvirel.ui.fragment.sendcustomerlink.SendLinkCustomerFragment_MembersInjector;
import com.calvirel.util.AsyncTaskImageDownload;
import com.calvirel.util.AsyncTaskUpload;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component, reachable only through builder(). Its three Provider fields are set once in
 * initialize and read directly by the non-static inner child classes below, which is how every
 * child of one root shares the same Context, SharedPreferences and Resources.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wrapped in DoubleCheck, so the module's context method runs at most once per component and
   * later get() calls return that same object. The SharedPreferences and Resources providers are
   * built on top of this one.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Read by both child components whenever they build a CacheRepository, which makes it the most
   * used root binding.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Comes from the same single Context and goes into the constructors of the proof-of-address,
   * additional-document and old-paper capture presenters.
   */
  private Provider<Resources> provideResourcesProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that androidModule is
   * set.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck.provider makes each binding lazy: nothing is asked of AndroidModule until the
   * first get(), and after that the stored result is returned.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = DoubleCheck.provider(AndroidModule_ProvideContextFactory.create(builder.androidModule));
    // Order matters. The SharedPreferences and Resources factories take the value of
    // provideContextProvider at the moment they are created. If the context provider were assigned
    // after these lines, both would receive the field's initial null.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AndroidModule_ProvideSharedPreferencesFactory.create(builder.androidModule, provideContextProvider));
    this.provideResourcesProvider = DoubleCheck.provider(AndroidModule_ProvideResourcesFactory.create(builder.androidModule, provideContextProvider));
  }

  /**
   * Each call returns a new, empty builder. The child it builds reads this root's providers, so
   * all activity children of one root see one Context, one SharedPreferences and one Resources.
   */
  @Override
  public ActivityComponent.Builder activityComponentBuilder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Like activityComponentBuilder, but the resulting child needs no activity module and can inject
   * only UploadService.
   */
  @Override
  public ServiceComponent.Builder serviceComponentBuilder() {
    return new ServiceComponentBuilder();
  }

  /**
   * Collects the modules for the root. build may be called more than once. Each call gives a new
   * component with its own DoubleCheck providers, so the AndroidModule methods run once per
   * component, not once per builder.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private Builder() {
    }

    /**
     * Unlike the child builders, there is no default module here: if androidModule was never set,
     * build throws IllegalStateException instead of creating one.
     */
    public ApplicationComponent build() {
      // The message uses the canonical name, so it reads "com.calvirel.di.app.AndroidModule must
      // be set".
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Accepts an ApplicationModule only to reject null with a NullPointerException. The module is
     * not stored, so nothing it could provide reaches this graph.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException here, not at build time. A second call replaces
     * the first module.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }

  /**
   * Non-static inner class, so each builder is tied to the root that created it, and the child it
   * builds reads that root's providers.
   */
  private final class ActivityComponentBuilder implements ActivityComponent.Builder {
    /**
     * Required: build throws IllegalStateException while it is null. It supplies the activity
     * Context, FragmentManager, SDK controller and Branch object used throughout
     * ActivityComponentImpl.
     */
    private ActivityModule activityModule;

    /**
     * This builder has no setter for this field or the next two, so build creates a new ApiModule,
     * RepositoryModule and PresenterModule every time.
     */
    private ApiModule apiModule;

    private RepositoryModule repositoryModule;

    private PresenterModule presenterModule;

    /**
     * Checks the required module first, then fills the three defaults, so ActivityComponentImpl
     * receives no null module.
     */
    @Override
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      return new ActivityComponentImpl(this);
    }

    /**
     * Returns the concrete builder type so calls can be chained. A null argument throws
     * NullPointerException at once.
     */
    @Override
    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }

  /**
   * Holds the four modules copied from its builder and no built objects. Every getX below goes
   * back to the modules and factories on each call. Two injections in a row therefore get whatever
   * separate calls return, and nothing is kept between them.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private ActivityModule activityModule;

    private ApiModule apiModule;

    private RepositoryModule repositoryModule;

    private PresenterModule presenterModule;

    private ActivityComponentImpl(ActivityComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Plain reference copies. The builder has already replaced every null with a default, so the
     * getters below dereference these fields without checks.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityComponentBuilder builder) {
      this.activityModule = builder.activityModule;
      this.apiModule = builder.apiModule;
      this.repositoryModule = builder.repositoryModule;
      this.presenterModule = builder.presenterModule;
    }

    /**
     * Each call builds a new adapter builder bound to this activity component. The adapter
     * component it yields declares no members.
     */
    @Override
    public AdapterComponent.Builder adapterBuilder() {
      return new AdapterComponentBuilder();
    }

    /**
     * The overload is chosen by the argument's static type. A subclass of SuccessFragment passed
     * here gets only the SuccessFragment and BaseFragment fields, not any fields of its own. The
     * same holds for every overload below.
     */
    @Override
    public void inject(SuccessFragment successFragment) {
      injectSuccessFragment(successFragment);
    }

    @Override
    public void inject(StartFragment startFragment) {
      injectStartFragment(startFragment);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(SendLinkCustomerFragment sendLinkCustomerFragment) {
      injectSendLinkCustomerFragment(sendLinkCustomerFragment);
    }

    @Override
    public void inject(PhotoActionsFragment photoActionsFragment) {
      injectPhotoActionsFragment(photoActionsFragment);
    }

    /**
     * Routes to the injector that asks for the SDK controller three separate times; see
     * injectAcuantCaptureActivity.
     */
    @Override
    public void inject(AcuantCaptureActivity acuantCaptureActivity) {
      injectAcuantCaptureActivity(acuantCaptureActivity);
    }

    @Override
    public void inject(DrivingLicenseInstructionsFragment drivingLicenseInstructionsFragment) {
      injectDrivingLicenseInstructionsFragment(drivingLicenseInstructionsFragment);
    }

    @Override
    public void inject(PassportInstructionsFragment passportInstructionsFragment) {
      injectPassportInstructionsFragment(passportInstructionsFragment);
    }

    @Override
    public void inject(AcuantResultFragment acuantResultFragment) {
      injectAcuantResultFragment(acuantResultFragment);
    }

    @Override
    public void inject(ProofOfAddressResultFragment proofOfAddressResultFragment) {
      injectProofOfAddressResultFragment(proofOfAddressResultFragment);
    }

    @Override
    public void inject(ProofOfAddressCaptureFragment proofOfAddressCaptureFragment) {
      injectProofOfAddressCaptureFragment(proofOfAddressCaptureFragment);
    }

    @Override
    public void inject(ProofOfAddressInstructionsFragment proofOfAddressInstructionsFragment) {
      injectProofOfAddressInstructionsFragment(proofOfAddressInstructionsFragment);
    }

    @Override
    public void inject(VideoActionsFragment videoActionsFragment) {
      injectVideoActionsFragment(videoActionsFragment);
    }

    @Override
    public void inject(PassportVideoCaptureFragment passportVideoCaptureFragment) {
      injectPassportVideoCaptureFragment(passportVideoCaptureFragment);
    }

    @Override
    public void inject(HelperFragment helperFragment) {
      injectHelperFragment(helperFragment);
    }

    @Override
    public void inject(UserDetailsFragment userDetailsFragment) {
      injectUserDetailsFragment(userDetailsFragment);
    }

    /**
     * Routes to the widest activity injection in this class; see injectDeepLinkActivity.
     */
    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    @Override
    public void inject(WebFragment webFragment) {
      injectWebFragment(webFragment);
    }

    @Override
    public void inject(UploadProgressFragment uploadProgressFragment) {
      injectUploadProgressFragment(uploadProgressFragment);
    }

    @Override
    public void inject(AdditionalDocumentResultFragment additionalDocumentResultFragment) {
      injectAdditionalDocumentResultFragment(additionalDocumentResultFragment);
    }

    @Override
    public void inject(AdditionalDocumentCaptureFragment additionalDocumentCaptureFragment) {
      injectAdditionalDocumentCaptureFragment(additionalDocumentCaptureFragment);
    }

    @Override
    public void inject(OldPaperCaptureFragment oldPaperCaptureFragment) {
      injectOldPaperCaptureFragment(oldPaperCaptureFragment);
    }

    @Override
    public void inject(OldPaperCaptureResultFragment oldPaperCaptureResultFragment) {
      injectOldPaperCaptureResultFragment(oldPaperCaptureResultFragment);
    }

    @Override
    public void inject(PlasticDrivingLicenseInstructionsFragment plasticDrivingLicenseInstructionsFragment) {
      injectPlasticDrivingLicenseInstructionsFragment(plasticDrivingLicenseInstructionsFragment);
    }

    @Override
    public void inject(OldPaperDrivingLicenseInstructionsFragment oldPaperDrivingLicenseInstructionsFragment) {
      injectOldPaperDrivingLicenseInstructionsFragment(oldPaperDrivingLicenseInstructionsFragment);
    }

    @Override
    public void inject(RegionFragment regionFragment) {
      injectRegionFragment(regionFragment);
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    @Override
    public void inject(FacialInstructionFragment facialInstructionFragment) {
      injectFacialInstructionFragment(facialInstructionFragment);
    }

    @Override
    public void inject(FacialRetryFragment facialRetryFragment) {
      injectFacialRetryFragment(facialRetryFragment);
    }

    @Override
    public void inject(PassportErrorInstructionsFragment passportErrorInstructionsFragment) {
      injectPassportErrorInstructionsFragment(passportErrorInstructionsFragment);
    }

    @Override
    public void inject(BusinessProfileFragment businessProfileFragment) {
      injectBusinessProfileFragment(businessProfileFragment);
    }

    @Override
    public void inject(FacialSuccessFragment facialSuccessFragment) {
      injectFacialSuccessFragment(facialSuccessFragment);
    }

    /**
     * Fills the same four fields as the service component's inject(UploadService), but through
     * this child's modules, so an activity-bound component can also prepare the service.
     */
    @Override
    public void inject(UploadService uploadService) {
      injectUploadService(uploadService);
    }

    @Override
    public void inject(DocumentsListFragment documentsListFragment) {
      injectDocumentsListFragment(documentsListFragment);
    }

    @Override
    public void inject(DocumentListInstructionsFragment documentListInstructionsFragment) {
      injectDocumentListInstructionsFragment(documentListInstructionsFragment);
    }

    @Override
    public void inject(DocumentListResultFragment documentListResultFragment) {
      injectDocumentListResultFragment(documentListResultFragment);
    }

    @Override
    public void inject(DocumentListCaptureFragment documentListCaptureFragment) {
      injectDocumentListCaptureFragment(documentListCaptureFragment);
    }

    @Override
    public void inject(NotificationFragment notificationFragment) {
      injectNotificationFragment(notificationFragment);
    }

    /**
     * Empty body: a call leaves the object unchanged. The SplashScreen and the two AsyncTask
     * overloads below are empty in the same way.
     */
    @Override
    public void inject(WebViewPresenter webViewPresenter) {
    }

    @Override
    public void inject(SplashScreen splashScreen) {
    }

    @Override
    public void inject(AsyncTaskImageDownload asyncTaskImageDownload) {
    }

    @Override
    public void inject(AsyncTaskUpload asyncTaskUpload) {
    }

    /**
     * Gets the repository from its factory, then sets its cache repository field. Nothing is
     * reused between calls.
     */
    private UploadRepository getUploadRepository() {
      return injectUploadRepository(UploadRepository_Factory.newUploadRepository());
    }

    /**
     * Passes the root's single SharedPreferences and a Gson from provideGson to
     * provideCacheRepository. Both module results go through checkNotNull, so a null from either
     * throws NullPointerException with the message shown. Called by many injectors below, often
     * several times per injection.
     */
    private CacheRepository getCacheRepository() {
      return Preconditions.checkNotNull(repositoryModule.provideCacheRepository(provideSharedPreferencesProvider.get(), Preconditions.checkNotNull(apiModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The cache repository is set by injectGetKey through its own getCacheRepository call.
     */
    private GetKey getGetKey() {
      return injectGetKey(GetKey_Factory.newGetKey());
    }

    /**
     * Goes through injectActionsPresenter, which adds one more provideCacheRepository call to each
     * injection that asks for a presenter.
     */
    private ActionsPresenter getActionsPresenter() {
      return injectActionsPresenter(ActionsPresenter_Factory.newActionsPresenter());
    }

    /**
     * The one getter here that passes its module result on without checkNotNull. The ApiFactory it
     * is built from is checked.
     */
    private UploadApi getUploadApi() {
      return apiModule.provideUploadApi(getApiFactory());
    }

    /**
     * Builds the factory from a Gson and a CacheRepository. provideGson runs twice per call: once
     * here and once inside getCacheRepository.
     */
    private ApiFactory getApiFactory() {
      return Preconditions.checkNotNull(apiModule.provideApiFactory(Preconditions.checkNotNull(apiModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method"), getCacheRepository()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Two steps: ask activityModule for a FragmentManager and null-check it, then wrap it with
     * provideStarterKitFragmentManager. HomeActivity and DeepLinkActivity each trigger both steps
     * again.
     */
    private FragmentManagerHandler getFragmentManagerHandler() {
      return Preconditions.checkNotNull(activityModule.provideStarterKitFragmentManager(Preconditions.checkNotNull(activityModule.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * PresenterModule builds this from a CacheRepository and a GetKey. The GetKey makes its own
     * getCacheRepository call, so provideCacheRepository runs twice for each HomePresenter.
     */
    private HomePresenter getHomePresenter() {
      return Preconditions.checkNotNull(presenterModule.provideHomePresenter(getCacheRepository(), getGetKey()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Combines the activity-level SDK controller and activity Context with a CacheRepository. With
     * getFragmentManagerHandler, it is one of the two getters here that use activityModule.
     */
    private AcuantRepository getAcuantRepository() {
      return Preconditions.checkNotNull(repositoryModule.provideAcuantRepository(Preconditions.checkNotNull(activityModule.provideAcuantAndroidMobileSDKController(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"), getCacheRepository()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Reached from AcuantCaptureActivity and OldPaperDrivingLicenseInstructionsFragment. Each path
     * builds a new AcuantRepository inside injectAcuantCapturePresenter.
     */
    private AcuantCapturePresenter getAcuantCapturePresenter() {
      return injectAcuantCapturePresenter(AcuantCapturePresenter_Factory.newAcuantCapturePresenter());
    }

    /**
     * The root's Resources go into the constructor and the cache repository is set afterwards as a
     * field. Both ProofOfAddressCaptureFragment and DocumentListCaptureFragment get their
     * presenter from here.
     */
    private ProofOfAddressPresenter getProofOfAddressPresenter() {
      return injectProofOfAddressPresenter(ProofOfAddressPresenter_Factory.newProofOfAddressPresenter(provideResourcesProvider.get()));
    }

    /**
     * The factory result gets its cache repository field in injectVideoActionsPresenter.
     */
    private VideoActionsPresenter getVideoActionsPresenter() {
      return injectVideoActionsPresenter(VideoActionsPresenter_Factory.newVideoActionsPresenter());
    }

    /**
     * The factory result gets its cache repository field in injectPassportCaptureVideoPresenter.
     */
    private PassportCaptureVideoPresenter getPassportCaptureVideoPresenter() {
      return injectPassportCaptureVideoPresenter(PassportCaptureVideoPresenter_Factory.newPassportCaptureVideoPresenter());
    }

    /**
     * Uses the application Context from the root provider, not the activity Context, plus a
     * null-checked Gson. Each of the three country interactors calls this separately.
     */
    private CountryRepository getCountryRepository() {
      return Preconditions.checkNotNull(repositoryModule.provideCountryRepository(provideContextProvider.get(), Preconditions.checkNotNull(apiModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Used only while building a UserDetailsPresenter, as are the next three getters.
     */
    private GetCountryNames getGetCountryNames() {
      return injectGetCountryNames(GetCountryNames_Factory.newGetCountryNames());
    }

    private GetCountry getGetCountry() {
      return injectGetCountry(GetCountry_Factory.newGetCountry());
    }

    private GetCountryByCode getGetCountryByCode() {
      return injectGetCountryByCode(GetCountryByCode_Factory.newGetCountryByCode());
    }

    private GetCachedUserEnterDetails getGetCachedUserEnterDetails() {
      return injectGetCachedUserEnterDetails(GetCachedUserEnterDetails_Factory.newGetCachedUserEnterDetails());
    }

    /**
     * Building one presenter runs provideCountryRepository three times, once per country
     * interactor. It runs provideCacheRepository twice: once for GetCachedUserEnterDetails and
     * once for the presenter's own field.
     */
    private UserDetailsPresenter getUserDetailsPresenter() {
      return injectUserDetailsPresenter(UserDetailsPresenter_Factory.newUserDetailsPresenter());
    }

    /**
     * Only DeepLinkPresenter asks for this.
     */
    private SaveKey getSaveKey() {
      return injectSaveKey(SaveKey_Factory.newSaveKey());
    }

    /**
     * Its SaveKey and GetKey each hold their own CacheRepository result; see
     * injectDeepLinkPresenter.
     */
    private DeepLinkPresenter getDeepLinkPresenter() {
      return injectDeepLinkPresenter(DeepLinkPresenter_Factory.newDeepLinkPresenter());
    }

    /**
     * Same shape as the proof-of-address getter: the root's Resources go into the constructor and
     * the cache repository is set after.
     */
    private AdditionalDocumentCapturePresenter getAdditionalDocumentCapturePresenter() {
      return injectAdditionalDocumentCapturePresenter(AdditionalDocumentCapturePresenter_Factory.newAdditionalDocumentCapturePresenter(provideResourcesProvider.get()));
    }

    /**
     * Resources again go into the constructor. The presenter's cache repository is set in
     * injectOldPaperCapturePresenter.
     */
    private OldPaperCapturePresenter getOldPaperCapturePresenter() {
      return injectOldPaperCapturePresenter(OldPaperCapturePresenter_Factory.newOldPaperCapturePresenter(provideResourcesProvider.get()));
    }

    /**
     * Base-class field first: BaseFragment gets the null-checked activity Context, then
     * SuccessFragment its own cache repository. Every fragment injector below opens with the same
     * BaseFragment step.
     */
    private SuccessFragment injectSuccessFragment(SuccessFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      SuccessFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Sets only the cache repository. A fresh ActionsPresenter is requested for each of seven
     * injections: StartFragment, HomeActivity, PhotoActionsFragment, DeepLinkActivity,
     * RegionFragment, BusinessProfileFragment and UploadService.
     */
    private ActionsPresenter injectActionsPresenter(ActionsPresenter instance) {
      ActionsPresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Shared by StartFragment and UploadService through getUploadRepository. Each caller receives
     * a repository with its own cache repository call.
     */
    private UploadRepository injectUploadRepository(UploadRepository instance) {
      UploadRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * The heaviest fragment here. provideCacheRepository runs four times: directly, through
     * ActionsPresenter, through UploadRepository, and through the ApiFactory behind UploadApi.
     * provideGson runs five times: four inside those calls and one more in getApiFactory.
     */
    private StartFragment injectStartFragment(StartFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      StartFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      StartFragment_MembersInjector.injectActionsPresenter(instance, getActionsPresenter());
      StartFragment_MembersInjector.injectUploadRepository(instance, getUploadRepository());
      StartFragment_MembersInjector.injectUploadApi(instance, getUploadApi());
      return instance;
    }

    /**
     * Reached from HomePresenter, DeepLinkPresenter and UploadService. Each gets a separate GetKey
     * with its own cache repository call.
     */
    private GetKey injectGetKey(GetKey instance) {
      GetKey_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Activity injection sets the BaseActivity SDK controller first, then HomeActivity's four
     * fields. Across the HomePresenter, the own field and the ActionsPresenter,
     * provideCacheRepository runs four times.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectAndroidMobileSDKController(instance, Preconditions.checkNotNull(activityModule.provideAcuantAndroidMobileSDKController(), "Cannot return null from a non-@Nullable @Provides method"));
      HomeActivity_MembersInjector.injectFragmentManagerHandler(instance, getFragmentManagerHandler());
      HomeActivity_MembersInjector.injectHomePresenter(instance, getHomePresenter());
      HomeActivity_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      HomeActivity_MembersInjector.injectActionsPresenter(instance, getActionsPresenter());
      return instance;
    }

    /**
     * Only the base Context and a cache repository. No presenter is involved.
     */
    private SendLinkCustomerFragment injectSendLinkCustomerFragment(
        SendLinkCustomerFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      SendLinkCustomerFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * The ActionsPresenter and the fragment's own field each bring a separate CacheRepository
     * call.
     */
    private PhotoActionsFragment injectPhotoActionsFragment(PhotoActionsFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      PhotoActionsFragment_MembersInjector.injectActionsPresenter(instance, getActionsPresenter());
      PhotoActionsFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Mixes two contexts: the AcuantRepository inside is built with the activity Context, while
     * the presenter's own context field gets the application Context from the root provider.
     */
    private AcuantCapturePresenter injectAcuantCapturePresenter(AcuantCapturePresenter instance) {
      AcuantCapturePresenter_MembersInjector.injectAcuantRepository(instance, getAcuantRepository());
      AcuantCapturePresenter_MembersInjector.injectContext(instance, provideContextProvider.get());
      AcuantCapturePresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * The SDK controller is requested twice here, once for the BaseActivity field and once for
     * AcuantCaptureActivity's own field. The presenter's repository requests it a third time.
     * Whether these fields share one object depends on what
     * provideAcuantAndroidMobileSDKController returns.
     */
    private AcuantCaptureActivity injectAcuantCaptureActivity(AcuantCaptureActivity instance) {
      BaseActivity_MembersInjector.injectAndroidMobileSDKController(instance, Preconditions.checkNotNull(activityModule.provideAcuantAndroidMobileSDKController(), "Cannot return null from a non-@Nullable @Provides method"));
      AcuantCaptureActivity_MembersInjector.injectAcuantCapturePresenter(instance, getAcuantCapturePresenter());
      AcuantCaptureActivity_MembersInjector.injectAndroidMobileSDKController(instance, Preconditions.checkNotNull(activityModule.provideAcuantAndroidMobileSDKController(), "Cannot return null from a non-@Nullable @Provides method"));
      AcuantCaptureActivity_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Only the inherited activity Context is set. The ProofOfAddressInstructions,
     * PlasticDrivingLicenseInstructions, the three facial fragments and DocumentListInstructions
     * get the same single field.
     */
    private DrivingLicenseInstructionsFragment injectDrivingLicenseInstructionsFragment(
        DrivingLicenseInstructionsFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private PassportInstructionsFragment injectPassportInstructionsFragment(
        PassportInstructionsFragment instance) {
      // Unlike the other instruction fragments, this one also gets a cache repository.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      PassportInstructionsFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * The result presenter is made with a plain constructor and gets no injected fields. The other
     * result fragments here do the same with theirs.
     */
    private AcuantResultFragment injectAcuantResultFragment(AcuantResultFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      AcuantResultFragment_MembersInjector.injectAcuantResultPresenter(instance, new AcuantResultPresenter());
      AcuantResultFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private ProofOfAddressResultFragment injectProofOfAddressResultFragment(
        ProofOfAddressResultFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      ProofOfAddressResultFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      ProofOfAddressResultFragment_MembersInjector.injectProofOfAddressResultPresenter(instance, new ProofOfAddressResultPresenter());
      return instance;
    }

    /**
     * Only the field is set here; the Resources were already passed to the constructor in
     * getProofOfAddressPresenter.
     */
    private ProofOfAddressPresenter injectProofOfAddressPresenter(ProofOfAddressPresenter instance) {
      ProofOfAddressPresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private ProofOfAddressCaptureFragment injectProofOfAddressCaptureFragment(
        ProofOfAddressCaptureFragment instance) {
      // The presenter brings one CacheRepository call and the fragment's own field another, two in
      // all.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      ProofOfAddressCaptureFragment_MembersInjector.injectProofOfAddressPresenter(instance, getProofOfAddressPresenter());
      ProofOfAddressCaptureFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private ProofOfAddressInstructionsFragment injectProofOfAddressInstructionsFragment(
        ProofOfAddressInstructionsFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Sets the single cache repository field on a factory-made presenter.
     */
    private VideoActionsPresenter injectVideoActionsPresenter(VideoActionsPresenter instance) {
      VideoActionsPresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * The fragment's field and its presenter's field come from two separate provideCacheRepository
     * calls.
     */
    private VideoActionsFragment injectVideoActionsFragment(VideoActionsFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      VideoActionsFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      VideoActionsFragment_MembersInjector.injectVideoActionsPresenter(instance, getVideoActionsPresenter());
      return instance;
    }

    private PassportCaptureVideoPresenter injectPassportCaptureVideoPresenter(
        PassportCaptureVideoPresenter instance) {
      // One CacheRepository call, used only by PassportVideoCaptureFragment.
      PassportCaptureVideoPresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private PassportVideoCaptureFragment injectPassportVideoCaptureFragment(
        PassportVideoCaptureFragment instance) {
      // The presenter is set before the fragment's own cache repository. Each of them triggers one
      // getCacheRepository call.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      PassportVideoCaptureFragment_MembersInjector.injectPassportCaptureVideoPresenter(instance, getPassportCaptureVideoPresenter());
      PassportVideoCaptureFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * No cache repository here: only the activity Context and a directly constructed
     * HelperPresenter.
     */
    private HelperFragment injectHelperFragment(HelperFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      HelperFragment_MembersInjector.injectHelperPresenter(instance, new HelperPresenter());
      return instance;
    }

    /**
     * Each country interactor gets its own getCountryRepository call, so three are made per
     * UserDetailsPresenter.
     */
    private GetCountryNames injectGetCountryNames(GetCountryNames instance) {
      GetCountryNames_MembersInjector.injectCountryRepository(instance, getCountryRepository());
      return instance;
    }

    private GetCountry injectGetCountry(GetCountry instance) {
      GetCountry_MembersInjector.injectCountryRepository(instance, getCountryRepository());
      return instance;
    }

    private GetCountryByCode injectGetCountryByCode(GetCountryByCode instance) {
      GetCountryByCode_MembersInjector.injectCountryRepository(instance, getCountryRepository());
      return instance;
    }

    private GetCachedUserEnterDetails injectGetCachedUserEnterDetails(
        GetCachedUserEnterDetails instance) {
      // The one cache-backed interactor in the user-details chain; the other three use the country
      // repository.
      GetCachedUserEnterDetails_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Five fields in a fixed order. None depends on another, so reordering these lines only
     * changes the order of the module calls.
     */
    private UserDetailsPresenter injectUserDetailsPresenter(UserDetailsPresenter instance) {
      UserDetailsPresenter_MembersInjector.injectGetCountryNames(instance, getGetCountryNames());
      UserDetailsPresenter_MembersInjector.injectGetCountry(instance, getGetCountry());
      UserDetailsPresenter_MembersInjector.injectGetCountryByCode(instance, getGetCountryByCode());
      UserDetailsPresenter_MembersInjector.injectGetCachedUserEnterDetails(instance, getGetCachedUserEnterDetails());
      UserDetailsPresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private UserDetailsFragment injectUserDetailsFragment(UserDetailsFragment instance) {
      // The presenter chain runs first. The fragment's own cache repository then adds a third
      // provideCacheRepository call.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      UserDetailsFragment_MembersInjector.injectUserDetailsPresenter(instance, getUserDetailsPresenter());
      UserDetailsFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Sets the one cache repository on a factory-made SaveKey.
     */
    private SaveKey injectSaveKey(SaveKey instance) {
      SaveKey_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * SaveKey and GetKey each hold their own CacheRepository result, so one DeepLinkPresenter
     * costs two provideCacheRepository calls.
     */
    private DeepLinkPresenter injectDeepLinkPresenter(DeepLinkPresenter instance) {
      DeepLinkPresenter_MembersInjector.injectSaveKey(instance, getSaveKey());
      DeepLinkPresenter_MembersInjector.injectGetKey(instance, getGetKey());
      return instance;
    }

    /**
     * The widest activity injection. Besides the base SDK controller, it sets the Branch object
     * from activityModule, both presenters and a new FragmentManagerHandler.
     * provideCacheRepository runs four times: ActionsPresenter, own field, SaveKey, GetKey.
     */
    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      BaseActivity_MembersInjector.injectAndroidMobileSDKController(instance, Preconditions.checkNotNull(activityModule.provideAcuantAndroidMobileSDKController(), "Cannot return null from a non-@Nullable @Provides method"));
      DeepLinkActivity_MembersInjector.injectActionsPresenter(instance, getActionsPresenter());
      DeepLinkActivity_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      DeepLinkActivity_MembersInjector.injectBranch(instance, Preconditions.checkNotNull(activityModule.provideBranch(), "Cannot return null from a non-@Nullable @Provides method"));
      DeepLinkActivity_MembersInjector.injectDeepLinkPresenter(instance, getDeepLinkPresenter());
      DeepLinkActivity_MembersInjector.injectFragmentManagerHandler(instance, getFragmentManagerHandler());
      return instance;
    }

    /**
     * WebViewPresenter is constructed directly here. It does not go through
     * inject(WebViewPresenter), whose body is empty anyway.
     */
    private WebFragment injectWebFragment(WebFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      WebFragment_MembersInjector.injectWebViewPresenter(instance, new WebViewPresenter());
      return instance;
    }

    private UploadProgressFragment injectUploadProgressFragment(UploadProgressFragment instance) {
      // Only the base Context and a single cache repository.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      UploadProgressFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private AdditionalDocumentResultFragment injectAdditionalDocumentResultFragment(
        AdditionalDocumentResultFragment instance) {
      // Same result-fragment pattern: a plainly constructed presenter with no fields, followed by
      // the fragment's own cache repository.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      AdditionalDocumentResultFragment_MembersInjector.injectAdditionalDocumentResultPresenter(instance, new AdditionalDocumentResultPresenter());
      AdditionalDocumentResultFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * The Resources went in through the constructor in getAdditionalDocumentCapturePresenter. Only
     * the cache repository is set here.
     */
    private AdditionalDocumentCapturePresenter injectAdditionalDocumentCapturePresenter(
        AdditionalDocumentCapturePresenter instance) {
      AdditionalDocumentCapturePresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private AdditionalDocumentCaptureFragment injectAdditionalDocumentCaptureFragment(
        AdditionalDocumentCaptureFragment instance) {
      // The cache repository is set before the presenter, the reverse of the proof-of-address
      // capture fragment. Nothing relies on either order.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      AdditionalDocumentCaptureFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      AdditionalDocumentCaptureFragment_MembersInjector.injectAdditionalDocumentCapturePresenter(instance, getAdditionalDocumentCapturePresenter());
      return instance;
    }

    /**
     * Mirrors the additional-document presenter injector: one cache repository field on a
     * presenter that already holds Resources.
     */
    private OldPaperCapturePresenter injectOldPaperCapturePresenter(OldPaperCapturePresenter instance) {
      OldPaperCapturePresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private OldPaperCaptureFragment injectOldPaperCaptureFragment(OldPaperCaptureFragment instance) {
      // Two provideCacheRepository calls: the fragment's field and its presenter's field.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      OldPaperCaptureFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      OldPaperCaptureFragment_MembersInjector.injectOldPaperCapturePresenter(instance, getOldPaperCapturePresenter());
      return instance;
    }

    private OldPaperCaptureResultFragment injectOldPaperCaptureResultFragment(
        OldPaperCaptureResultFragment instance) {
      // The result presenter is constructed directly, then the cache repository is set.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      OldPaperCaptureResultFragment_MembersInjector.injectOldPaperCaptureResultPresenter(instance, new OldPaperCaptureResultPresenter());
      OldPaperCaptureResultFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private PlasticDrivingLicenseInstructionsFragment injectPlasticDrivingLicenseInstructionsFragment(
        PlasticDrivingLicenseInstructionsFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Unlike the other instruction fragments, this one receives an AcuantCapturePresenter. That
     * pulls in the SDK controller and the activity Context, and brings provideCacheRepository to
     * three calls counting the fragment's own field.
     */
    private OldPaperDrivingLicenseInstructionsFragment injectOldPaperDrivingLicenseInstructionsFragment(
        OldPaperDrivingLicenseInstructionsFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      OldPaperDrivingLicenseInstructionsFragment_MembersInjector.injectAcuantCapturePresenter(instance, getAcuantCapturePresenter());
      OldPaperDrivingLicenseInstructionsFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private RegionFragment injectRegionFragment(RegionFragment instance) {
      // The ActionsPresenter brings its own cache repository, so two calls run in all.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      RegionFragment_MembersInjector.injectActionsPresenter(instance, getActionsPresenter());
      RegionFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // Only the base Context and one cache repository.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      AboutFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private FacialInstructionFragment injectFacialInstructionFragment(
        FacialInstructionFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private FacialRetryFragment injectFacialRetryFragment(FacialRetryFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private PassportErrorInstructionsFragment injectPassportErrorInstructionsFragment(
        PassportErrorInstructionsFragment instance) {
      // One cache repository on top of the base Context.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      PassportErrorInstructionsFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Besides the Context, three fields: a cache repository, a requested ActionsPresenter with its
     * own cache repository, and a directly constructed BusinessProfilePresenter.
     */
    private BusinessProfileFragment injectBusinessProfileFragment(BusinessProfileFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      BusinessProfileFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      BusinessProfileFragment_MembersInjector.injectActionsPresenter(instance, getActionsPresenter());
      BusinessProfileFragment_MembersInjector.injectBusinessProfilePresenter(instance, new BusinessProfilePresenter());
      return instance;
    }

    private FacialSuccessFragment injectFacialSuccessFragment(FacialSuccessFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Four fields, each backed by a separate CacheRepository: the repository, the service's own
     * field, GetKey and ActionsPresenter. provideCacheRepository runs four times per service
     * injection.
     */
    private UploadService injectUploadService(UploadService instance) {
      UploadService_MembersInjector.injectUploadRepository(instance, getUploadRepository());
      UploadService_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      UploadService_MembersInjector.injectGetKey(instance, getGetKey());
      UploadService_MembersInjector.injectActionsPresenter(instance, getActionsPresenter());
      return instance;
    }

    /**
     * The presenter is constructed directly and gets no fields. The fragment's cache repository is
     * the only module call.
     */
    private DocumentsListFragment injectDocumentsListFragment(DocumentsListFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      DocumentsListFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      DocumentsListFragment_MembersInjector.injectDocumentListPresenter(instance, new DocumentListPresenter());
      return instance;
    }

    private DocumentListInstructionsFragment injectDocumentListInstructionsFragment(
        DocumentListInstructionsFragment instance) {
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private DocumentListResultFragment injectDocumentListResultFragment(
        DocumentListResultFragment instance) {
      // A plainly constructed item presenter and one cache repository.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      DocumentListResultFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      DocumentListResultFragment_MembersInjector.injectProofOfAddressResultItemPresenter(instance, new ProofOfAddressResultItemPresenter());
      return instance;
    }

    private DocumentListCaptureFragment injectDocumentListCaptureFragment(
        DocumentListCaptureFragment instance) {
      // Shares getProofOfAddressPresenter with ProofOfAddressCaptureFragment. Each fragment gets
      // its own presenter built from the root's single Resources.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      DocumentListCaptureFragment_MembersInjector.injectProofOfAddressPresenter(instance, getProofOfAddressPresenter());
      DocumentListCaptureFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      // A directly constructed NotificationPresenter, then one cache repository.
      BaseFragment_MembersInjector.injectActivityContext(instance, Preconditions.checkNotNull(activityModule.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method"));
      NotificationFragment_MembersInjector.injectNotificationPresenter(instance, new NotificationPresenter());
      NotificationFragment_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Nested inside the activity component. adapterModule is accepted and dropped without even a
     * null check, so build succeeds whatever was passed.
     */
    private final class AdapterComponentBuilder implements AdapterComponent.Builder {
      @Override
      public AdapterComponent build() {
        return new AdapterComponentImpl(this);
      }

      @Override
      public AdapterComponentBuilder adapterModule(AdapterModule adapterModule) {
        return this;
      }
    }

    private final class AdapterComponentImpl implements AdapterComponent {
      /**
       * Declares no fields and no methods. Building it does no work beyond the object itself.
       */
      private AdapterComponentImpl(AdapterComponentBuilder builder) {
      }
    }
  }

  /**
   * Needs nothing from the caller. serviceModule is accepted and ignored, and because no setter
   * exists for the other two modules, build creates a new ApiModule and RepositoryModule every
   * time.
   */
  private final class ServiceComponentBuilder implements ServiceComponent.Builder {
    private ApiModule apiModule;

    private RepositoryModule repositoryModule;

    @Override
    public ServiceComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      return new ServiceComponentImpl(this);
    }

    @Override
    public ServiceComponentBuilder serviceModule(ServiceModule serviceModule) {
      return this;
    }
  }

  /**
   * Repeats the UploadService part of the activity graph using only the root's SharedPreferences
   * provider. A service can be injected this way with no activity or ActivityModule around.
   */
  private final class ServiceComponentImpl implements ServiceComponent {
    private ApiModule apiModule;

    private RepositoryModule repositoryModule;

    private ServiceComponentImpl(ServiceComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ServiceComponentBuilder builder) {
      this.apiModule = builder.apiModule;
      this.repositoryModule = builder.repositoryModule;
    }

    /**
     * Fills the same four fields as ActivityComponentImpl.inject(UploadService), each backed by
     * its own CacheRepository call.
     */
    @Override
    public void inject(UploadService uploadService) {
      injectUploadService(uploadService);
    }

    /**
     * Same recipe as the activity child's getCacheRepository: the root's single SharedPreferences
     * plus a null-checked Gson, with the result null-checked too.
     */
    private CacheRepository getCacheRepository() {
      return Preconditions.checkNotNull(repositoryModule.provideCacheRepository(provideSharedPreferencesProvider.get(), Preconditions.checkNotNull(apiModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Factory result, then its cache repository field via injectUploadRepository.
     */
    private UploadRepository getUploadRepository() {
      return injectUploadRepository(UploadRepository_Factory.newUploadRepository());
    }

    /**
     * Used only by injectUploadService in this class.
     */
    private GetKey getGetKey() {
      return injectGetKey(GetKey_Factory.newGetKey());
    }

    /**
     * Like the activity version, each call builds a presenter with its own cache repository.
     */
    private ActionsPresenter getActionsPresenter() {
      return injectActionsPresenter(ActionsPresenter_Factory.newActionsPresenter());
    }

    private UploadRepository injectUploadRepository(UploadRepository instance) {
      UploadRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private GetKey injectGetKey(GetKey instance) {
      GetKey_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    private ActionsPresenter injectActionsPresenter(ActionsPresenter instance) {
      ActionsPresenter_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      return instance;
    }

    /**
     * Same field order as the activity version. Each injection runs provideCacheRepository four
     * times and provideGson four times, once inside each cache repository call.
     */
    private UploadService injectUploadService(UploadService instance) {
      UploadService_MembersInjector.injectUploadRepository(instance, getUploadRepository());
      UploadService_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      UploadService_MembersInjector.injectGetKey(instance, getGetKey());
      UploadService_MembersInjector.injectActionsPresenter(instance, getActionsPresenter());
      return instance;
    }
  }
}
