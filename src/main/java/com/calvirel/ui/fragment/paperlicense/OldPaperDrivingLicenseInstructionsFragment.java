/*
 * Shows capture instructions for an old paper driving licence, styles and localises its buttons,
 * and puts camera and storage permissions in front of the move to the paper-licence capture
 * screen. A tap on the picture button logs the click. checkPermission then either asks for both
 * permissions or goes straight to takeProofOfAddress, and the permission callback reaches that
 * method only when both are granted. takeProofOfAddress clears a stored picture, may reset the
 * shared Constants.CARD_USER_DETAILS and asks IDPalFragmentChannel to open the paper licence
 * screen. Cancel logs the tap and pops the screen.
 */
package com.calvirel.ui.fragment.paperlicense;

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
import com.calvirel.domain.model.CardUserDetails;
import com.calvirel.domain.model.Gender;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AcuantCapturePresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class OldPaperDrivingLicenseInstructionsFragment extends BaseFragment implements IFragment {

    private static final String FRAGMENT_NAME = "OldPaperCaptureInstruction";
    /**
     * Request code matched in onRequestPermissionsResult; results for any other code fall through
     * the switch and are ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 123;

    @Inject
    AcuantCapturePresenter acuantCapturePresenter;
    @Inject
    CacheRepository cacheRepository;
    @BindView(R.id.fragment_oldpaper_driving_license_instructions_tv_description)
    TextView tvDescription;
    @BindView(R.id.fragment_driving_license_instructions_bt_cancel)
    Button btnCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oldpaper_driving_license_instructions;
    }

    public static OldPaperDrivingLicenseInstructionsFragment newInstance() {
        return new OldPaperDrivingLicenseInstructionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so acuantCapturePresenter is set before any click handler can
        // reach takeProofOfAddress.
        injector().inject(this);
    }



    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The picture button is looked up here because only its click handler, not a field, is
        // bound for this id.
        Button button = view.findViewById(R.id.fragment_oldpaper_driving_license_instructions_bt_old_paper);
        // The else belongs to the inner isAdded check, so the not-attached log is written only
        // when a primary colour is set and the fragment is detached; with no colour set, neither
        // branch runs.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR))
            if (isAdded())
                DeviceInfo.primaryButtonStyle(requireContext(), button);
            else
                if (!Constants.isLibraryActive)
                    Crashlytics.log(FRAGMENT_NAME+"not attached to an activity.");

        // Makes the header of the activity held in the static HomeActivity.homeActivity visible
        // for this screen.
        HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);

        // Two localised strings joined by a newline form the two-line description.
        tvDescription.setText(Utils.getLocalizedString("idpal_place_document_on_flat_surface") + "\n" + Utils.getLocalizedString("idpal_ensure_the_pages_fit_within_the_frame"));
        button.setText(Utils.getLocalizedString("idpal_take_picture"));
        btnCancel.setText(Utils.getLocalizedString("idpal_cancel"));
    }

    @OnClick(R.id.fragment_oldpaper_driving_license_instructions_bt_old_paper)
    public void onOldPaperCaptureLicenceClick() {
        // The click is logged only while attached, since requireContext throws when the fragment
        // is detached; the permission check follows in both cases.
        if (isAdded())
            UploadService.processLog(requireContext(),"laminated_take_picture_clicked");
        else
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME+"not attached to an activity.");
        checkPermission();
    }

    @OnClick(R.id.fragment_driving_license_instructions_bt_cancel)
    public void onCancelClick(){
        if (isAdded())
            UploadService.processLog(requireContext(),"laminated_instruction_back_clicked");
        else
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME+"not attached to an activity.");
        // Returns to the previous screen through IDPalFragmentChannel.
        IDPalFragmentChannel.popUp();
    }

    /**
     * Reached only when camera and storage permission are both held, either directly from
     * checkPermission or from the permission callback.
     */
    private void takeProofOfAddress() {
        acuantCapturePresenter.deletePicture(0, true, false);
        // When the driving licence option is checked and the passport option is not, the shared
        // card details are replaced with a blank record, so values from an earlier capture are not
        // carried into this one.
        if (Constants.DRVINGLICENSE_CHECKED && !Constants.PASSPORT_CHECKED) {
            Constants.CARD_USER_DETAILS = new CardUserDetails("","",null,"","","",Gender.NONE,"",false,false,"","","","");
        }
        // The null check means nothing opens if the channel is not set, though the picture has
        // already been deleted by then.
        if (IDPalFragmentChannel != null) {
            IDPalFragmentChannel.openPaperLicenseScreen();
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE:
                // An empty result array is ignored with no toast; index 0 is camera and index 1
                // storage, matching the order of the array built in checkPermission.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            takeProofOfAddress();
                        } else {
                            // storage permission denied
                            Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_storage_permission_denied"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // camera permission denied
                        Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_camera_permission_denied"), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    protected void checkPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted: granted plus granted gives 0 and skips the request, while granted plus denied
        // gives -1 and asks for both again.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(requireActivity()), Manifest.permission.CAMERA)
                + ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The fragment's own requestPermissions is used so the result comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(permissions, MY_PERMISSIONS_REQUEST_CODE);
        } else {
            takeProofOfAddress();
        }
    }
}
