/*
 * Shows the captured additional-document page and lets the user retake it, add another page, or
 * finish. onActivityCreated asks the presenter to load the image, and the presenter's results
 * arrive through the View callbacks showAdditionalDocument, onAccepted and onPageAdded. Retake and
 * the page-added callback both end with popUp. onAccepted copies the pages in
 * Constants.HASH_MAP_ADDITIONAL into the upload list and raises the stored page counter. It passes
 * queued PDF pages to Utils.createPDF, then moves to the next screen. Most of this flow reads and
 * writes static state in Constants shared with other screens.
 */
package com.calvirel.ui.fragment.additional;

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
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AdditionalDocumentResultPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.GlideApp;
import com.calvirel.util.Utils;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class AdditionalDocumentResultFragment extends BaseFragment implements IFragment, AdditionalDocumentResultPresenter.View {

    private static final String FRAGMENT_NAME = "AddditDocu";
    @Inject
    AdditionalDocumentResultPresenter additionalDocumentResultPresenter;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.fragment_proof_of_address_result_bt_retake)
    Button btnRetake;
    @Inject
    CacheRepository cacheRepository;
    /**
     * A new SDK object is made per fragment. It is used only to report completion when
     * isLibraryActive is set.
     */
    private IdpalAndroidSdk idpalAndroidSdk = new IdpalAndroidSdk();

    public static AdditionalDocumentResultFragment newInstance() {
        return new AdditionalDocumentResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached here, and onActivityCreated runs after onViewCreated. The presenter
        // therefore has a view before loadAdditionalDocument is called.
        additionalDocumentResultPresenter.setView(this);
        Button btnAcceptAdditionalDoc = view.findViewById(R.id.fragment_proof_of_address_result_bt_accept);
        btnAcceptAdditionalDoc.setText(Utils.getLocalizedString("idpal_finish"));
        Button btnAddPage = view.findViewById(R.id.next_capture);
        btnAddPage.setText(Utils.getLocalizedString("idpal_add_page"));
        // Custom button styling applies only when a primary colour is configured; otherwise the
        // layout's own style stays.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), btnAcceptAdditionalDoc);
                DeviceInfo.primaryButtonStyle(requireContext(), btnAddPage);
            } else {
                if (!Constants.isLibraryActive) {
                    Crashlytics.log("AddditDocunot attached to an activity.");
                }
            }
        }

        // Hides add page once one more page would reach the server limit. For example, with a
        // maximum of 3 and CAPTURED_COUNT 2, 3 <= 3 hides it. With CAPTURED_COUNT 1, 3 <= 2 is
        // false and it stays.
        if (Constants.SERVER_MAXIMUM_PAGES_PER_ADDITIONAL_DOCUMENT <= Constants.CAPTURED_COUNT + 1) {
            btnAddPage.setVisibility(View.GONE);
        }
        btnRetake.setText(Utils.getLocalizedString("idpal_retake_photo"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        additionalDocumentResultPresenter.loadAdditionalDocument();
    }

    @Override
    public void showAdditionalDocument(byte[] additionalDocumentData) {
        // Both Glide caches are turned off, so every load decodes the given bytes rather than
        // reusing an earlier page's image.
        GlideApp.with(this)
                .load(additionalDocumentData)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivMain);
    }

    @Override
    public void dispose() {
        additionalDocumentResultPresenter.dispose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_proof_of_address_result;
    }

    @Override
    public void setTitle() {

    }

    @OnClick(R.id.fragment_proof_of_address_result_bt_retake)
    public void onRetakeClick() {
        // requireContext throws when detached, so the log call is skipped then; popUp runs either
        // way.
        if (isAdded()) {
            UploadService.processLog(requireContext(), "additional_doc_retake_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("AddditDocunot attached to an activity.");
            }
        }
        IDPalFragmentChannel.popUp();
    }

    @OnClick(R.id.next_capture)
    public void addPage() {
        additionalDocumentResultPresenter.addPage();
    }

    @OnClick(R.id.fragment_proof_of_address_result_bt_accept)
    public void onAcceptClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "additional_doc_accept_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("AddditDocunot attached to an activity.");
            }
        }
        additionalDocumentResultPresenter.accept();
    }

    @Override
    public void onAccepted() {
        try {
            // Each entry becomes a MemoryFiles, with its key as the file name and its bytes as the
            // contents, and is appended to the upload list. The map is cleared only after the
            // loop. An exception part way leaves the map intact with some entries already copied.
            Set<Map.Entry<String, byte[]>> entrySet = Constants.HASH_MAP_ADDITIONAL.entrySet();
            for (Map.Entry<String, byte[]> currentEntry : entrySet) {
                MemoryFiles memoryFiles = new MemoryFiles();
                memoryFiles.setFileName(currentEntry.getKey());
                memoryFiles.setContents(currentEntry.getValue());
                Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.add(memoryFiles);
            }
            Constants.HASH_MAP_ADDITIONAL.clear();
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
        // Both branches raise pName by one and persist it, e.g. 2 becomes 3, and pass a non-empty
        // PDF_ARRAY to createPDF. Without AdditonalSuccess the back stack is cleared and user
        // detail opens; with it the upload progress screen shows.
        if (!Constants.AdditonalSuccess) {
            Constants.pName = Constants.pName + 1;
            cacheRepository.setcounter(Constants.pName);
            if (Constants.PDF_ARRAY.size() != 0) {
                if (isAdded()) {
                    Utils.createPDF(Constants.PDF_ARRAY, requireContext());
                } else {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.log("AddditDocunot attached to an activity.");
                    }
                }
            }
            IDPalFragmentChannel.popUpAll();
            IDPalFragmentChannel.openUserDetail();
        } else {
            Constants.pName = Constants.pName + 1;
            cacheRepository.setcounter(Constants.pName);
            if (Constants.PDF_ARRAY.size() != 0) {
                if (isAdded()) {
                    Utils.createPDF(Constants.PDF_ARRAY, requireContext());
                } else {
                    if (!Constants.isLibraryActive) {
                        Crashlytics.log("AddditDocunot attached to an activity.");
                    }
                }
            }
            IDPalFragmentChannel.showUploadProgress();
        }
        // In library mode the result is also reported through the SDK, with fixed status strings
        // plus the stored submission id, image data and last-step flag.
        if (Constants.isLibraryActive) {
            idpalAndroidSdk.didCompleteResult("NOCHECKS", "Success", Constants.submissionID, null, Constants.imageData, Constants.isLastStep);
        }
    }

    @Override
    public void onPageAdded() {
        // The add-page click is logged only while attached; popUp then runs in every case.
        if (isAdded()) {
            UploadService.processLog(requireContext(), "additional_doc_add_page_clicked");
        } else {
            if (!Constants.isLibraryActive) {
                Crashlytics.log("AddditDocunot attached to an activity.");
            }
        }
        IDPalFragmentChannel.popUp();
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
