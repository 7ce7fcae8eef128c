/*
 * Presenter for the screen that shows a captured document and records it once the user accepts it.
 * load() shows the cropped bitmap held in Constants for a driver licence (0) or a passport (2) and
 * reports an error for any other type. accept() writes the capture into static state in Constants
 * (memory-file list, document model list, flags). It may start uploads through HomeActivity and
 * report a result to the SDK, then calls view.onAccepted. setView must run before load or accept,
 * because both use view without a null check.
 */
package com.calvirel.presenter;

import android.graphics.Bitmap;

import com.calvirel.IdpalAndroidSdk;
import com.calvirel.MyApplication;
import com.calvirel.UploadService;
import com.calvirel.data.Constants;
import com.calvirel.data.model.DocumentModel;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.exception.PictureTypeException;
import com.calvirel.ui.HomeActivity;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AcuantResultPresenter implements FragmentPresenter {
    /**
     * A new instance is created each time accept reports a result to the SDK.
     */
    private IdpalAndroidSdk idpalAndroidSdk;

    @Inject
    public AcuantResultPresenter() {
    }

    /**
     * result - fragment view
     */
    private AcuantResultPresenter.View view;

    /**
     * Used to manage disposables
     */
    private CompositeDisposable disposables;

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void setView(AcuantResultPresenter.View view) {
        this.view = view;
    }

    /**
     * load
     *
     * @param documentType Types: 0 - DL, 2 - Passport
     * @param isFrontSide  for DL, could be true or false
     */
    public void load(int documentType, boolean isFrontSide) {
        // Both supported types show the same cropped bitmap, and isFrontSide does not change what
        // is shown.
        if (documentType == 0) {
            view.showFrontImage(Constants.ACUANT_CROPPED_DOCUMENT_BITMAP);
            view.showContent();
        } else if (documentType == 2) {
            view.showFrontImage(Constants.ACUANT_CROPPED_DOCUMENT_BITMAP);
            view.showContent();
        } else {
            // Any other type, for example 1, goes to the view's error handler, and showContent is
            // not called.
            view.handleError(new PictureTypeException("Driver license and passport types are supported only."));
        }
    }

    /**
     * accept
     *
     * @param documentType Types: 0 - DL, 2 - Passport
     * @param isFrontSide  for DL, could be true or false
     */
    public void accept(int documentType, boolean isFrontSide) {
        // For a licence, nothing is recorded unless the retry count exceeds the maximum. For
        // example, with a maximum of 3, a count of 3 records nothing and only onAccepted runs,
        // while a count of 4 records the side.
        if (documentType == 0) {

            if (Constants.DOCUMENT_RETRY > Constants.MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS) {
                if (Constants.isLibraryActive) {
                    idpalAndroidSdk = new IdpalAndroidSdk();
                    // Reports a "NOCHECKS"/"Success" result with the submission id and the shared
                    // image map.
                    idpalAndroidSdk.didCompleteResult("NOCHECKS", "Success", Constants.submissionID, null, Constants.imageData, false);
                }
                if (isFrontSide) {

                    MemoryFiles memoryFiles = new MemoryFiles();
                    memoryFiles.setFileName("PDRVLF");
                    Constants.ACUANT_DOCUMENT_MEMORY_LIST.add(memoryFiles);
                    // Marks the front as done, so a later back acceptance takes the branch that
                    // adds only the back entry.
                    Constants.IS_DL_FRONT_PROCESSED = true;

                    DocumentModel documentModel = new DocumentModel();
                    documentModel.setFileName(Constants.KEY_DL_FRONT);
                    documentModel.setDocumentBytes(Constants.DL_FRONT_CROPPED_DOCUMENT_BYTES);
                    Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentModel);

                    // When not server validated, every entry named KEY_DL_FRONT (compared
                    // case-insensitively) gets the original image in place of the cropped bytes
                    // before the front upload starts.
                    if (!Constants.IS_DOCUMENT_SERVER_VALIDATED) {
                        for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                            if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_DL_FRONT)) {
                                Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).setDocumentBytes(Constants.DL_FRONT_ORGINAL_IMAGE);
                            }
                        }
                        HomeActivity.onDocumentUpload(Constants.KEY_DL_FRONT);
                    }
                } else {

                    UploadService.processLog(MyApplication.getInstance(), "DL_capture_complete", true);

                    DocumentModel documentModel = new DocumentModel();
                    documentModel.setFileName(Constants.KEY_DL_BACK);
                    documentModel.setDocumentBytes(Constants.DL_BACK_CROPPED_DOCUMENT_BYTES);
                    Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentModel);

                    // If the front was accepted earlier, only the back entry is added here.
                    // Otherwise the front entry is added too, so both sides end up in the list.
                    if (Constants.IS_DL_FRONT_PROCESSED) {
                        // Only region codes 0 and 1 set barcodeScanCompleted; any other code
                        // leaves the flag as it was.
                        if (Constants.REGION_CODE == 0 || Constants.REGION_CODE == 1) {
                            Constants.barcodeScanCompleted = true;
                        }

                        if (!Constants.IS_DOCUMENT_SERVER_VALIDATED) {
                            for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                                if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_DL_BACK)) {
                                    Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).setDocumentBytes(Constants.DL_BACK_ORGINAL_IMAGE);
                                }
                            }
                            HomeActivity.onDocumentUpload(Constants.KEY_DL_BACK);

                        }
                    } else {
                        Constants.IS_DL_FRONT_PROCESSED = false;
                        MemoryFiles memoryFiles = new MemoryFiles();
                        memoryFiles.setFileName("PDRVLF");
                        Constants.ACUANT_DOCUMENT_MEMORY_LIST.add(memoryFiles);

                        // In this path the front entry is appended after the back entry, so the
                        // list holds the back entry before the front entry.
                        DocumentModel documentModel1 = new DocumentModel();
                        documentModel1.setFileName(Constants.KEY_DL_FRONT);
                        documentModel1.setDocumentBytes(Constants.DL_FRONT_CROPPED_DOCUMENT_BYTES);
                        Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentModel1);
                        if (Constants.REGION_CODE == 0 || Constants.REGION_CODE == 1) {
                            Constants.barcodeScanCompleted = true;
                        }

                        // Both sides get their original images, and then the uploads start, front
                        // first and back second.
                        if (!Constants.IS_DOCUMENT_SERVER_VALIDATED) {
                            for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                                if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_DL_FRONT)) {
                                    Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).setDocumentBytes(Constants.DL_FRONT_ORGINAL_IMAGE);
                                }
                            }
                            for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                                if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equalsIgnoreCase(Constants.KEY_DL_BACK)) {
                                    Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).setDocumentBytes(Constants.DL_BACK_ORGINAL_IMAGE);
                                }
                            }
                            HomeActivity.onDocumentUpload(Constants.KEY_DL_FRONT);
                            HomeActivity.onDocumentUpload(Constants.KEY_DL_BACK);
                        }
                    }
                }
            }
        } else if (documentType == 2 && Constants.IS_DOCUMENT_ATTEMPTS_MAX_REACHED) {
            // A passport is recorded only when the attempts-max flag is set. Otherwise a passport
            // accept reaches only onAccepted, and this branch never starts an upload.
            UploadService.processLog(MyApplication.getInstance(), "Passport_capture_complete", true);
            MemoryFiles memoryFiles = new MemoryFiles();
            memoryFiles.setFileName("PSPT");
            Constants.ACUANT_DOCUMENT_MEMORY_LIST.add(memoryFiles);
            DocumentModel documentModel = new DocumentModel();
            documentModel.setFileName(Constants.KEY_PASSPORT_FULL);
            documentModel.setDocumentBytes(Constants.PASSPORT_CROPPED_DOCUMENT_BYTES);
            Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentModel);
            if (Constants.isLibraryActive) {
                idpalAndroidSdk = new IdpalAndroidSdk();
                idpalAndroidSdk.didCompleteResult("NOCHECKS", "Success", Constants.submissionID, null, Constants.imageData, false);
            }
        }
        // Runs for every document type and outcome, including types that load rejects.
        this.view.onAccepted(documentType, isFrontSide);
    }

    /**
     * Callbacks the result fragment implements; handleError, used by load, comes from
     * FragmentPresenter.View.
     */
    public interface View extends FragmentPresenter.View {
        void showFrontImage(Bitmap frontImage);

        void onAccepted(int documentType, boolean isFrontSide);

        void showContent();
    }
}
