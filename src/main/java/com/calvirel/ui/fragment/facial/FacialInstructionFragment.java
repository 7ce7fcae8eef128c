/*
 * Shows the facial-capture instruction screen, with a take-pictures button and a cancel button
 * whose labels come from Utils.getLocalizedString, and styles the take-pictures button when
 * Constants.PRIMARY_COLOR is set. A take-pictures click logs the event and checks connectivity
 * through AboutFragment.getNetworkClass. It then shows a no-internet dialog or an
 * attempts-exceeded dialog, or starts AcuantCaptureActivity with a new FacialConfig once camera
 * permission is held. A missing permission is requested with code 100, and
 * onRequestPermissionsResult starts the same capture if it is granted. The flow reads shared
 * static state in Constants and HomeActivity.homeActivity.
 */
package com.calvirel.ui.fragment.facial;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.acuant.mobilesdk.AcuantAndroidMobileSDKController;
import com.crashlytics.android.Crashlytics;
import com.calvirel.MyApplication;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.acuant.model.FacialConfig;
import com.calvirel.data.Constants;
import com.calvirel.ui.AcuantCaptureActivity;
import com.calvirel.ui.BaseActivity;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

public class FacialInstructionFragment extends BaseFragment implements IFragment {

    private static final String FRAGMENT_NAME = "FacialInstruction";

    @BindView(R.id.fragment_facial_instructions_bt_cancel) Button btnCancel;

    /**
     * Formatted once, when the fragment object is constructed, so it uses the value of
     * Constants.BUSSINESS_NAME at that moment; a later change to the constant does not reach this
     * message.
     */
    private String msgAlert = String.format(Utils.getLocalizedString("idpal_please_complete_your_submission"), Constants.BUSSINESS_NAME);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the dependency injection that FacialInstructionFragment_MembersInjector performs,
        // which sets the activity context declared on BaseFragment.
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button button=view.findViewById(R.id.fragment_facial_instructions_bt_take_pictures);
        button.setText(Utils.getLocalizedString("idpal_take_picture"));
        // The null test comes first, and TextUtils.isEmpty also treats null as empty, so the
        // custom style is applied only for a non-empty colour string.
        if (Constants.PRIMARY_COLOR == null || TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            //Default render
        } else {
            // requireContext() throws IllegalStateException when the fragment is not attached, so
            // styling is skipped then; the crash log is written only outside library mode.
            if(isAdded())
            DeviceInfo.primaryButtonStyle(requireContext(),button);
            else if(!Constants.isLibraryActive)
                Crashlytics.log("FacialInstruction" + "not attached to an activity.");
        }
        btnCancel.setText(Utils.getLocalizedString("idpal_cancel"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facial_instruction;
    }

    @OnClick(R.id.fragment_facial_instructions_bt_take_pictures)
    public void onTakePictureClick() {
        if(isAdded()) {
            UploadService.processLog(requireContext(), "facial_take_picture_clicked", true);

            // Any result other than "No Connection" or "?" counts as online and continues to the
            // capture path.
            String networkStatus = AboutFragment.getNetworkClass(requireActivity());
            if (networkStatus.equals("No Connection") || networkStatus.equals("?")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setCancelable(false);
                builder.setMessage(Utils.getLocalizedString("idpal_no_internet"));
                builder.setNegativeButton(Utils.getLocalizedString("idpal_ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dialog is shown through the static HomeActivity.homeActivity state check, so
                // it is skipped while that activity is finishing or destroyed.
                if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                    builder.show();
                }
            } else {
                // When the capture SDK reports itself as not validated, the application is asked
                // for the activity component of the host BaseActivity before capture goes on.
                if (!AcuantAndroidMobileSDKController.getInstance().isSDKValidated()) {
                    ((MyApplication) requireContext().getApplicationContext()).getActivityComponent((BaseActivity)getContext());
                }
                    // With USER_APP 0 the number of capture attempts is capped; any other value
                    // goes straight to the permission check with no cap.
                    if (Constants.USER_APP == 0) {
                    // Example: 2 attempted against a count of 3 goes on to capture; 3 against 3
                    // takes the else branch and shows the limit dialog.
                    if (Constants.TOTAL_DOCUMENT_ATTEMPTED_LIVENESS < Constants.TOTAL_DOCUMENT_CAPTURE_COUNT) {
                        if (checkAndRequestPermissions()) {
                            AcuantCaptureActivity.start(requireActivity(), new FacialConfig());
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int hasCameraPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);
                                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasCameraPermission == PackageManager.PERMISSION_DENIED) {
                                    // Request code 100 must match the check in
                                    // onRequestPermissionsResult, or a grant would not start the
                                    // capture.
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                                }
                            }
                        }
                    } else {
                        // The message is stored in shared Constants before the log call, which
                        // happens on the next line.
                        Constants.LOG_ERROR_MESSAGE = msgAlert;
                        UploadService.processLog(requireContext(), "facial_retry_count_exceeds");

                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                        builder.setTitle(Utils.getLocalizedString("idpal_oops"));
                        builder.setCancelable(false);
                        builder.setMessage(msgAlert);
                        builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog cannot be cancelled, so OK is the only way out and it
                                // always calls IDPalFragmentChannel.popUp().
                                IDPalFragmentChannel.popUp();
                                dialog.dismiss();
                            }
                        });
                        if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed()) {
                            builder.show();
                        }
                    }
                } else {
                    if (checkAndRequestPermissions()) {
                        AcuantCaptureActivity.start(requireActivity(), new FacialConfig());
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int hasCameraPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);
                            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasCameraPermission == PackageManager.PERMISSION_DENIED) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                            }
                        }
                    }
                }
            }
        } else if(!Constants.isLibraryActive) {
            Crashlytics.log("FacialInstruction" + "not attached to an activity.");
        }
    }

    @OnClick(R.id.fragment_facial_instructions_bt_cancel)
    public void onCancelClick() {
        if(isAdded()) {
            UploadService.processLog(requireContext(), "facial_back_clicked");
        } else if(!Constants.isLibraryActive){
            Crashlytics.log("FacialInstruction" + "not attached to an activity.");
        }
        // A non-zero LIBRARY_FLAG calls IDPalFragmentChannel.popUp(); zero finishes the host
        // activity. This runs even when the fragment is detached, and in that case
        // requireActivity() would throw.
        if(Constants.LIBRARY_FLAG!=0)
            IDPalFragmentChannel.popUp();
        else
            requireActivity().finish();
    }



    /**
     * Returns true only when CAMERA is granted and asks for nothing itself; requesting is left to
     * the callers.
     */
    private boolean checkAndRequestPermissions() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);

        if(hasCameraPermission == PackageManager.PERMISSION_GRANTED){
            return hasCameraPermission == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the code-100 request, and only when its first permission is CAMERA, so
        // empty result arrays from a cancelled request are ignored.
        if(requestCode==100&&permissions.length>0&&grantResults.length>0&&permissions[0].equals(Manifest.permission.CAMERA)) {
            // 0 is the value of PackageManager.PERMISSION_GRANTED.
            if(grantResults[0]==0){
                AcuantCaptureActivity.start(requireActivity(), new FacialConfig());
            }
        }
    }

    public static FacialInstructionFragment newInstance() {
        return new FacialInstructionFragment();
    }

    @Override
    public void setTitle() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void dispose() {

    }
}
