/*
 * Shows the instructions screen that comes before capturing a plastic driving licence and handles
 * its two buttons. When the view is created, it fills in the localized texts, styles the
 * take-pictures button if a primary colour is configured, and resets the shared licence status to
 * 0. The take-pictures click first logs the event. It then shows an offline dialog, or opens the
 * capture activity, or shows a limit dialog whose OK pops this screen. On resume, a pending
 * document-not-detected flag is cleared and reported once in a dialog.
 */
package com.calvirel.ui.fragment.plasticcardlicense;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.acuant.model.DrivingLicenseConfig;
import com.calvirel.data.Constants;
import com.calvirel.ui.AcuantCaptureActivity;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

public class PlasticDrivingLicenseInstructionsFragment extends BaseFragment implements IFragment {

    private static final String FRAGMENT_NAME = "PlasticDriverLicenseInstructions";

    @BindView(R.id.fragment_driving_license_instructions_tv_description)
    TextView tvDescription;

    @BindView(R.id.fragment_plastic_driving_license_instructions_bt_cancel)
    Button btnCancel;
    /**
     * Built once when the instance is constructed, by inserting the business name into the
     * localized text. The same text is used as the limit dialog body and as the stored error
     * message.
     */
    private String msgAlert = String.format(Utils.getLocalizedString("idpal_please_complete_your_submission"), Constants.BUSSINESS_NAME);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Members are injected here, before the view exists.
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnTakePictures = view.findViewById(R.id.fragment_plastic_driving_license_instructions_bt_take_pictures);
        btnTakePictures.setText(Utils.getLocalizedString("idpal_take_picture"));

        // Styling needs an attached context. When the fragment is detached, the button keeps its
        // layout style, and the miss is logged only while the library flag is off.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            if (isAdded())
                DeviceInfo.primaryButtonStyle(requireContext(), btnTakePictures);
            else if (!Constants.isLibraryActive)
                Crashlytics.log("PlasticDriverLicenseInstructionsnot attached to an activity.");
        }

        // The shared status is set back to 0 each time this view is created.
        Constants.PlasticDrivingLicenseStatus=0;

        tvDescription.setText(Utils.getLocalizedString("idpal_place_document_on_flat_surface") + "\n" + Utils.getLocalizedString("idpal_ensure_front_back_captured"));
        btnCancel.setText(Utils.getLocalizedString("idpal_cancel"));
    }

    @OnClick(R.id.fragment_plastic_driving_license_instructions_bt_take_pictures)
    public void onTakePlasticDriverLicenceClick() {

        // Every step needs an attached activity; a click on a detached fragment is only logged.
        if(isAdded()){
            UploadService.processLog(requireContext(),"plastic_take_picture_clicked",true);

            String status=AboutFragment.getNetworkClass(requireActivity());
            // Either network result treated as offline shows a non-cancelable dialog and ends the
            // click without starting capture, whether or not the dialog could be shown.
            if(status=="No Connection" || status=="?")
            {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
                builder.setCancelable(false);
                builder.setMessage(Utils.getLocalizedString("idpal_no_internet"));
                builder.setNegativeButton(Utils.getLocalizedString("idpal_ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                // The dialog is shown only while the shared home activity is neither finishing nor
                // destroyed, so it never attaches to a dead window.
                if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                    builder.show();
                }
                return;
            }

            // A non-zero user-app value skips the attempt limit and opens capture directly.
            if (Constants.USER_APP != 0) {
                AcuantCaptureActivity.start(requireActivity(), new DrivingLicenseConfig());
                return;
            }
            // The attempt counter is only read here, never incremented. With a limit of 3,
            // attempts 0, 1 and 2 open capture, and 3 or more reach the limit dialog.
            if(Constants.TOTAL_DOCUMENT_ATTEMPTED_LICENCE <Constants.TOTAL_DOCUMENT_CAPTURE_COUNT)
                AcuantCaptureActivity.start(requireActivity(), new DrivingLicenseConfig());
            else {
                // The error message is stored before the limit event is logged.
                Constants.LOG_ERROR_MESSAGE=msgAlert;
                UploadService.processLog(requireContext(),"dl_retry_capture_count_exceeds");
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireActivity());
                builder.setTitle(Utils.getLocalizedString("idpal_oops"));
                builder.setCancelable(false);
                builder.setMessage(msgAlert);
                builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK leaves this screen as well as closing the dialog, so no further
                        // capture can start from it.
                        IDPalFragmentChannel.popUp();
                        dialog.dismiss();
                    }
                });
                if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                    builder.create().show();
                }
            }
        }else if (!Constants.isLibraryActive)
            Crashlytics.log("PlasticDriverLicenseInstructionsnot attached to an activity.");

    }


    @OnClick(R.id.fragment_plastic_driving_license_instructions_bt_cancel)
    public void onCancelClick() {

        if(isAdded())
            UploadService.processLog(requireContext(),"plastic_instruction_back_clicked");
        else if (!Constants.isLibraryActive)
            Crashlytics.log("PlasticDriverLicenseInstructionsnot attached to an activity.");
        // Popping back happens even when detached; only the log step needs an attached context.
        IDPalFragmentChannel.popUp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plastic_driving_license_instructions;
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }

    public static PlasticDrivingLicenseInstructionsFragment newInstance() {
        return new PlasticDrivingLicenseInstructionsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the attached check. Each set flag therefore yields at most
        // one dialog, and none when the fragment is detached.
        if (Constants.document_not_detected != 0) {
            Constants.document_not_detected = 0;
            if(isAdded()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(Utils.getLocalizedString("idpal_oops"));
                builder.setCancelable(false);
                builder.setMessage(Utils.getLocalizedString("idpal_document_not_detected"));
                builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                    builder.show();
                }
            }else if (!Constants.isLibraryActive)
                Crashlytics.log("PlasticDriverLicenseInstructionsnot attached to an activity.");
        }
    }

    @Override
    public void dispose() {

    }
}
