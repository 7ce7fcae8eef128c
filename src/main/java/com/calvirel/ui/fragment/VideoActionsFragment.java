/*
 * Runs the video step screen: localized instructions, an example-video item, a passport-video item
 * and a continue button. The injected presenter decides passport and continue state and reports it
 * back through the View callbacks implemented here. onCreate injects dependencies and registers
 * the fragment with the presenter, onViewCreated styles and labels the views, and onResume marks
 * the example checked and asks the presenter to refresh both states. The passport item needs the
 * record-audio permission before capture opens, and continue reports step two to
 * IDPalFragmentChannel. The progress dialog is built lazily and dismissed when the view is
 * destroyed.
 */
package com.calvirel.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.VideoActionsPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.view.ActionItemLayout;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import java.util.Objects;

import javax.inject.Inject;

public class VideoActionsFragment extends BaseFragment implements IFragment, VideoActionsPresenter.View {
    private static final String FRAGMENT_NAME = "VideoActions";
    /**
     * Request code for the audio permission; onRequestPermissionsResult compares the incoming int
     * against it, which unboxes this Integer.
     */
    static final Integer AUDIO_EXST = 231;
    @BindView(R.id.ailExample)
    ActionItemLayout ailExample;
    @BindView(R.id.ailPassport)
    ActionItemLayout ailPassport;
    @BindView(R.id.btContinue)
    Button btContinue;
    @BindView(R.id.tv_labelTwo)
    TextView tv_labelTwo;
    @BindView(R.id.tv_labelOne)
    TextView tv_labelOne;
    @BindView(R.id.videopowerby)
    ImageView videopowerby;
    @BindView(R.id.tvOptionLabel)
    TextView tvOptionLabel;

    @Inject
    CacheRepository cacheRepository;
    @Inject
    VideoActionsPresenter videoActionsPresenter;
    /**
     * Created on the first showProgress call while attached, reused by later calls, and dismissed
     * and nulled in onDestroyView.
     */
    private ProgressDialog progressDialog;

    public static VideoActionsFragment newInstance() {
        return new VideoActionsFragment();
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videos_actions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before setView, because videoActionsPresenter is null until the
        // injector fills it.
        injector().inject(this);
        videoActionsPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The continue button gets the primary style only when a primary colour is configured and
        // the fragment is attached. Otherwise the detached case is logged to Crashlytics unless
        // isLibraryActive is set.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), btContinue);

            } else {
                if (!Constants.isLibraryActive)
                Crashlytics.log("VideoActionsnot attached to an activity.");
            }
        }
        ImageView ivLogo = view.findViewById(R.id.fragment_start_iv_logo);
        String densityName = DeviceInfo.getDeviceDensity(requireActivity());
        String[] logoBounds = densityName.split("@");
        // Logo and powered-by visibility change only when a company logo is set. POWERED_BY_IDPAL
        // equal to 1 hides the powered-by image; any other value shows it.
        if (!TextUtils.isEmpty(Constants.companyLogo)) {
            if (Constants.POWERED_BY_IDPAL != 1) {
                videopowerby.setVisibility(View.VISIBLE);
            } else {
                videopowerby.setVisibility(View.GONE);
            }
            Bitmap image = Constants.companyLogoBitmap;
            ivLogo.setImageBitmap(image);
        }


        // The header belongs to the static home activity reference and is shown only when that
        // reference is set.
        if (HomeActivity.homeActivity != null)
            HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);

        // Every label comes from Utils.getLocalizedString by key rather than from layout text.
        tv_labelOne.setText(Utils.getLocalizedString("idpal_take_a_short_video"));
        tv_labelTwo.setText(Utils.getLocalizedString("idpal_video_recording_explanation"));

        ailPassport.setTitleText(Utils.getLocalizedString("idpal_passport"));
        ailPassport.setSubtitleText(Utils.getLocalizedString("idpal_opened_at_the_id_page"));

        btContinue.setText(Utils.getLocalizedString("idpal_continue"));
        tvOptionLabel.setText(Utils.getLocalizedString("idpal_step_2_of_3"));

        ailExample.setTitleText(Utils.getLocalizedString("idpal_example_video"));
        ailExample.setSubtitleText(Utils.getLocalizedString("idpal_see_what_you_need_to_do"));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The example item is re-checked on every resume. The presenter calls that follow drive
        // the passport check and the continue button through setPassportAs... and
        // enable/disableContinuing.
        ailExample.setChecked(true);
        videoActionsPresenter.handlePassportStatus();
        videoActionsPresenter.handleContinuingStatus();
    }

    @OnClick(R.id.ailExample)
    void onExampleVideoClick() {
            // Logging and starting the player both need a context, so both are skipped when the
            // fragment is detached.
            if(isAdded()){
                UploadService.processLog(requireContext(),"example_video_action_clicked");
                PlayVideoDialogActivity.start(requireContext());
            }else{
                if (!Constants.isLibraryActive)
                    Crashlytics.log("VideoActionsnot attached to an activity.");
            }

    }

    @OnClick(R.id.ailPassport)
    void onPassportClick() {
        if(isAdded()){
            UploadService.processLog(requireContext(),"passport_video_clicked");
        }else{
            if (!Constants.isLibraryActive)
                Crashlytics.log("VideoActionsnot attached to an activity.");
        }
        // Whether capture opens now or after a permission prompt is decided inside
        // askForPermission.
        askForPermission();
    }

    @OnClick(R.id.btContinue)
    void onContinueClick() {

        if(isAdded()){
            UploadService.processLog(requireContext(),"video_continue_clicked");
        }else{
            if(!Constants.isLibraryActive)
                Crashlytics.log("VideoActionsnot attached to an activity.");
        }
        // Step two is reported to the channel whether or not the log call above ran.
        IDPalFragmentChannel.onContinue(ContinueStepEnum.TWO);
    }

    @Override
    public void dispose() {
        videoActionsPresenter.dispose();
    }

    @Override
    public void Alert() {
        // The dialog is not cancelable, so only its OK button, which just dismisses it, closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                .setTitle(Utils.getLocalizedString("idpal_oops"))
                .setCancelable(false)
                .setMessage(Utils.getLocalizedString("idpal_invalid_details"))
                .setPositiveButton(Utils.getLocalizedString("idpal_ok"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    public void showProgress(int message) {
        // message is a string resource id resolved with getString. Title and message are set only
        // when the dialog is first built, so a later call with a different id shows the first
        // message again.
        if (progressDialog == null) {
            if(isAdded())
            {
                progressDialog = new ProgressDialog(requireContext());
                progressDialog.setTitle(Utils.getLocalizedString("idpal_please_wait"));
                progressDialog.setMessage(getString(message));
                progressDialog.setCancelable(false);
            } else {
                if (!Constants.isLibraryActive)
                    Crashlytics.log("VideoActionsnot attached to an activity.");
            }
        }
        // If the first call came while detached, no dialog exists and nothing is shown.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // hide keeps the dialog for reuse by showProgress; only onDestroyView dismisses it.
            progressDialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super.onDestroyView so the dialog window does not outlive the view.
        // Nulling it makes the next view build a new dialog with a fresh context.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void close() {
        IDPalFragmentChannel.popUp();
    }

    @Override
    public void setTitle() {
        // not implemented
    }

    @Override
    public void showStartScreen() {
        IDPalFragmentChannel.showHome();
    }

    @Override
    public void setPassportAsChecked() {
        ailPassport.setChecked(true);
    }

    @Override
    public void setPassportAsUnchecked() {
        ailPassport.setChecked(false);
    }

    @Override
    public void enableContinuing() {
        btContinue.setEnabled(true);
        // Full alpha restores the button's normal look; disableContinuing dims it to 0.3.
        btContinue.setAlpha(1.0f);
    }

    @Override
    public void disableContinuing() {
        btContinue.setEnabled(false);
        btContinue.setAlpha(0.3f);
    }

    private void askForPermission() {
        // If the permission is already granted, capture opens at once; otherwise the system
        // prompt's answer arrives in onRequestPermissionsResult under AUDIO_EXST.
        if (ContextCompat.checkSelfPermission(
                Objects.requireNonNull(requireActivity()),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) { // when permission not granted
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_EXST); // Requesting the permission
        } else { // when permission granted
            IDPalFragmentChannel.openPassportVideoCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        if (permsRequestCode == AUDIO_EXST) {
            // Only one permission is requested, so only the first result is checked. An empty
            // array, as from a cancelled prompt, is treated as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IDPalFragmentChannel.openPassportVideoCapture();
            } else {
                Toast.makeText(requireContext(), Utils.getLocalizedString("idpal_audio_permission_denied"), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
