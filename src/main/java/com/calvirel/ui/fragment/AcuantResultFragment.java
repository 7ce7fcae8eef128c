/*
 * Shows the captured document photo for review and passes the user's choice to accept or retake it
 * to the hosting activity through AcuantChannel. The card type and front-side flag come from the
 * saved state or from the arguments that newInstance builds. onResume asks the presenter to load,
 * and the presenter fills the image through showFrontImage and reveals the root through
 * showContent. Accepting goes through the presenter, whose onAccepted callback asks the host for
 * the back side or starts processing. Global Constants flags checked in onViewCreated can accept
 * at once or raise a blur or glare dialog whose only button retakes.
 */
package com.calvirel.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AcuantResultPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.Utils;

import javax.inject.Inject;

public class AcuantResultFragment extends BaseFragment implements IFragment, AcuantResultPresenter.View {
    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    private static final String KEY_CARD_TYPE = "key_card_type";
    private static final String KEY_IS_FRONT_SIDE = "key_is_front_side";
    private static final String FRAGMENT_NAME = "AcuantResult";

    @Inject
    AcuantResultPresenter acuantResultPresenter;

    /**
     * Stays null unless the context given to onAttach implements AcuantChannel; the retake, accept
     * and dialog paths all call through it.
     */
    private AcuantChannel acuantChannel;

    @Inject
    CacheRepository cacheRepository;

    @BindView(R.id.fragment_acuant_result_iv_front)
    ImageView ivFront;

    @BindView(R.id.fragment_acuant_result_tv_explanation)
    TextView tvMessage;

    @BindView(R.id.fragment_acuant_result_bt_retake)
    Button btnRetake;
    /**
     * A value of 2 selects passport text and passport log events; any other value uses the
     * plastic-card log events.
     */
    private int cardType;

    /**
     * After acceptance this flag decides between scanning the back side and processing, and it is
     * passed to retake so the host re-captures the same side.
     */
    private boolean isDriversLicenseFrontSide;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_acuant_results;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof AcuantChannel)
            acuantChannel = (AcuantChannel) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injector().inject(this);

        // The saved state is read first and the arguments are the fallback; if both are null,
        // cardType stays 0 and the flag stays false.
        Bundle bundle = savedInstanceState;
        if (bundle == null)
            bundle = getArguments();

        if (bundle != null) {
            cardType = bundle.getInt(KEY_CARD_TYPE, 0);
            isDriversLicenseFrontSide = bundle.getBoolean(KEY_IS_FRONT_SIDE, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root stays hidden until the presenter calls showContent, so the screen does not
        // appear before the image is ready.
        view.setVisibility(View.INVISIBLE);

        acuantResultPresenter.setView(this);

        // card type 2 is a passport
        tvMessage.setText(Utils.getLocalizedString(cardType == 2 ?
                "idpal_make_sure_all_the_text_is_readable" : "idpal_make_sure_all_the_text_on_the_id_image_is_readable"));

        Button btnUseThisPhoto = view.findViewById(R.id.fragment_acuant_result_bt_accept);
        btnUseThisPhoto.setText(Utils.getLocalizedString("idpal_accept"));
        if(Constants.PRIMARY_COLOR!=null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR))
        {
            if(isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), btnUseThisPhoto);
            }else if(!Constants.isLibraryActive){
                Crashlytics.log("AcuantResultnot attached to an activity.");
            }
        }
        // Auto-accept for a passport once the attempts flag is set, or for card type 0 once
        // retries exceed the maximum; the test is strict, so with a maximum of 3 a retry count of
        // 4 accepts and 3 does not.
        if(cardType== 2 && Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED )
            onAcceptClick();
        else if (cardType== 0 && Constants.DOCUMENT_RETRY>Constants.MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS)
        {
            onAcceptClick();
        }
        // The sharpness and glare checks are independent, so both dialogs can open for one photo;
        // neither opens once the maximum number of attempts is reached.
        if(Constants.SHARPNESS_GRADE_ACUANT<Constants.SHARPNESS_GRADE_SERVICE && !Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED)
        {
            AlertGS(1);
            Constants.IS_DOCUMENT_DETECTED=true;
        }
        if(Constants.GLARE_GRADE_ACUANT<Constants.GLARE_GRADE_SERVICE && !Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED)
        {
            AlertGS(2);
            Constants.IS_DOCUMENT_DETECTED=true;
        }
        btnRetake.setText(Utils.getLocalizedString("idpal_retake_photo"));
    }



    @Override
    public void dispose() {
        acuantResultPresenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the presenter reloads the image each time the fragment returns
        // to the foreground.
        acuantResultPresenter.load(cardType, isDriversLicenseFrontSide);

    }

    @Override
    public void showFrontImage(Bitmap frontImage) {
        ivFront.setImageBitmap(frontImage);
    }

    @Override
    public void showContent() {
        view.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fragment_acuant_result_bt_retake)
    void onRetakeClick() {
        if(isAdded()) {
            if (cardType== 2)
                UploadService.processLog(requireContext(), "passport_retake_clicked");
            else
                UploadService.processLog(requireContext(), "plastic_retake_clicked");
        }else if(!Constants.isLibraryActive){
            Crashlytics.log("AcuantResultnot attached to an activity.");
        }

        acuantChannel.retake(isDriversLicenseFrontSide);
    }

    /**
     * Called by the accept button and also directly from onViewCreated when the attempt limits
     * force acceptance.
     */
    @OnClick(R.id.fragment_acuant_result_bt_accept)
    void onAcceptClick() {
        if(isAdded()) {
            if (cardType== 2)
                UploadService.processLog(requireContext(), "passport_accept_clicked");
            else
                UploadService.processLog(requireContext(), "plastic_accept_clicked");
        }else if(!Constants.isLibraryActive){
            Crashlytics.log("AcuantResultnot attached to an activity.");
        }

        acuantResultPresenter.accept(cardType, isDriversLicenseFrontSide);
    }

    /**
     * Presenter callback once acceptance is done: a front side leads to the back-side scan, and
     * any other case, passports included, goes to processing.
     */
    @Override
    public void onAccepted(int cardType, boolean isDriversLicenseFrontSide) {
        if(isDriversLicenseFrontSide) {
            acuantChannel.scanDriversLicenceBackSide();
        } else {
            acuantChannel.executeProcessing();
        }
    }

    @Override
    public void setTitle() {

    }
    /**
     * An argument of 1 shows the blur message and 2 the glare message; any other value leaves the
     * message empty. The dialog cannot be cancelled, so retake is the only way out, and it is
     * shown only while the static HomeActivity instance is alive.
     */
    public void AlertGS(int i)
    {
        String message = "";
        if(i==1)
        {
            message = Utils.getLocalizedString("idpal_image_captured_is_blurry");
        }
        else if(i==2)
        {
            message= Utils.getLocalizedString("idpal_excessive_glare");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(Utils.getLocalizedString("idpal_oops"));
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(Utils.getLocalizedString("idpal_retake"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                acuantChannel.retake(isDriversLicenseFrontSide);
                dialog.dismiss();
            }
        });
        if(HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing() && !HomeActivity.homeActivity.isDestroyed())
        builder.show();
    }

    public static AcuantResultFragment newInstance(int cardType, boolean isDriversLicenseFrontSide) {
        AcuantResultFragment acuantResultFragment = new AcuantResultFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CARD_TYPE, cardType);
        bundle.putBoolean(KEY_IS_FRONT_SIDE, isDriversLicenseFrontSide);
        acuantResultFragment.setArguments(bundle);

        return acuantResultFragment;
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
