/*
 * Shows an error screen explaining that the passport was held too far away, then lets the user go
 * back. On view creation it styles the continue button, refreshes the shared
 * Constants.ONE_PAGE_PASSPORT_CHECK from the cache repository, picks the sample image from that
 * value and sets localised texts. Both buttons pop the screen through IDPalFragmentChannel.
 */
package com.calvirel.ui.fragment.passport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import javax.inject.Inject;

public class PassportErrorInstructionsFragment extends BaseFragment implements IFragment {

    private static final String FRAGMENT_NAME = "PassportErrorInstructions";
    @Inject
    CacheRepository cacheRepository;
    @BindView(R.id.fragment_passport_err_instructions_bt_take_pictures)
    Button btContinue;
    @BindView(R.id.fragment_passport_err_instructions_iv_sample)
    ImageView ivPassport;
    @BindView(R.id.fragment_passport_err_instructions_tv_description)
    TextView tvDescription;
    @BindView(R.id.fragment_passport_err_instructions_bt_cancel)
    Button btnCancel;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passport__error_instructions;
    }

    public static PassportErrorInstructionsFragment newInstance() {
        return new PassportErrorInstructionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection in onCreate sets cacheRepository before onViewCreated reads from it.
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
        // The else binds to isAdded, so the detach log appears only when a colour is set and the
        // fragment is not attached.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR))
            if (isAdded())
                DeviceInfo.primaryButtonStyle(requireContext(), btContinue);
            else
                if (!Constants.isLibraryActive)
                    Crashlytics.log(FRAGMENT_NAME+"not attached to an activity.");
        // The cached value is written into the shared constant each time the view is created, so
        // other code reading the constant sees the latest cached value.
        Constants.ONE_PAGE_PASSPORT_CHECK = cacheRepository.getOnePagePassportCheck();
        // Only the value 1 swaps in the double-page error sample; any other value keeps the
        // layout's default image.
        if (Constants.ONE_PAGE_PASSPORT_CHECK == 1)
            ivPassport.setImageDrawable(getResources().getDrawable(R.drawable.passport_error_double));
        tvDescription.setText(Utils.getLocalizedString("idpal_document_is_held_too_far"));
        btContinue.setText(Utils.getLocalizedString("idpal_continue"));
        btnCancel.setText(Utils.getLocalizedString("idpal_cancel"));
    }
    /**
     * Continue and cancel behave the same: both return to the previous screen.
     */
    @OnClick(R.id.fragment_passport_err_instructions_bt_take_pictures)
    public void onTakePictureClick() {
        IDPalFragmentChannel.popUp();
    }
    @OnClick(R.id.fragment_passport_err_instructions_bt_cancel)
    public void onCancelClick() {
        IDPalFragmentChannel.popUp();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
