/*
 * Shows the driving-licence choice screen, where the user picks a plastic card or a laminated
 * paper licence, or cancels. onViewCreated sets localized button labels and applies the primary
 * button style when Constants.PRIMARY_COLOR is non-empty. If Constants.PlasticDrivingLicenseStatus
 * is 1, it resets the flag to 0 and posts a call to IDPalFragmentChannel.popUp(). Each click
 * handler logs an event through UploadService while the fragment is attached, then asks
 * IDPalFragmentChannel to open the matching instruction screen. Cancel either pops through the
 * channel or finishes the activity, depending on Constants.LIBRARY_FLAG.
 */
package com.calvirel.ui.fragment.drivinglicense;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

/**
 * Driving License Instructions.
 */

public class DrivingLicenseInstructionsFragment extends BaseFragment implements IFragment {

    /**
     * getFragmentName returns this name.
     */
    private static final String FRAGMENT_NAME = "DrivingLicenseInstructions";

    @BindView(R.id.fragment_driving_license_instructions_bt_cancel)
    Button btnCancel;

    public static DrivingLicenseInstructionsFragment newInstance() {
        DrivingLicenseInstructionsFragment fragment = new DrivingLicenseInstructionsFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driving_license_instructions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, so the injected activity context is set before onViewCreated
        // or any click handler runs.
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These two buttons are looked up here only to set their text and style; their clicks are
        // still wired by the view binder through the @OnClick methods below.
        Button btnTakePictures = view.findViewById(R.id.fragment_driving_license_instructions_bt_take_pictures);
        btnTakePictures.setText(Utils.getLocalizedString("idpal_plastic_card_license"));
        Button btnTakePpaerPictures = view.findViewById(R.id.fragment_paperdriving_license_instructions_bt_take_pictures);
        btnTakePpaerPictures.setText(Utils.getLocalizedString("idpal_laminated_paper_license"));
        // Styling applies only when a non-empty primary colour is configured.
        if (Constants.PRIMARY_COLOR!=null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            // requireContext throws when the fragment is detached, so styling is skipped then and,
            // outside library mode, only a Crashlytics log line is written.
            if(isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), btnTakePictures);
                DeviceInfo.primaryButtonStyle(requireContext(), btnTakePpaerPictures);
            } else {
                if (!Constants.isLibraryActive) { Crashlytics.log("DrivingLicenseInstructionsnot attached to an activity."); };
            }
        }
        btnCancel.setText(Utils.getLocalizedString("idpal_cancel"));
        // The flag is a one-shot signal: clearing it before posting means a recreated view will
        // not pop again. The pop is posted to a Handler on the current thread, so it runs after
        // onViewCreated returns rather than during view setup.
        if (Constants.PlasticDrivingLicenseStatus == 1) {
            Constants.PlasticDrivingLicenseStatus = 0;
            (new Handler()).post(new Runnable() {
                @Override
                public void run() {
                    IDPalFragmentChannel.popUp();
                }
            });
        }

    }

    /**
     * setTitle and dispose are required by IFragment but do nothing on this screen.
     */
    @Override
    public void setTitle() {

    }

    @Override
    public void dispose() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.fragment_driving_license_instructions_bt_take_pictures)
    public void onTakePictureClick() {
        // The plastic button and its image both lead to openPlasticLicenceScreen; only the logged
        // event name tells them apart.
        UploadService.processLog(requireContext(), "DL_list_plastic_button_clicked");
        openPlasticLicenceScreen();
    }

    @OnClick(R.id.fragment_driving_license_instructions_iv_take_pictures)
    public void onTakePictureClick1() {
        if(isAdded()) {
            UploadService.processLog(requireContext(), "DL_list_plastic_image_clicked");
        } else {
            if (!Constants.isLibraryActive) { Crashlytics.log("DrivingLicenseInstructionsnot attached to an activity."); };
        }
        openPlasticLicenceScreen();
    }

    /**
     * The paper licence image and button both call takePaperLicenseScreen and differ only in the
     * logged event name.
     */
    @OnClick(R.id.fragment_paperdriving_license_instructions_iv_take_pictures)
    public void onTakePaperLicensePictureClick1() {
        if(isAdded()) {
            UploadService.processLog(requireContext(), "DL_list_laminated_image_clicked");
        } else {
            if (!Constants.isLibraryActive) { Crashlytics.log("DrivingLicenseInstructionsnot attached to an activity."); };
        }
        takePaperLicenseScreen();
    }

    @OnClick(R.id.fragment_paperdriving_license_instructions_bt_take_pictures)
    public void onTakePaperLicensePictureClick() {
        if(isAdded()) {
            UploadService.processLog(requireContext(), "DL_list_laminated_button_clicked");
        } else {
            if (!Constants.isLibraryActive) { Crashlytics.log("DrivingLicenseInstructionsnot attached to an activity."); };
        }
        takePaperLicenseScreen();
    }

    private void openPlasticLicenceScreen() {
        // Without a channel, the click logs its event but does nothing else.
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openPlasticDrivingInstruction();
        }
    }

    private void takePaperLicenseScreen() {
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openPaperDrivingInstruction();
        }
    }

    @OnClick(R.id.fragment_driving_license_instructions_bt_cancel)
    public void onCancelClick() {
        if(isAdded()) {
            UploadService.processLog(requireContext(), "DL_list_back_clicked");
        } else {
            if (!Constants.isLibraryActive) { Crashlytics.log("DrivingLicenseInstructionsnot attached to an activity."); };
        }

        // With LIBRARY_FLAG non-zero, the screen is popped through the channel; with zero, the
        // hosting activity is finished.
        if (Constants.LIBRARY_FLAG!=0) {
            this.IDPalFragmentChannel.popUp();
        } else {
            requireActivity().finish();
        }
    }


    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

}
