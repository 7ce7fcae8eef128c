/*
 * Lists the calls a hosting activity answers for its fragments, on top of FragmentChannel: opening
 * the flow's screens, stepping back or leaving, and a few toolbar and progress updates. Fragments
 * reach it by casting the Context they are attached to. NotificationFragment keeps the host only
 * when that context implements this interface, so any other host leaves its reference null.
 */
package com.calvirel.ui.fragment;

import androidx.annotation.NonNull;

import com.calvirel.fragmentmanager.FragmentChannel;

public interface IDPalFragmentChannel extends FragmentChannel {

    /**
     * Takes a non-null step, and the only values are the three in ContinueStepEnum.
     */
    void onContinue(@NonNull ContinueStepEnum step);
    void openTos();
    void openPrivacy();
    void openAbout();
    void openRegionFragment();
    void openUserDetail();
    void showHome();
    void openBusinessProfile();
    void openActionsFragment();
    void openSuccess();
    void popUp();
    void exit();
    void backtoStart();
    void fadeOutToolbar();

    void openNotifications();

    void openRegisterBrowser();

    void openCustomerLinkFragment();

    void openPlasticDrivingInstruction();

    void openPaperDrivingInstruction();

    void openPaperLicenseScreen();

    void openDrivingLicenseScreen();

    void openPassportScreen();

    void openPassportError();

    void openPassportVideoCapture();

    void openOldPaperCaptureResult();

    void openProofOfAddressScreen();

    void openProofOfAddressCaptureScreen();

    void openProofOfAddressResult();

    void openDriversLicenseHelp();

    void popUpAll();

    void openAdditionalCapture();

    void openAdditionalDocumentResult();

    void openFacialInstruction();

    void openFacialSuccess();

    void openFacialRetry();

 void openProofOfListInstruction();

    void openProofOfList();

    void openProofOfListCapture();

    void openProofOfListResult();
    void openPassportHelp();
    void showUploadProgress();

}
