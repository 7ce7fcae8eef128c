/*
 * Declares the Dagger subcomponent that supplies activity-level bindings from ActivityModule to
 * screens, fragments, a presenter, background tasks and an upload service. Each inject method
 * fills the @Inject members of the object passed in, using what ActivityModule and the parent
 * graph can provide. A caller builds the component through the nested Builder, handing it a module
 * that wraps the hosting activity. It then calls the matching inject overload before that object
 * reads its injected fields. Adapters get a further child component through adapterBuilder, which
 * can also use the bindings available here.
 */
package com.calvirel.di.activity;

import com.calvirel.UploadService;
import com.calvirel.di.adapter.AdapterComponent;
import com.calvirel.presenter.WebViewPresenter;
import com.calvirel.ui.AcuantCaptureActivity;
import com.calvirel.ui.DeepLinkActivity;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.SplashScreen;
import com.calvirel.ui.fragment.AcuantResultFragment;
import com.calvirel.ui.fragment.BusinessProfileFragment;
import com.calvirel.ui.fragment.NotificationFragment;
import com.calvirel.ui.fragment.PhotoActionsFragment;
import com.calvirel.ui.fragment.StartFragment;
import com.calvirel.ui.fragment.SuccessFragment;
import com.calvirel.ui.fragment.UploadProgressFragment;
import com.calvirel.ui.fragment.UserDetailsFragment;
import com.calvirel.ui.fragment.VideoActionsFragment;
import com.calvirel.ui.fragment.WebFragment;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.ui.fragment.additional.AdditionalDocumentCaptureFragment;
import com.calvirel.ui.fragment.additional.AdditionalDocumentResultFragment;
import com.calvirel.ui.fragment.drivinglicense.DrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.facial.FacialInstructionFragment;
import com.calvirel.ui.fragment.facial.FacialRetryFragment;
import com.calvirel.ui.fragment.facial.FacialSuccessFragment;
import com.calvirel.ui.fragment.helper.HelperFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperCaptureResultFragment;
import com.calvirel.ui.fragment.paperlicense.OldPaperDrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportErrorInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportInstructionsFragment;
import com.calvirel.ui.fragment.passport.PassportVideoCaptureFragment;
import com.calvirel.ui.fragment.plasticcardlicense.PlasticDrivingLicenseInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressCaptureFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.ProofOfAddressResultFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListCaptureFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListInstructionsFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentListResultFragment;
import com.calvirel.ui.fragment.proofofaddress.proofofList.DocumentsListFragment;
import com.calvirel.ui.fragment.region.RegionFragment;
import com.calvirel.ui.fragment.sendcustomerlink.SendLinkCustomerFragment;
import com.calvirel.util.AsyncTaskImageDownload;
import com.calvirel.util.AsyncTaskUpload;

import dagger.Subcomponent;

/**
 * ActivityModule has no no-argument constructor, so Dagger cannot create it and the builder must
 * be given one.
 */
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Overloads are picked by the argument's static type, so each class that needs injection has
     * its own method; passing a subclass to a supertype's overload would inject only the
     * supertype's members.
     */
    void inject(SplashScreen splashScreen);

    void inject(StartFragment target);

    void inject(HomeActivity target);

    void inject(VideoActionsFragment target);

    void inject(UserDetailsFragment target);

    void inject(RegionFragment target);

    /**
     * Non-UI objects such as this presenter, the async tasks and UploadService are injected
     * through this same component, so they receive bindings from a module built around an
     * activity.
     */
    void inject(WebViewPresenter target);

    void inject(SuccessFragment target);

    void inject(AsyncTaskUpload target);

    void inject(AsyncTaskImageDownload target);

    void inject(AcuantCaptureActivity target);

    void inject(AdditionalDocumentResultFragment target);

    void inject(PassportInstructionsFragment target);

    void inject(PassportErrorInstructionsFragment target);

    void inject(WebFragment target);

    void inject(FacialInstructionFragment target);

    void inject(FacialRetryFragment target);

    void inject(FacialSuccessFragment target);

    void inject(OldPaperDrivingLicenseInstructionsFragment target);

    void inject(AcuantResultFragment target);

    void inject(AdditionalDocumentCaptureFragment target);

    void inject(DrivingLicenseInstructionsFragment target);

    void inject(PlasticDrivingLicenseInstructionsFragment target);

    void inject(UploadProgressFragment target);

    void inject(ProofOfAddressInstructionsFragment target);

    void inject(DocumentListInstructionsFragment target);

    void inject(PassportVideoCaptureFragment target);

    void inject(PhotoActionsFragment target);

    void inject(AboutFragment target);

    void inject(DeepLinkActivity target);

    void inject(SendLinkCustomerFragment target);

    void inject(UploadService target);

    void inject(ProofOfAddressCaptureFragment target);

    void inject(ProofOfAddressResultFragment target);

    void inject(BusinessProfileFragment target);

    void inject(NotificationFragment target);

    void inject(DocumentListCaptureFragment target);

    void inject(DocumentListResultFragment target);

    void inject(DocumentsListFragment target);

    void inject(HelperFragment target);

    void inject(OldPaperCaptureFragment target);

    void inject(OldPaperCaptureResultFragment target);

    /**
     * Returns a builder for a child component; the objects it injects can use bindings from this
     * component as well as their own.
     */
    AdapterComponent.Builder adapterBuilder();


    /**
     * activityModule must be called before build, or Dagger's build throws IllegalStateException
     * for the missing module.
     */
    @Subcomponent.Builder
    interface Builder {

        Builder activityModule(ActivityModule module);

        ActivityComponent build();
    }


}
