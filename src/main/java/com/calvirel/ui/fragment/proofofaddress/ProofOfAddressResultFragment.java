/*
 * Shows a captured proof-of-address page and lets the user retake it, add another page or finish.
 * After its view exists the fragment registers itself with the presenter, and once the activity is
 * created it asks the presenter to load the image, which arrives as bytes in showProofOfAddress.
 * Accept and add-page clicks go to the presenter; onAccepted and onPageAdded implement the
 * presenter's View interface. Retake clears the stored page files itself and pops back. onAccepted
 * builds a PDF from Constants.PDF_ARRAY, records the required-document status in Constants and the
 * cache repository, then pops the channel three times.
 */
package com.calvirel.ui.fragment.proofofaddress;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.calvirel.R;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ProofOfAddressResultPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.GlideApp;
import com.calvirel.util.Utils;

import javax.inject.Inject;

public class ProofOfAddressResultFragment extends BaseFragment implements IFragment, ProofOfAddressResultPresenter.View {
    private static final String FRAGMENT_NAME = "ProofResult";
    @Inject
    ProofOfAddressResultPresenter proofOfAddressResultPresenter;
    @Inject
    CacheRepository cacheRepository;
    @BindView(R.id.fragment_proof_of_address_result_iv_main)
    ImageView ivMain;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_result;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here because onViewCreated runs before onActivityCreated, where
        // loadProofOfAddress is called.
        proofOfAddressResultPresenter.setView(this);
        Button btnAccept = view.findViewById(R.id.fragment_proof_of_address_result_bt_accept);
        btnAccept.setText(Utils.getLocalizedString("idpal_finish"));
        Button next_capture = view.findViewById(R.id.next_capture);
        next_capture.setText(Utils.getLocalizedString("idpal_add_page"));
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty((Constants.PRIMARY_COLOR))) {
            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), btnAccept);
                DeviceInfo.primaryButtonStyle(requireContext(), next_capture);
            } else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("ProofResult" + "not attached to an activity.");
                }
            }
        }

        // Hides add-page when one more page would reach the limit: with MAX_PAGE_CAPTURE_COUNT 3
        // and CAPTURED_COUNT 2, 3 <= 3 hides it, while CAPTURED_COUNT 1 gives 3 <= 2 and keeps it.
        if (Constants.MAX_PAGE_CAPTURE_COUNT <= (Constants.CAPTURED_COUNT + 1)) {
            next_capture.setVisibility(View.GONE);
        }

        HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);
        btnRetake.setText(Utils.getLocalizedString("idpal_retake_photo"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        proofOfAddressResultPresenter.loadProofOfAddress();
    }

    @Override
    public void showProofOfAddress(byte[] cachedImage) {
        // Both Glide caches are off, so each call decodes the given bytes rather than reusing a
        // cached image of an earlier page.
        GlideApp.with(this)
                .load(cachedImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivMain);
    }

    @Override
    public void dispose() {
        proofOfAddressResultPresenter.dispose();
    }

    @BindView(R.id.fragment_proof_of_address_result_bt_retake)
    Button btnRetake;

    @OnClick(R.id.fragment_proof_of_address_result_bt_retake)
    public void onRetakeClick() {
        // Removes every memoryFile entry whose name contains PPOAD. i steps back after each
        // removal because the next entry shifts into the same index, so adjacent matches at 1 and
        // 2 are both removed.
        for (int i = 0; i < Constants.memoryFile.size(); i++) {

            if (Constants.memoryFile.get(i).getFileName().contains("PPOAD")) {
                Constants.memoryFile.remove(i);
                i--;

            }
        }
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_retake_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofResult" + "not attached to an activity.");
            }
        }


        IDPalFragmentChannel.popUp();
    }

    @OnClick(R.id.fragment_proof_of_address_result_bt_accept)
    public void onAcceptClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_accept_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofResult" + "not attached to an activity.");
            }
        }
        proofOfAddressResultPresenter.accept();
    }

    @OnClick(R.id.next_capture)
    public void addPage() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_add_page_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofResult" + "not attached to an activity.");
            }
        }

        proofOfAddressResultPresenter.addPage();

    }

    @Override
    public void onAccepted() {
        // A PDF is built only when PDF_ARRAY has entries and the fragment is attached to supply a
        // context.
        if (Constants.PDF_ARRAY.size() != 0) {
            if (isAdded()) {
                Utils.createPDF(Constants.PDF_ARRAY, requireContext());
            } else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("ProofResult" + "not attached to an activity.");
                }
            }
        }
        // A requirement is marked captured and saved to the cache repository only when exactly one
        // document of the current kind is listed and DOCUMENT_STATUS names that kind. Any other
        // count leaves both statuses unchanged.
        if (Constants.PROOF_OF_ADDRESS_LIST.size() == 1 && Constants.DOCUMENT_STATUS.equalsIgnoreCase(Constants.KEY_PROOF_OF_ADDRESS)) {

            Constants.POA_REQUIRED_CAPTURED = true;
            cacheRepository.setPOAStatus(Constants.POA_REQUIRED_STATUS);
            Constants.PROOF_OF_ADDRESS_STATUS = Constants.KEY_PROOF_OF_ADDRESS;
            cacheRepository.setProofAddressItemMandatory(Constants.PROOF_OF_ADDRESS_STATUS);
        } else if (Constants.ADD_DOC_LIST.size() == 1 && Constants.DOCUMENT_STATUS.equalsIgnoreCase(Constants.KEY_ADDITIONAL_DOCUMENT)) {

            Constants.ADDITIONAL_DOCUMENT_STATUS = Constants.KEY_ADDITIONAL_DOCUMENT;
            cacheRepository.setAdditionalDocumentItemMandatory(Constants.ADDITIONAL_DOCUMENT_STATUS);
            Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = true;
            cacheRepository.setAddDocStatus(Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS);

        }


        // Three pops run unconditionally, after the status values above have been written.
        for (int i = 0; i < 3; i++) {
            IDPalFragmentChannel.popUp();
        }

    }


    @Override
    public void onPageAdded() {
        // A single pop here, against the three in onAccepted.
        IDPalFragmentChannel.popUp();
    }

    public static ProofOfAddressResultFragment newInstance() {
        return new ProofOfAddressResultFragment();
    }

    @Override
    public void setTitle() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
