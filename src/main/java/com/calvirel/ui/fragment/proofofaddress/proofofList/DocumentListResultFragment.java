/*
 * Shows one captured proof-of-address page and lets the user retake it, add another page, or
 * finish the document, keeping the shared capture state in the static Constants lists in step.
 * Dependencies are injected in onCreate, and the fragment registers itself as the presenter's view
 * in onViewCreated. Only in onActivityCreated does it ask the presenter to load the page, whose
 * bytes arrive in showProofOfAddressItem. Button clicks log an event and hand the action to the
 * presenter, while onAccepted and onPageAdded are the View callbacks where the shared lists are
 * rewritten and the fragment channel is popped.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.calvirel.IdpalAndroidSdk;
import com.calvirel.R;
import com.calvirel.R2;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.model.PDFModel;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ProofOfAddressResultItemPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.GlideApp;
import com.calvirel.util.Utils;

import javax.inject.Inject;

public class DocumentListResultFragment extends BaseFragment implements IFragment, ProofOfAddressResultItemPresenter.View {

    private static final String FRAGMENT_NAME = "ProofResult";

    @Inject
    ProofOfAddressResultItemPresenter proofOfAddressResultItemPresenter;
    @BindView(R2.id.fragment_proof_of_address_result_iv_main)
    ImageView ivMain;

    @BindView(R2.id.fragment_proof_of_address_result_bt_retake)
    Button btnRetake;

    @Inject
    CacheRepository cacheRepository;
    IdpalAndroidSdk idpalAndroidSdk = new IdpalAndroidSdk();

    public static DocumentListResultFragment newInstance() {
        DocumentListResultFragment fragment = new DocumentListResultFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run here, before onViewCreated and onActivityCreated read the presenter
        // field.
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before loadProofOfAddress runs in onActivityCreated, so the loaded page bytes
        // have a view to go to.
        proofOfAddressResultItemPresenter.setView(this);
        Button btnAccept = view.findViewById(R.id.fragment_proof_of_address_result_bt_accept);
        btnAccept.setText(Utils.getLocalizedString("idpal_finish"));
        Button btnNextCapture = view.findViewById(R.id.next_capture);
        btnNextCapture.setText(Utils.getLocalizedString("idpal_add_page"));
        // Custom button styling is applied only when a primary color is configured, and
        // requireContext is called only while attached; a detached fragment is logged instead,
        // unless the library flag is set.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), btnAccept);
                DeviceInfo.primaryButtonStyle(requireContext(), btnNextCapture);

            } else if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofResultnot attached to an activity.");
            }
        }
        // Hides the add-page button when the page on screen would reach the limit, e.g. with
        // MAX_PAGE_CAPTURE_COUNT 3 and CAPTURED_COUNT 2, 3 <= 3 holds and the button is gone.
        if (Constants.MAX_PAGE_CAPTURE_COUNT <= (Constants.CAPTURED_COUNT + 1)) {
            btnNextCapture.setVisibility(View.GONE);
        }
        HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);
        btnRetake.setText(Utils.getLocalizedString("idpal_retake_photo"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        proofOfAddressResultItemPresenter.loadProofOfAddress();
    }

    @Override
    public void showProofOfAddressItem(byte[] byteArray) {
        // Both Glide caches are bypassed, so the picture is decoded from the bytes passed in
        // rather than taken from an earlier capture.
        GlideApp.with(this)
                .load(byteArray)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivMain);
    }

    @Override
    public void dispose() {
        proofOfAddressResultItemPresenter.dispose();
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_list_result;
    }

    @Override
    public void setTitle() {
    }

    @OnClick(R2.id.fragment_proof_of_address_result_bt_retake)
    public void onRetakeClick() {
        // Logging needs a context, so it runs only while attached; the retake itself goes ahead
        // either way.
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_list_retake_clicked");
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("ProofResultnot attached to an activity.");
        }
        // Drops the stored entry for the current document so the retake starts without it; file
        // names are matched ignoring case here, unlike the exact match in onAccepted.
        if (Constants.PROOF_OF_ADDRESS_LIST_ARRAY.size() > 0) {
            for (int arrayCount = 0; arrayCount < Constants.PROOF_OF_ADDRESS_LIST_ARRAY.size(); arrayCount++) {
                if (Constants.PROOF_OF_ADDRESS_LIST_ARRAY.get(arrayCount).getFileName().equalsIgnoreCase(Constants.DOCUMENT_ADDRESS_PARAM)) {
                    Constants.PROOF_OF_ADDRESS_LIST_ARRAY.remove(arrayCount);
                }
            }
        }
        IDPalFragmentChannel.popUp();
    }

    @OnClick(R2.id.fragment_proof_of_address_result_bt_accept)
    public void onAcceptClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_list_accept_clicked");
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("ProofResultnot attached to an activity.");
        }
        proofOfAddressResultItemPresenter.accept();
    }

    @OnClick(R2.id.next_capture)
    public void addPage() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "POA_list_add_page_clicked");
        } else if (!Constants.isLibraryActive) {
            Crashlytics.log("ProofResultnot attached to an activity.");
        }
        proofOfAddressResultItemPresenter.addPage();
    }

    @Override
    public void onAccepted() {
        // Marks each child document whose address param equals the current one as captured, and
        // records that param in CAPTURED_DOCUMENTS_PARAMS only if absent, so repeated accepts add
        // no duplicates.
        for (int i = 0; i < Constants.DOCUMENTS_CHILD_LIST.size(); i++) {
            String fileName = Constants.DOCUMENTS_CHILD_LIST.get(i).getAddressParam();
            if (Constants.DOCUMENT_ADDRESS_PARAM.equals(fileName)) {
                Constants.DOCUMENTS_CHILD_LIST.get(i).setCaptured(true);
                if (!Constants.CAPTURED_DOCUMENTS_PARAMS.contains(fileName)) {
                    Constants.CAPTURED_DOCUMENTS_PARAMS.add(fileName);
                }
            }
        }
        // Replaces the document's MemoryFiles entry: entries with the matching name are removed,
        // then a fresh one holding PROOF_OF_ADDRESS_LIST_BYTES is appended.
        for (int arrayCount = 0; arrayCount < Constants.PROOF_OF_ADDRESS_LIST_ARRAY.size(); arrayCount++) {
            if (Constants.PROOF_OF_ADDRESS_LIST_ARRAY.get(arrayCount).getFileName().equals(Constants.DOCUMENT_ADDRESS_PARAM)) {
                Constants.PROOF_OF_ADDRESS_LIST_ARRAY.remove(arrayCount);
            }
        }
        MemoryFiles memfile = new MemoryFiles();
        memfile.setFileName(Constants.DOCUMENT_ADDRESS_PARAM);
        memfile.setContents(Constants.PROOF_OF_ADDRESS_LIST_BYTES);
        Constants.PROOF_OF_ADDRESS_LIST_ARRAY.add(memfile);

        // The post-decrement in remove(i--) steps the index back after each removal, so the
        // element that slides into slot i is checked too.
        for (int i=0; i<Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++){
            String addressParam = Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName();
            if (addressParam.equals(Constants.DOCUMENT_ADDRESS_PARAM)){
                Constants.DOCUMENT_MODEL_ARRAY_LIST.remove(i--);
            }
        }

        // PDF_ARRAY holds the pages added through onPageAdded; a PDF is built from them only when
        // there is at least one and the fragment is attached.
        if (Constants.PDF_ARRAY.size() != 0) {
            if (isAdded()) {
                Utils.createPDF(Constants.PDF_ARRAY, requireContext());
            } else if (!Constants.isLibraryActive) {
                Crashlytics.log("ProofResultnot attached to an activity.");
            }
        }
        // popUp is called three times here, against once in the retake and add-page paths.
        IDPalFragmentChannel.popUp();
        IDPalFragmentChannel.popUp();
        IDPalFragmentChannel.popUp();
    }


    @Override
    public void onPageAdded() {
        // The count is raised before the name is built, so starting from CAPTURED_COUNT 0 the
        // first added page gets the suffix "-1" and the next "-2".
        Constants.CAPTURED_COUNT = Constants.CAPTURED_COUNT + 1;
        String docAddressName = Constants.DOCUMENT_ADDRESS_PARAM + "-" + Constants.CAPTURED_COUNT;
        // An earlier PDF entry with the same numbered name is removed, so this page takes its
        // place rather than sitting beside it.
        for (int arrayCount = 0; arrayCount < Constants.PDF_ARRAY.size(); arrayCount++) {
            if (Constants.PDF_ARRAY.get(arrayCount).getFileName().equals(docAddressName)) {
                Constants.PDF_ARRAY.remove(arrayCount);
            }
        }
        PDFModel pdfModel = new PDFModel();
        pdfModel.setFileName(docAddressName);
        pdfModel.setContents(Constants.PROOF_OF_ADDRESS_LIST_BYTES);
        pdfModel.setDocumentType(Constants.DOCUMENT_STATUS);
        pdfModel.setTitle(Constants.DOCUMENTS_TITLE);
        Constants.PDF_ARRAY.add(pdfModel);
        IDPalFragmentChannel.popUp();
    }
}
