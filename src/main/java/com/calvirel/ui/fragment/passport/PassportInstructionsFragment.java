/*
 * Shows the passport capture instructions screen with localized texts and a sample image, and
 * starts the camera capture when the user asks for it. onCreate injects cacheRepository, which
 * onViewCreated then reads to pick the sample image. A take-picture click checks the network
 * first, then the shared attempt counters in Constants. It then either starts
 * AcuantCaptureActivity or shows an alert. onResume shows a one-time alert when
 * Constants.document_not_detected is nonzero, and its OK button leads to the passport error
 * screen.
 */
package com.calvirel.ui.fragment.passport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.acuant.model.PassportAcuantConfig;
import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.AcuantCaptureActivity;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.ui.fragment.about.AboutFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import javax.inject.Inject;

public class PassportInstructionsFragment extends BaseFragment implements IFragment {

    /**
     * Returned by getFragmentName and put directly in front of the Crashlytics "not attached"
     * text, with nothing between them.
     */
    private static final String FRAGMENT_NAME = "DrivingLicenseInstructions";


    @BindView(R.id.fragment_passport_instructions_iv_sample)
    ImageView ivPassport;

    @BindView(R.id.fragment_passport_instructions_tv_description)
    TextView tvDescription;

    @BindView(R.id.fragment_passport_instructions_bt_cancel)
    Button btnCancel;

    /**
     * Built once when the fragment object is created, by putting Constants.BUSSINESS_NAME into the
     * localized template. It is reused both as Constants.LOG_ERROR_MESSAGE and as the dialog text
     * when the attempt limit is reached.
     */
    private String msgAlert = String.format(Utils.getLocalizedString("idpal_please_complete_your_submission"),Constants.BUSSINESS_NAME);


    /**
     * Null until injector().inject(this) runs in onCreate, so it must not be read any earlier.
     */
    @Inject
    CacheRepository cacheRepository;

    @Override
    public void dispose() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onViewCreated, which calls getOnePagePassportCheck on the injected
        // repository.
        injector().inject(this);

        if (!Constants.arrayCustom.isEmpty()) {
            Log.e("TAg", Constants.arrayCustom.toString());
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button button = view.findViewById(R.id.fragment_passport_instructions_bt_take_pictures);
        button.setText(Utils.getLocalizedString("idpal_take_picture"));
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            // requireContext throws when the fragment is detached, so styling runs only while
            // attached; otherwise a Crashlytics note is written unless Constants.isLibraryActive
            // is set.
            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), button);
            } else {
                if (!Constants.isLibraryActive)
                    Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
        }
        // Copies the cached setting into shared Constants. Only the value 1 swaps in the two-page
        // passport drawable; any other value keeps the image set by the layout.
        Constants.ONE_PAGE_PASSPORT_CHECK = cacheRepository.getOnePagePassportCheck();
        if (Constants.ONE_PAGE_PASSPORT_CHECK==1){
            ivPassport.setImageDrawable(getResources().getDrawable(R.drawable.passport_double));
        }
        tvDescription.setText(Utils.getLocalizedString("idpal_align_pages_with_white_corners"));
        btnCancel.setText(Utils.getLocalizedString("idpal_cancel"));

    }

    @OnClick(R.id.fragment_passport_instructions_bt_take_pictures)
    public void onTakePictureClick() {

        // The click is logged first; the capture flow below checks attachment again on its own.
        if (isAdded()) {
            UploadService.processLog(requireContext(), "passport_take_picture_clicked", true);
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }

        if ( isAdded()) {
            String text = AboutFragment.getNetworkClass(requireActivity());
            // Both "No Connection" and "?" count as offline. In that case only a dismissible
            // dialog is shown and no capture starts.
            if (text == "No Connection" || text == "?") {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
                builder.setCancelable(false);
                builder.setMessage(Utils.getLocalizedString("idpal_no_internet"));
                builder.setNegativeButton(Utils.getLocalizedString("idpal_ok"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // The dialog is skipped when the static HomeActivity.homeActivity is finishing or
                // destroyed.
                if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
                    builder.show();
            } else {
                // A nonzero USER_APP skips the attempt limit. Otherwise capture starts only while
                // attempts stay below the limit: with a count of 3, 2 attempts still capture, but
                // 3 attempts show the alert.
                if (Constants.USER_APP != 0) {
                    // Any stored "PassportVideo" entry is removed from the shared map, and the map
                    // is saved back to the cache before the new capture starts.
                    if (Constants.hm.containsKey("PassportVideo")) {
                        Constants.hm.remove("PassportVideo");
                        cacheRepository.sethashCaptureSize(Constants.hm);
                    }
                    AcuantCaptureActivity.start(requireActivity(), new PassportAcuantConfig());
                } else if (Constants.TOTAL_DOCUMENT_ATTEMPTED_PASSPORT < Constants.TOTAL_DOCUMENT_CAPTURE_COUNT) {

                    if (Constants.hm.containsKey("PassportVideo")) {
                        Constants.hm.remove("PassportVideo");
                        cacheRepository.sethashCaptureSize(Constants.hm);
                    }
                    AcuantCaptureActivity.start(requireActivity(), new PassportAcuantConfig());
                } else {
                    // At the limit, the error message is set and the event is logged before the
                    // alert appears. The alert's OK button pops this screen instead of capturing.
                    Constants.LOG_ERROR_MESSAGE = msgAlert;
                    if (isAdded()) {
                        UploadService.processLog(requireContext(), "passport_retry_capture_count_exceeds");
                    } else {
                        if (!Constants.isLibraryActive)
                            Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
                    }
                    final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setTitle(Utils.getLocalizedString("idpal_oops"));
                    builder.setCancelable(false);
                    builder.setMessage(msgAlert);
                    builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IDPalFragmentChannel.popUp();
                                    dialog.dismiss();
                                }
                            });
                    if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
                        builder.show();
                }
            }
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
    }

    /**
     * Logs the back click, then pops this fragment when LIBRARY_FLAG is nonzero, or else finishes
     * the host activity.
     */
    @OnClick(R.id.fragment_passport_instructions_bt_cancel)
    public void onCancelClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "passport_instruction_back_clicked");
        } else {
            if (!Constants.isLibraryActive)
                Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
        }
        if(Constants.LIBRARY_FLAG!=0)
            IDPalFragmentChannel.popUp();
        else {
            requireActivity().finish();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passport_instructions;
    }

    /**
     * Takes no arguments; every setting this screen uses comes from Constants and cacheRepository.
     */
    public static PassportInstructionsFragment newInstance() {
        return new PassportInstructionsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset to 0 before the dialog is built, so each nonzero value produces at
        // most one alert, even if the fragment is detached and nothing is shown.
        if (Constants.document_not_detected != 0) {
            Constants.document_not_detected = 0;

            if (isAdded()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(Utils.getLocalizedString("idpal_oops"));
                builder.setCancelable(false);
                builder.setMessage(Utils.getLocalizedString("idpal_document_not_detected"));
                builder.setPositiveButton(Utils.getLocalizedString("idpal_ok"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed first, and then the passport error
                                // screen opens.
                                IDPalFragmentChannel.openPassportError();
                            }
                        });
                if (!HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
                    builder.show();
            } else {
                if (!Constants.isLibraryActive)
                    Crashlytics.log(FRAGMENT_NAME + "not attached to an activity.");
            }
        }

    }



}
