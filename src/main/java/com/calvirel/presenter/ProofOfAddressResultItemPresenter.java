/*
 * Shows the captured proof-of-address bytes. On acceptance it files them as a PDFModel in the
 * shared Constants.PDF_ARRAY, named from DOCUMENT_ADDRESS_PARAM and the next capture count, and
 * replaces any entry with the same name.
 */
package com.calvirel.presenter;

import com.calvirel.data.Constants;
import com.calvirel.data.model.PDFModel;
import com.calvirel.data.util.RXUtil;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ProofOfAddressResultItemPresenter implements FragmentPresenter {

    private View view;

    @Inject
    public ProofOfAddressResultItemPresenter() {
    }

    private CompositeDisposable disposables;

    public void setView(View view) {
        this.view = view;
    }

    public void loadProofOfAddress() {
        view.showProofOfAddressItem(Constants.PROOF_OF_ADDRESS_LIST_BYTES);
    }

    // FragmentPresenter

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void accept() {

        // The count is raised first, so the name uses the new value: with CAPTURED_COUNT at 2, the
        // entry is named DOCUMENT_ADDRESS_PARAM followed by -3.
        Constants.CAPTURED_COUNT = Constants.CAPTURED_COUNT + 1;

        for (int i = 0; i < Constants.PDF_ARRAY.size(); i++) {
            if (Constants.PDF_ARRAY.get(i).getFileName().equals(Constants.DOCUMENT_ADDRESS_PARAM + "-" + Constants.CAPTURED_COUNT)) {
                // Post-decrementing i keeps the index on the slot that the next element shifts
                // into after removal, so adjacent entries with the same name are all removed.
                Constants.PDF_ARRAY.remove(i--);
            }
        }

        PDFModel pdfModel = new PDFModel();
        pdfModel.setFileName(Constants.DOCUMENT_ADDRESS_PARAM + "-" + Constants.CAPTURED_COUNT);
        pdfModel.setContents(Constants.PROOF_OF_ADDRESS_LIST_BYTES);
        pdfModel.setDocumentType(Constants.DOCUMENT_STATUS);
        pdfModel.setTitle(Constants.DOCUMENTS_TITLE);
        Constants.PDF_ARRAY.add(pdfModel);

        view.onAccepted();
    }

    public void addPage() {
        // Only notifies the view; unlike accept, it stores nothing and leaves the count unchanged.
        view.onPageAdded();
    }

    public interface View extends FragmentPresenter.View {
        void onAccepted();

        void showProofOfAddressItem(byte[] bytes);

        void onPageAdded();
    }
}
