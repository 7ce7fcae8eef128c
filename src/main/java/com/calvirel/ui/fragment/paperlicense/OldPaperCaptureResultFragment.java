/*
 * Shows the captured paper-licence image and lets the user accept or retake it. onResume calls the
 * presenter's loadOldPaper, and the image arrives through the showOldPaperLicence view callback.
 * Retake removes memory files whose names contain "PDRVLOP", resets the scan flags and pops this
 * screen. Accept logs the tap and calls presenter.accept; onAccepted is the matching view
 * callback. Only while Constants.hm holds "OldPaperCapture", onAccepted stores the bytes from
 * Constants.OLD_PAPER_LICENCE_SINGLE_BYTES as a memory file and as the only KEY_PAPER_DL document.
 * It then pops four screens, reports the upload and marks the scan done.
 */
package com.calvirel.ui.fragment.paperlicense;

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
import com.calvirel.data.model.DocumentModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.OldPaperCaptureResultPresenter;
import com.calvirel.ui.BaseFragment;
import com.calvirel.ui.HomeActivity;
import com.calvirel.ui.fragment.IFragment;
import com.calvirel.util.DeviceInfo;
import com.calvirel.util.GlideApp;
import com.calvirel.util.Utils;

import javax.inject.Inject;

public class OldPaperCaptureResultFragment extends BaseFragment implements IFragment,
        OldPaperCaptureResultPresenter.View {

    private static final String FRAGMENT_NAME = "OldPaperResult";

    @BindView(R.id.fragment_old_paper_capture_result_iv_main)
    ImageView ivMain;
    @BindView(R.id.fragment_old_paper_capture_result_bt_retake)
    Button btnRetake;
    @Inject
    OldPaperCaptureResultPresenter oldPaperCaptureResultPresenter;
    @Inject
    CacheRepository cacheRepository;
    private IdpalAndroidSdk idpalAndroidSdk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is registered before onResume calls loadOldPaper, so the presenter has a view
        // to deliver to.
        oldPaperCaptureResultPresenter.setView(this);

        Button buttonAccept = view.findViewById(R.id.fragment_old_paper_capture_result_bt_accept);
        buttonAccept.setText(Utils.getLocalizedString("idpal_accept"));

        // The accept button is restyled only when a primary colour is set and the fragment is
        // attached.
        if (Constants.PRIMARY_COLOR != null && !TextUtils.isEmpty(Constants.PRIMARY_COLOR)) {
            if (isAdded()) {
                DeviceInfo.primaryButtonStyle(requireContext(), buttonAccept);
            } else {
                if(!Constants.isLibraryActive) {
                    Crashlytics.log("OldPaperResultnot attached to an activity.");
                }
            }
        }

        btnRetake.setText(Utils.getLocalizedString("idpal_retake_photo"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static activity reference is checked for null before the header is shown again.
        if (HomeActivity.homeActivity != null) {
            HomeActivity.homeActivity.headerLayout.setVisibility(View.VISIBLE);
        }
        oldPaperCaptureResultPresenter.loadOldPaper();
    }

    @Override
    public void showOldPaperLicence(byte[] bytes) {
        // Neither the disk nor the memory cache is used, so each load decodes exactly the bytes
        // given.
        GlideApp.with(this).load(bytes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivMain);
    }

    @Override
    public void dispose() {
        oldPaperCaptureResultPresenter.dispose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oldpaper_address_result;
    }

    @OnClick(R.id.fragment_old_paper_capture_result_bt_retake)
    public void onRetakeClick() {
        // Removing at i and then decrementing re-checks the element that shifted into i. With
        // [PDRVLOP1, X, PDRVLOP2], index 0 is removed, X is kept at 0, and PDRVLOP2 is removed at
        // 1, leaving [X].
        for (int i = 0; i < Constants.memoryFile.size(); i++) {
            if (Constants.memoryFile.get(i).getFileName().contains("PDRVLOP")) {
                Constants.memoryFile.remove(i--);
            }
        }
        // Retake puts both scan flags back to false, matching the state the capture screen sets on
        // entry.
        Constants.oldPaperLicenceChecked = false;
        cacheRepository.setoldPaperScanStatus(false);
        if (isAdded()) {
            UploadService.processLog(requireContext(), "laminated_retake_clicked");
        } else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("OldPaperResultnot attached to an activity.");
            }
        }
        IDPalFragmentChannel.popUp();
    }

    @OnClick(R.id.fragment_old_paper_capture_result_bt_accept)
    public void onAcceptClick() {
        if (isAdded()) {
            UploadService.processLog(requireContext(), "laminated_accept_clicked");
        } else {
            if(!Constants.isLibraryActive) {
                Crashlytics.log("OldPaperResultnot attached to an activity.");
            }
        }
        // The tap is logged before the presenter's accept runs.
        oldPaperCaptureResultPresenter.accept();
    }

    @Override
    public void onAccepted() {
        // Nothing happens unless the capture marker key is present in Constants.hm.
        if(Constants.hm.containsKey("OldPaperCapture")) {
            MemoryFiles memoryFiles = new MemoryFiles();
            memoryFiles.setFileName("PDRVLOP");
            memoryFiles.setContents(Constants.OLD_PAPER_LICENCE_SINGLE_BYTES);
            Constants.memoryFile.add(memoryFiles);

            // Every existing KEY_PAPER_DL entry is removed, so after the add below the list holds
            // exactly one such document.
            for (int i=0;i<Constants.DOCUMENT_MODEL_ARRAY_LIST.size();i++){
                if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equals(Constants.KEY_PAPER_DL)){
                    Constants.DOCUMENT_MODEL_ARRAY_LIST.remove(i--);
                }
            }

            // Four screens are popped before the document list is updated and the upload is
            // reported.
            for (int i=0;i<4;i++){
                IDPalFragmentChannel.popUp();
            }

            DocumentModel documentModel = new DocumentModel();
            documentModel.setFileName(Constants.KEY_PAPER_DL);
            documentModel.setDocumentBytes(Constants.OLD_PAPER_LICENCE_SINGLE_BYTES);
            Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentModel);

            HomeActivity.onDocumentUpload(Constants.KEY_PAPER_DL);

            Constants.oldPaperLicenceChecked = true;
            cacheRepository.setoldPaperScanStatus(true);
            Constants.CAMERA_FRAME = 0;
            // In library mode, the outcome is also reported through didCompleteResult with
            // "NOCHECKS" and "Success".
            if(Constants.isLibraryActive) {
                idpalAndroidSdk = new IdpalAndroidSdk();
                idpalAndroidSdk.didCompleteResult("NOCHECKS","Success", Constants.submissionID,
                        null, Constants.imageData,false);
            }
        }
    }

    public static OldPaperCaptureResultFragment newInstance() {
        return new OldPaperCaptureResultFragment();
    }

    @Override
    public void setTitle() {

    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
