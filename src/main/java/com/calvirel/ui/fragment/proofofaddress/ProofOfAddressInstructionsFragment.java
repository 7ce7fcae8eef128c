/*
 * Shows the proof-of-address instructions screen and starts the capture. When the view is created
 * it sets the description, the localized button labels and the optional primary-color styling. The
 * capture button logs its click and runs the camera and storage permission check. The capture
 * screen is opened through the fragment channel only when both permissions are held, either
 * already or after the system dialog answers request code 123. The cancel button logs its click
 * and leaves the screen in one of two ways, chosen by Constants.LIBRARY_FLAG.
 */
package com.calvirel.ui.fragment.proofofaddress;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class ProofOfAddressInstructionsFragment extends BaseFragment implements IFragment {
    /**
     * Request code sent with requestPermissions; results carrying any other code are ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    private static final String FRAGMENT_NAME = "ProofOfAddressInstructions";
    @BindView(R.id.fragment_proof_of_address_instructions_tv_description)
    TextView textDecrpt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_instructions;
    }

    @OnClick(R.id.fragment_proof_of_address_instructions_bt_take_pictures)
    public void onTakeProofOfAddressClick() {
        // Logging runs only while attached, because requireContext throws when the fragment is
        // detached; the permission check below runs either way and repeats the attachment test
        // itself.
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_take_picture_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofOfAddressInstructions"+"not attached to an activity.");
            }
        }
        checkPermission();
    }

    @OnClick(R.id.fragment_proof_of_address_instructions_bt_cancel)
    public void onCancelClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_instruction_back_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofOfAddressInstructions"+"not attached to an activity.");
            }
        }
        // A non-zero LIBRARY_FLAG pops back through the fragment channel; zero finishes the whole
        // host activity instead.
        if (Constants.LIBRARY_FLAG != 0) {
            IDPalFragmentChannel.popUp();
        } else {
            requireActivity().finish();
        }
    }

    private void takeProofOfAddress() {
        // With no channel set, nothing happens even after both permissions are granted.
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openProofOfAddressCaptureScreen();
        }
    }

    public static ProofOfAddressInstructionsFragment newInstance() {
        return new ProofOfAddressInstructionsFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-empty DOCUMENTS_TITLE replaces the default localized description.
        if (!Constants.DOCUMENTS_TITLE.isEmpty()) {
            textDecrpt.setText(Constants.DOCUMENTS_TITLE);
        } else {
            textDecrpt.setText(Utils.getLocalizedString("idpal_issued_within_last_three_months"));
        }
        Button btnTakePictures = view.findViewById(R.id.fragment_proof_of_address_instructions_bt_take_pictures);
        btnTakePictures.setText(Utils.getLocalizedString("idpal_take_picture"));
        // Styling needs both a configured primary color and an attached fragment, since it takes a
        // context.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty((Constants.PRIMARY_COLOR))) {
            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(),btnTakePictures);
            } else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("ProofOfAddressInstructions"+"not attached to an activity.");
                }
            }
        }
        HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);

        btnCancel.setText(Utils.getLocalizedString("idpal_cancel"));
    }

    @BindView(R.id.fragment_proof_of_address_instructions_bt_cancel)
    Button btnCancel;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Entries are read in request order, camera first and storage second. A camera denial
        // shows the camera toast, and a storage denial after a camera grant shows the storage
        // toast. An empty result array, as from an interrupted dialog, does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            if ((grantResults.length > 0)) {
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

    protected void checkPermission() {
        if (isAdded()) {
            // Permission results are 0 for granted and -1 for denied, so the sum equals
            // PERMISSION_GRANTED only when both are granted; camera granted with storage denied
            // gives -1, which requests both again.
            if ((ContextCompat.checkSelfPermission(Objects.requireNonNull(requireActivity()), Manifest.permission.CAMERA) +
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                // The fragment's own requestPermissions routes the answer to
                // onRequestPermissionsResult above.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CODE);
            } else {
                takeProofOfAddress();
            }

        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofOfAddressInstructions"+"not attached to an activity.");
            }
        }

    }

    @Override
    public void dispose() {

    }

    @Override
    public void setTitle() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
