package com.calvirel.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import javax.inject.Inject;

/**
 * Last screen after the upload: thanks the user and shows the reference of the submission just
 * made. Done, like the back key on this screen, returns to the start screen.
 */
public class SuccessFragment extends BaseFragment implements IFragment {

    private static final String FRAGMENT_NAME = "SuccessFragment";

    @Inject
    CacheRepository cacheRepository;

    public static SuccessFragment newInstance() {
        return new SuccessFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // HomeActivity's back key reads this flag to go home instead of popping.
        Constants.isSuccessScreen = true;
        TextView tvTitle = view.findViewById(R.id.fragment_success_tv_title);
        TextView tvMessage = view.findViewById(R.id.fragment_success_tv_message);
        TextView tvReference = view.findViewById(R.id.fragment_success_tv_reference);
        Button btDone = view.findViewById(R.id.fragment_success_bt_done);
        tvTitle.setText(Utils.getLocalizedString("idpal_thank_you"));
        tvMessage.setText(Utils.getLocalizedString("idpal_upload_completed"));
        // The upload saved the id the server gave this submission.
        tvReference.setText(String.valueOf(cacheRepository.getLastSubmissionId()));
        btDone.setText(Utils.getLocalizedString("idpal_continue"));
        if (!TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            DeviceInfo.primaryButtonStyle(requireContext(), btDone);
        }
        btDone.setOnClickListener(v -> {
            Constants.isSuccessScreen = false;
            IDPalFragmentChannel.showHome();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success;
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void dispose() {
    }
}
