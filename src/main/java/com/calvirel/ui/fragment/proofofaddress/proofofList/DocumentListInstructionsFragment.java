/*
 * Shows instructions before the document-list photo is taken: it fills the description and button
 * labels, optionally styles the take-picture button, and makes the shared header visible. Tapping
 * take picture logs an event and checks the camera and storage permissions, requesting both if
 * needed. Once both are granted, it asks IDPalFragmentChannel to open the capture screen. Cancel
 * logs an event, then either pops back through the channel or finishes the host activity,
 * depending on Constants.LIBRARY_FLAG.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import java.util.Objects;

public class DocumentListInstructionsFragment extends BaseFragment implements IFragment {

    private static final String FRAGMENT_NAME = "ProofOfAddressInstructions";
    /**
     * onRequestPermissionsResult matches results against this code; results for any other code are
     * ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    @BindView(R.id.fragment_proof_of_address_instructions_tv_description)
    TextView textDecrpt;

    @BindView(R.id.fragment_proof_of_address_instructions_bt_cancel)
    Button btnCancel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Constants.DOCUMENTS_TITLE is used when it is not empty; otherwise the localized default
        // text is shown.
        if (!Constants.DOCUMENTS_TITLE.isEmpty())
            textDecrpt.setText(Constants.DOCUMENTS_TITLE);
        else
            textDecrpt.setText(Utils.getLocalizedString("idpal_ensure_its_dated_within_the_last_three_months"));

        Button button = view.findViewById(R.id.fragment_proof_of_address_instructions_bt_take_pictures);
        button.setText(Utils.getLocalizedString("idpal_take_picture"));

        // Styling is applied only when Constants.PRIMARY_COLOR holds a non-empty value and the
        // fragment is attached, since requireContext throws when it is not.
        if (Constants.PRIMARY_COLOR != null) {
            if (!TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
                if (isAdded()) {
                    DeviceInfo.primaryButtonStyle(requireContext(), button);
                } else {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
                    }
                }
            }
        }

        // Restores the header that DocumentListCaptureFragment hides.
        HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);
        btnCancel.setText(Utils.getLocalizedString("idpal_cancel"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_list_instructions;
    }

    @Override
    public void dispose() {

    }

    @OnClick(R.id.fragment_proof_of_address_instructions_bt_take_pictures)
    public void onTakeProofOfAddressClick() {
        if (isAdded()) {
            // The event is logged only while the fragment is attached; checkPermission below still
            // runs and repeats the same attach check.
            UploadService.processLog(requireContext(), "POA_list_take_picture_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
        }

        checkPermission();
    }

    @OnClick(R.id.fragment_proof_of_address_instructions_bt_cancel)
    public void onCancelClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_list_instruction_back_clicked");
            // A nonzero LIBRARY_FLAG pops this screen through the channel, and zero finishes the
            // whole host activity.
            if (Constants.LIBRARY_FLAG != 0) {
                IDPalFragmentChannel.popUp();
            } else {
                requireActivity().finish();
            }
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
        }
    }

    private void takeProofOfAddress() {
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openProofOfListCapture();
        }
    }

    public static DocumentListInstructionsFragment newInstance() {
        return new DocumentListInstructionsFragment();
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE: {
                // An empty grantResults array, which arrives when the request is interrupted, does
                // nothing. Index 0 is CAMERA and index 1 is WRITE_EXTERNAL_STORAGE, matching the
                // order requested in checkPermission. A camera denial is reported before storage
                // is looked at.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            takeProofOfAddress();
                        } else {
                            Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_storage_permission_denied"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_camera_permission_denied"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    protected void checkPermission() {
        if (isAdded()) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
            // PERMISSION_GRANTED only when both are granted. For example, camera granted (0) plus
            // storage denied (-1) gives -1, and both permissions are requested.
            if ((ContextCompat.checkSelfPermission(Objects.requireNonNull(requireActivity()), Manifest.permission.CAMERA) +
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are asked for together, and the answer arrives in
                // onRequestPermissionsResult with this request code.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CODE);
            } else {
                takeProofOfAddress();
            }
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
        }
    }
}
