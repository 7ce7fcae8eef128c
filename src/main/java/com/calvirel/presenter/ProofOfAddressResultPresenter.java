/*
 * Shows a captured document page and stores it in the shared Constants.PDF_ARRAY on both accept
 * and addPage, then tells the view which of the two happened. Storing raises CAPTURED_COUNT and
 * names the entry from the first element of either PROOF_OF_ADDRESS_LIST or ADD_DOC_LIST,
 * depending on DOCUMENT_STATUS.
 */
package com.calvirel.presenter;

import com.calvirel.data.Constants;
import com.calvirel.data.model.PDFModel;
import com.calvirel.data.util.RXUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;

import javax.inject.Inject;

public class ProofOfAddressResultPresenter implements FragmentPresenter {

    private View view;

    @Inject
    public ProofOfAddressResultPresenter() {
    }

    private CompositeDisposable disposables;

    public void setView(View view) {
        this.view = view;
    }

    public void loadProofOfAddress() {
        view.showProofOfAddress(Constants.DOCUMENTS_SINGLE_BYTES);
    }

    // FragmentPresenter

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void accept() {
        storeDocumentBytes();
        view.onAccepted();
    }

    public void storeDocumentBytes() {

        // Raising the count before the name is built gives each stored page a new suffix: with
        // counts of 0, 1 and 2 before three calls, the names end in -1, -2 and -3.
        Constants.CAPTURED_COUNT = Constants.CAPTURED_COUNT + 1;

        PDFModel pdfModel = new PDFModel();

        // The status comparison ignores case. When the status matches neither key, nothing is
        // removed and the model is added without a file name being set here. Each branch reads
        // get(0), so its list needs at least one element.
        if (Constants.DOCUMENT_STATUS.equalsIgnoreCase(Constants.KEY_PROOF_OF_ADDRESS)) {


            for (Iterator<PDFModel> iterator = Constants.PDF_ARRAY.iterator(); iterator.hasNext(); ) {
                PDFModel iteratorPDFModel = iterator.next();
                if (iteratorPDFModel.getFileName().equals(Constants.PROOF_OF_ADDRESS_LIST.get(0).getAddressParam() + "-" + Constants.CAPTURED_COUNT)) {
                    // Iterator.remove drops the current element without breaking the loop, so
                    // every entry with the same name is removed before the new one is added.
                    iterator.remove();
                }
            }

            pdfModel.setFileName(Constants.PROOF_OF_ADDRESS_LIST.get(0).getAddressParam() + "-" + Constants.CAPTURED_COUNT);

        } else if (Constants.DOCUMENT_STATUS.equalsIgnoreCase(Constants.KEY_ADDITIONAL_DOCUMENT)) {

            for (Iterator<PDFModel> iterator = Constants.PDF_ARRAY.iterator(); iterator.hasNext(); ) {
                PDFModel iteratorPDFModel = iterator.next();
                if (iteratorPDFModel.getFileName().equals(Constants.ADD_DOC_LIST.get(0).getAddressParam() + "-" + Constants.CAPTURED_COUNT)) {
                    iterator.remove();
                }
            }
            pdfModel.setFileName(Constants.ADD_DOC_LIST.get(0).getAddressParam() + "-" + Constants.CAPTURED_COUNT);
        }

        pdfModel.setContents(Constants.DOCUMENTS_SINGLE_BYTES);
        pdfModel.setTitle(Constants.DOCUMENTS_TITLE);
        pdfModel.setDocumentType(Constants.DOCUMENT_STATUS);
        Constants.PDF_ARRAY.add(pdfModel);

    }

    public void addPage() {
        storeDocumentBytes();
        view.onPageAdded();
    }

    public interface View extends FragmentPresenter.View {
        void onAccepted();

        void showProofOfAddress(byte[] bytes);

        void onPageAdded();
    }
}
