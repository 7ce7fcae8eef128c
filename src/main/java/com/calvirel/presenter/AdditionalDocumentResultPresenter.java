/*
 * Shows one captured additional-document image, chosen by the shared index Constants.pName, and
 * moves captured images into the shared PDF list. loadAdditionalDocument finds the image under a
 * map key picked by that index and passes it to the view. accept and addPage both turn every entry
 * of Constants.HASH_MAP_ADDITIONAL into a PDFModel appended to Constants.PDF_ARRAY, numbered by
 * the shared Constants.CAPTURED_COUNT. All working state lives in Constants statics, so results
 * depend on what other code stored there earlier. setView must be called before any method that
 * reaches the view.
 */
package com.calvirel.presenter;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.data.model.PDFModel;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.model.PictureType;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

public class AdditionalDocumentResultPresenter implements FragmentPresenter {


    @Inject
    public AdditionalDocumentResultPresenter() {

    }

    private View view;
    private CompositeDisposable disposables;
    /**
     * Set by AddDoc from the shared index Constants.pName.
     */
    PictureType pName;

    public void setView(View view) {
        this.view = view;
    }

    public void loadAdditionalDocument() {
        disposables = RXUtil.initDisposables(disposables);
        // Index 0 reads key "ADDDOC", and an index n from 1 to 9 reads "ADDDOC" followed by n. An
        // index outside 0–9, or a key missing from the map, leaves the view untouched. Only
        // indexes 0 to 4 also record the current key: index 2 reads "ADDDOC2" and records
        // KEY_ADDITIONAL_DOC_3, while index 5 and up leave Constants.KEY_CURRENT_ADD as it was.
        switch (Constants.pName) {
            case 0:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC");
                    view.showAdditionalDocument(imgBytes);
                    // Records which slot was shown; the byte array itself is not kept by
                    // assignImageBytes.
                    assignImageBytes(imgBytes, Constants.KEY_ADDITIONAL_DOC_1);
                }
                break;
            case 1:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC1")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC1");
                    view.showAdditionalDocument(imgBytes);
                    assignImageBytes(imgBytes, Constants.KEY_ADDITIONAL_DOC_2);
                }
                break;
            case 2:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC2")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC2");
                    view.showAdditionalDocument(imgBytes);
                    assignImageBytes(imgBytes, Constants.KEY_ADDITIONAL_DOC_3);
                }
                break;
            case 3:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC3")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC3");
                    view.showAdditionalDocument(imgBytes);
                    assignImageBytes(imgBytes, Constants.KEY_ADDITIONAL_DOC_4);
                }
                break;
            case 4:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC4")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC4");
                    view.showAdditionalDocument(imgBytes);
                    assignImageBytes(imgBytes, Constants.KEY_ADDITIONAL_DOC_5);
                }
                break;
            case 5:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC5")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC5");
                    view.showAdditionalDocument(imgBytes);
                }
                break;
            case 6:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC6")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC6");
                    view.showAdditionalDocument(imgBytes);
                }
                break;
            case 7:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC7")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC7");
                    view.showAdditionalDocument(imgBytes);
                }
                break;
            case 8:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC8")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC8");
                    view.showAdditionalDocument(imgBytes);
                }
                break;
            case 9:
                if (Constants.HASH_MAP_ADDITIONAL.containsKey("ADDDOC9")) {
                    byte[] imgBytes = Constants.HASH_MAP_ADDITIONAL.get("ADDDOC9");
                    view.showAdditionalDocument(imgBytes);
                }
                break;
        }
    }

    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    /**
     * Sets pName from the index, then appends one PDFModel for each map entry, in the map's
     * iteration order, and notifies the view. Unlike addPage, this leaves the map filled, so a
     * later accept or addPage appends the same images again under new numbers.
     */
    public void accept() {
        AddDoc();
        Iterator<Map.Entry<String, byte[]>> itr = Constants.HASH_MAP_ADDITIONAL.entrySet().iterator();


        while (itr.hasNext()) {

            Map.Entry<String, byte[]> entry = itr.next();
            // The counter is increased before it is used. With CAPTURED_COUNT at 3 and the entries
            // "ADDDOC" and "ADDDOC1", the file names become "ADDDOC-4" and "ADDDOC1-5", following
            // the order in which the map iterates.
            Constants.CAPTURED_COUNT++;
            PDFModel model = new PDFModel();

            model.setFileName(entry.getKey() + "-" +
                    Constants.CAPTURED_COUNT);

            // Title and document type both use the same constant, so pages from this screen are
            // grouped under a single label.
            model.setTitle(Constants.KEY_ADDITIONAL_DOCUMENT);
            model.setContents(entry.getValue());
            model.setDocumentType(Constants.KEY_ADDITIONAL_DOCUMENT);

            Constants.PDF_ARRAY.add(model);

        }
        view.onAccepted();
    }

    /**
     * Does the same conversion as accept, then clears the map so the next capture starts empty.
     * Any exception is caught and sent to Crashlytics only when Constants.isLibraryActive is
     * false. On a failure, pages appended before it stay in PDF_ARRAY and the map is not cleared.
     * The view is told a page was added in every case.
     */
    public void addPage() {
        try {
            Iterator<Map.Entry<String, byte[]>> itr = Constants.HASH_MAP_ADDITIONAL.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, byte[]> entry = itr.next();
                Constants.CAPTURED_COUNT++;
                PDFModel model = new PDFModel();

                model.setFileName(entry.getKey() + "-" +
                        Constants.CAPTURED_COUNT);

                model.setTitle(Constants.KEY_ADDITIONAL_DOCUMENT);
                model.setContents(entry.getValue());
                model.setDocumentType(Constants.KEY_ADDITIONAL_DOCUMENT);

                Constants.PDF_ARRAY.add(model);
            }
            // Clearing after the loop, not inside it, avoids changing the map while the iterator
            // walks it.
            Constants.HASH_MAP_ADDITIONAL.clear();
        } catch (Exception e) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e);
            }
        }
        view.onPageAdded();
    }

    /**
     * Maps index 0 to ADDITIONAL_DOCUMENT and an index n from 1 to 8 to ADDITIONAL_DOCUMENTn.
     * Index 9, which loadAdditionalDocument does handle, and any other value leave pName as it
     * was.
     */
    public void AddDoc() {
        switch (Constants.pName) {
            case 0:
                pName = PictureType.ADDITIONAL_DOCUMENT;
                break;
            case 1:
                pName = PictureType.ADDITIONAL_DOCUMENT1;
                break;
            case 2:
                pName = PictureType.ADDITIONAL_DOCUMENT2;
                break;
            case 3:
                pName = PictureType.ADDITIONAL_DOCUMENT3;
                break;
            case 4:
                pName = PictureType.ADDITIONAL_DOCUMENT4;
                break;
            case 5:
                pName = PictureType.ADDITIONAL_DOCUMENT5;
                break;
            case 6:
                pName = PictureType.ADDITIONAL_DOCUMENT6;
                break;
            case 7:
                pName = PictureType.ADDITIONAL_DOCUMENT7;
                break;
            case 8:
                pName = PictureType.ADDITIONAL_DOCUMENT8;
                break;
        }
    }

    /**
     * Only the key is stored, in the shared static Constants.KEY_CURRENT_ADD, so it outlives this
     * presenter.
     */
    public void assignImageBytes(byte[] imageByte, String key) {
        Constants.KEY_CURRENT_ADD = key;
    }

    /**
     * Callbacks the presenter calls on the main screen code: an image to show, and completion of
     * addPage or accept.
     */
    public interface View extends FragmentPresenter.View {
        void showAdditionalDocument(byte[] imageByte);

        void onPageAdded();

        void onAccepted();

    }

}
