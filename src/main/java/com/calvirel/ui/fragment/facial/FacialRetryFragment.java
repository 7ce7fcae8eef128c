/*
 * Shows a facial-capture retry screen with one retry button, labelled from
 * Utils.getLocalizedString and given the primary button style only when Constants.PRIMARY_COLOR is
 * non-empty. A retry click logs the event when the fragment is attached and then starts
 * AcuantCaptureActivity with a new FacialConfig.
 */
package com.calvirel.ui.fragment.facial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.acuant.model.FacialConfig;
import com.calvirel.data.Constants;
import com.calvirel.ui.AcuantCaptureActivity;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

public class FacialRetryFragment extends BaseFragment implements IFragment {

    private static final String FRAGMENT_NAME = "FacialRetry";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button button=view.findViewById(R.id.fragment_facial_result_bt_retry);
        button.setText(Utils.getLocalizedString("idpal_retry"));
        // The null test comes first, and TextUtils.isEmpty also returns true for null, so styling
        // happens only for a real colour string.
        if (Constants.PRIMARY_COLOR == null || TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            //Default render
        } else {
            if(isAdded())
            DeviceInfo.primaryButtonStyle(requireContext(),button);
            else if(!Constants.isLibraryActive)
                Crashlytics.log("FacialRetry" + "not attached to an activity.");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facial_retry;
    }

    @OnClick(R.id.fragment_facial_result_bt_retry)
    public void onRetryClick() {
        // Logging needs a Context, so it is skipped when the fragment is detached; in that case a
        // crash log is written only outside library mode.
        if(isAdded())
        UploadService.processLog(requireContext(), "facial_retry_clicked");
        else if(!Constants.isLibraryActive){
            Crashlytics.log("FacialRetry" + "not attached to an activity.");
        }
        // Unlike the instruction screen, no network check, attempt limit or camera-permission
        // check comes before the capture starts.
        AcuantCaptureActivity.start(requireActivity(), new FacialConfig());
    }

    public static FacialRetryFragment newInstance() {
        return new FacialRetryFragment();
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
