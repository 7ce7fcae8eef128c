/*
 * Drives the checklist screen of a document capture flow. Each handle* method builds a Single from
 * the static lists and flags in Constants and subscribes on the io scheduler. On the main thread
 * it ticks or unticks one row in the View, mirrors the outcome into Constants and often into
 * CacheRepository. The get*Status lookups are the shared source: each scans an in-memory file list
 * for one fixed file name or tests a status string, and handleContinuingStatus zips several of
 * them to enable or disable the continue action. delete and deleteAll wipe the shared capture
 * state. setView must run before any handle* method, and every subscription is gathered in one
 * CompositeDisposable that dispose releases.
 */
package com.calvirel.presenter;

import android.text.TextUtils;

import com.calvirel.data.Constants;
import com.calvirel.data.model.MemoryFiles;
import com.calvirel.data.util.RXUtil;
import com.calvirel.domain.model.CardUserDetails;
import com.calvirel.domain.model.Gender;
import com.calvirel.domain.repository.CacheRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Holds no capture data of its own; every decision reads or writes the static state in Constants,
 * so results depend on what other screens have stored there.
 */
public class ActionsPresenter implements FragmentPresenter {

    /**
     * Callbacks the presenter calls from main-thread subscribers; each checked/unchecked pair sets
     * one checklist row, and the inherited handleError receives any stream error.
     */
    public interface View extends FragmentPresenter.View {
        void setPassportChecked();

        void setPassportUnchecked();

        void setSelfieChecked();

        void setSelfieUnchecked();
        void setLivenessChecked();
        void setLivenessUnchecked();

        void setDrivingLicenseChecked();

        void setDrivingLicenseUnchecked();
        void setProofOfAddressChecked();

        void setProofOfAddressUnchecked();

        void setAdditionalDocumentChecked();

        void setAdditionalDocumentUnchecked();
        void disableContinuing();

        void enableContinuing();

        void reload();

        void showProfileScreen();

        void showStartScreen();
    }

    /**
     * Set by setView; every subscriber dereferences it, so it must be non-null before the first
     * handle* call.
     */
    private View view;

    /**
     * Created through RXUtil.initDisposables by most handle* methods; handleDrivingLicenseStatus
     * adds to it without creating it, so another handle* method must have run first.
     */
    private CompositeDisposable disposables;
    /**
     * Written and read only by handleLiveEnable; it keeps that method's last result.
     */
    private boolean live;
    /**
     * Filled by field injection after construction (see ActionsPresenter_MembersInjector), so it
     * is still null while the constructor runs.
     */
    @Inject
    CacheRepository cacheRepository;

    /**
     * Empty constructor so the injector can build the presenter before setting cacheRepository.
     */
    @Inject
    public ActionsPresenter() {
    }

    /**
     * Releases the subscriptions gathered by the handle* methods through RXUtil.
     */
    @Override
    public void dispose() {
        RXUtil.dispose(disposables);
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Ticks the passport row only when a passport file is in memory and
     * Constants.passportVideoCompleted is set; both the video status and the passport status are
     * then persisted. Otherwise the row is cleared and only the passport status is persisted as
     * false, leaving the stored video status as it was.
     */
    public void handlePassportStatus() {

        // Ensures the container exists before the subscription is added at the end.
        disposables = RXUtil.initDisposables(disposables);

        Disposable disposable = getPassportStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isStatusPresent -> {
                            // Example: a passport file is present but passportVideoCompleted is
                            // false, so the else branch runs and the row shows unchecked.
                            if (isStatusPresent && Constants.passportVideoCompleted) {
                                view.setPassportChecked();
                                cacheRepository.setPassportVideoStatus(true);
                                Constants.PASSPORT_CHECKED = true;
                                cacheRepository.setPassportStatus(true);
                            } else {
                                view.setPassportUnchecked();
                                Constants.PASSPORT_CHECKED = false;
                                cacheRepository.setPassportStatus(false);
                            }
                        },
                        view::handleError
                );

        disposables.add(disposable);
    }

    /**
     * Zips the plastic and paper licence lookups into one flag that is true if either file is
     * present, then chooses the row state by region code. For region codes 0 and 1 a licence
     * counts only with a completed barcode scan, or when the old paper licence flag is set. Other
     * regions accept any present licence file.
     */
    public void handleDrivingLicenseStatus() {
        Disposable disposable = Single.zip(
                getPlasticDLStatus(),
                getPaperDLStatus(),
                (plasticDL, paperDL) -> plasticDL || paperDL
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drvOld -> {
                    // Region 0 or 1: the barcode scan gate applies.
                    if (Constants.REGION_CODE == 0 ||
                            (Constants.REGION_CODE == 1)) {
                        // Example: plastic file present and barcodeScanCompleted true, so the row
                        // is checked, DRVINGLICENSE_CHECKED becomes true and any KEY_PAPER_DL
                        // entries are dropped from the document list.
                        if (drvOld && Constants.barcodeScanCompleted) {
                            // driving licence captured and barcode scan completed
                            view.setDrivingLicenseChecked();
                            cacheRepository.setbarcodeScanStatus(true);
                            Constants.DRVINGLICENSE_CHECKED = true;
                            cacheRepository.setLicenceStatus(true);
                            // Removes every entry named KEY_PAPER_DL; the i-- after remove keeps
                            // the index on the element that shifted into the freed slot, so
                            // adjacent matches are both removed.
                            for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                                if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equals(Constants.KEY_PAPER_DL)) {
                                    Constants.DOCUMENT_MODEL_ARRAY_LIST.remove(i--);
                                }
                            }
                        } else if (Constants.oldPaperLicenceChecked) {
                            view.setDrivingLicenseChecked();
                            cacheRepository.setbarcodeScanStatus(true);
                            Constants.DRVINGLICENSE_CHECKED = false;
                            cacheRepository.setLicenceStatus(false);
                            cacheRepository.setoldPaperScanStatus(true);
                        } else {
                            Constants.DRVINGLICENSE_CHECKED = false;
                            cacheRepository.setLicenceStatus(false);
                            view.setDrivingLicenseUnchecked();
                        }
                    }
                   else if(drvOld) {
                        if (Constants.oldPaperLicenceChecked) {
                            view.setDrivingLicenseChecked();
                            cacheRepository.setbarcodeScanStatus(true);
                            Constants.DRVINGLICENSE_CHECKED = false;
                            cacheRepository.setLicenceStatus(false);
                            cacheRepository.setoldPaperScanStatus(true);
                        }else {
                            view.setDrivingLicenseChecked();
                            Constants.oldPaperLicenceChecked = false;
                            cacheRepository.setoldPaperScanStatus(false);
                            Constants.DRVINGLICENSE_CHECKED = true;
                            cacheRepository.setLicenceStatus(true);
                            for (int i = 0; i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size(); i++) {
                                if (Constants.DOCUMENT_MODEL_ARRAY_LIST.get(i).getFileName().equals(Constants.KEY_PAPER_DL)) {
                                    Constants.DOCUMENT_MODEL_ARRAY_LIST.remove(i--);
                                }
                            }
                            cacheRepository.setbarcodeScanStatus(true);
                        }
                    } else {
                        // driving licence not captured
                        Constants.DRVINGLICENSE_CHECKED = false;
                        cacheRepository.setLicenceStatus(false);
                        view.setDrivingLicenseUnchecked();
                    }
                }, view::handleError);

        disposables.add(disposable);
    }

    /**
     * Picks its source by whether PROOF_OF_ADDRESS_LIST has entries. With entries, the row depends
     * on PROOF_OF_ADDRESS_STATUS being non-empty; with none, it depends on a file named "PPOAD" in
     * Constants.memoryFile. Only the Constants flag is updated, not the cache.
     */
    public void handleProofOfAddressStatus() {
        disposables = RXUtil.initDisposables(disposables);

        if (Constants.PROOF_OF_ADDRESS_LIST.size() > 0) {
            Disposable disposable = getProofOfAddressItemStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isStatusPresent -> {
                                if (isStatusPresent) {
                                    view.setProofOfAddressChecked();
                                    Constants.PROOF_OF_ADDRESS_CHECKED = true;
                                } else {
                                    view.setProofOfAddressUnchecked();
                                    Constants.PROOF_OF_ADDRESS_CHECKED = false;
                                }
                            },
                            view::handleError
                    );

            disposables.add(disposable);
        } else {
            disposables = RXUtil.initDisposables(disposables);

            Disposable disposable = getProofOfAddressStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isStatusPresent -> {
                                if (isStatusPresent) {
                                    view.setProofOfAddressChecked();
                                    Constants.PROOF_OF_ADDRESS_CHECKED = true;
                                } else {
                                    view.setProofOfAddressUnchecked();
                                    Constants.PROOF_OF_ADDRESS_CHECKED = false;
                                }
                            },
                            view::handleError
                    );

            disposables.add(disposable);
        }
    }

    /**
     * Same pattern as proof of address, but only when ADD_DOC_LIST has entries; with an empty list
     * nothing is subscribed, so the row and ADDITIONAL_DOCUMENT_CHECKED keep their previous state.
     */
    public void handleAdditionalDocumentStatus() {
        disposables = RXUtil.initDisposables(disposables);

        if (Constants.ADD_DOC_LIST.size() > 0) {
            Disposable disposable = getAdditionalDocumentItemStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isStatusPresent -> {
                                if (isStatusPresent) {
                                    view.setAdditionalDocumentChecked();
                                    Constants.ADDITIONAL_DOCUMENT_CHECKED = true;
                                } else {
                                    view.setAdditionalDocumentUnchecked();
                                    Constants.ADDITIONAL_DOCUMENT_CHECKED = false;
                                }
                            },
                            view::handleError
                    );
            disposables.add(disposable);
        }

    }

    /**
     * Ticks the liveness row when the document memory list holds a file named "PFACR", and mirrors
     * the result into Constants and the cache.
     */
    public void handleLivenessStatus() {
        disposables = RXUtil.initDisposables(disposables);

        Disposable disposable = getLivenessStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isStatusPresent -> {
                            if (isStatusPresent) {
                                view.setLivenessChecked();
                                Constants.LIVENESS_CHECKED = true;
                                cacheRepository.setLivenessStatus(true);
                            } else {
                                view.setLivenessUnchecked();
                                Constants.LIVENESS_CHECKED = false;
                                cacheRepository.setLivenessStatus(false);
                            }
                        },
                        view::handleError
                );

        disposables.add(disposable);
    }

    /**
     * Returns whether the liveness step may start, from the flags set by the handlers above and
     * the app mode. Example: with USER_APP 0, CUSTOMER_APP_DOCUMENTCOUNT 2 and only
     * PASSPORT_CHECKED true, the first branch fails on USER_APP and the second needs a licence
     * too. The third needs a count of 1, so the result is false.
     */
    public boolean handleLiveEnable() {
        live = false;
        // Any non-zero USER_APP needs just one identity document flag.
        if (Constants.USER_APP != 0 && (Constants.PASSPORT_CHECKED || Constants.DRVINGLICENSE_CHECKED || Constants.oldPaperLicenceChecked)) {
            live = true;
        } else if (Constants.PASSPORT_CHECKED && Constants.DRVINGLICENSE_CHECKED || Constants.PASSPORT_CHECKED && Constants.oldPaperLicenceChecked) {
            live = true;
        }
        else if (Constants.USER_APP == 0 && Constants.CUSTOMER_APP_DOCUMENTCOUNT == 1 && (Constants.PASSPORT_CHECKED || Constants.DRVINGLICENSE_CHECKED || Constants.oldPaperLicenceChecked)) {
            live = true;
        }
        return live;
    }

    /**
     * Enables the continue action when the required documents are held in memory, with the rule
     * set chosen by document count and Constants.liveness_check. Proof of address and additional
     * documents that are not required are first marked as captured, so they do not block the
     * result.
     */
    public void handleContinuingStatus() {

        // When proof of address is not required it counts as captured, and the false requirement
        // is persisted.
        if (!Constants.POA_REQUIRED_STATUS) {
            Constants.POA_REQUIRED_CAPTURED = true;
            cacheRepository.setPOAStatus(Constants.POA_REQUIRED_STATUS);
        }
        if (!Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS) {
            Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = true;
            cacheRepository.setAddDocStatus(Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS);
        }

        disposables = RXUtil.initDisposables(disposables);

        // One document: any single identity file (passport, plastic or paper licence) suffices,
        // together with both captured flags.
        if (Constants.CUSTOMER_APP_DOCUMENTCOUNT == 1) {
            // With liveness_check 1 the zipped liveness value is ignored; any other value also
            // demands the liveness file.
            if (Constants.liveness_check == 1) {
                Disposable disposable = Single.zip(
                        getPassportStatus(),
                        getPlasticDLStatus(),
                        getPaperDLStatus(),
                        getLivenessStatus(),
                        (passport, plasticDL, paperDL, liveness) ->
                                (passport && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED) || (plasticDL && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                                        || (paperDL && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(match -> {
                            if (match) {
                                view.enableContinuing();
                            } else {
                                view.disableContinuing();
                            }
                        }, view::handleError);

                disposables.add(disposable);
            } else {
                Disposable disposable = Single.zip(
                        getPassportStatus(),
                        getPlasticDLStatus(),
                        getPaperDLStatus(),
                        getLivenessStatus(),
                        (passport, plasticDL, paperDL, liveness) ->
                                (passport && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED) || (plasticDL && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                                        || (paperDL && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(match -> {
                            if (match) {
                                view.enableContinuing();
                            } else {
                                view.disableContinuing();
                            }
                        }, view::handleError);

                disposables.add(disposable);
            }


            // A second subscription over the same sources also lists passport together with paper
            // licence. Example: with passport and paper licence present and both optional
            // documents captured, it yields true, as the first check does, and both subscriptions
            // call the view.
            if (Constants.liveness_check == 1) {
                Disposable disposable = Single.zip(
                        getPassportStatus(),
                        getPlasticDLStatus(),
                        getPaperDLStatus(),
                        getLivenessStatus(),
                        (passport, plasticDL, paperDL, liveness) ->
                                (passport && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED) || (plasticDL && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                                        || (paperDL && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED) || (passport && paperDL && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(match -> {
                            if (match) {
                                view.enableContinuing();
                            } else {
                                view.disableContinuing();
                            }
                        }, view::handleError);

                disposables.add(disposable);
            } else {
                Disposable disposable = Single.zip(
                        getPassportStatus(),
                        getPlasticDLStatus(),
                        getPaperDLStatus(),
                        getLivenessStatus(),
                        (passport, plasticDL, paperDL, liveness) ->
                                (passport && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED) || (plasticDL && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                                        || (paperDL && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                                        || (passport && paperDL && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(match -> {
                            if (match) {
                                view.enableContinuing();
                            } else {
                                view.disableContinuing();
                            }
                        }, view::handleError);

                disposables.add(disposable);
            }


        } else {
            // Two documents
            if (Constants.liveness_check == 1) {
                // Two or more documents: a passport is mandatory together with either licence.
                // Example: passport only makes both terms false, so continuing is disabled.
                Disposable disposable = Single.zip(
                        getPassportStatus(),
                        getPlasticDLStatus(),
                        getPaperDLStatus(),
                        getLivenessStatus(),
                        (passport, plasticDL, paperDL, liveness) ->
                                (passport && plasticDL && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED) || (passport && paperDL && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(match -> {
                            if (match) {
                                view.enableContinuing();
                            } else {
                                view.disableContinuing();
                            }
                        }, view::handleError);

                disposables.add(disposable);
            } else {
                // Same pairs, each also requiring the liveness file.
                Disposable disposable = Single.zip(
                        getPassportStatus(),
                        getPlasticDLStatus(),
                        getPaperDLStatus(),
                        getLivenessStatus(),
                        (passport, plasticDL, paperDL, liveness) ->
                                (passport && plasticDL && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED) || (passport && paperDL && liveness && Constants.POA_REQUIRED_CAPTURED && Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED)
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(match -> {
                            if (match) {
                                view.enableContinuing();
                            } else {
                                view.disableContinuing();
                            }
                        }, view::handleError);
                disposables.add(disposable);
            }
        }
    }

    /**
     * Resets the whole capture session by clearing each shared Constants collection or flag; for
     * many of them the empty value is written back through CacheRepository so the stored copy
     * matches. It also restores the card user details to empty placeholders, sets both
     * no-technical-check counters to 1 and clears the force update status.
     */
    public void delete() {
        Constants.hm.clear();

        cacheRepository.sethashCaptureSize(Constants.hm);
        Constants.proofListItems.clear();

        cacheRepository.sethashCaptureProofSize(Constants.proofListItems);
        Constants.proofList.clear();

        cacheRepository.setCaptureProofSize(Constants.proofList);
        Constants.oldPaperLicenceChecked = false;

        cacheRepository.setoldPaperScanStatus(false);

        Constants.PROOF_OF_ADDRESS_STATUS = "";

        cacheRepository.setProofAddressItemMandatory(Constants.PROOF_OF_ADDRESS_STATUS);
        Constants.ADDITIONAL_DOCUMENT_STATUS = "";

        cacheRepository.setAdditionalDocumentItemMandatory(Constants.ADDITIONAL_DOCUMENT_STATUS);
        Constants.CAPTURED_DOCUMENTS_PARAMS.clear();
        cacheRepository.setCapturedDocumentsList(Constants.CAPTURED_DOCUMENTS_PARAMS);
        Constants.DOCUMENT_MODEL_ARRAY_LIST.clear();
        cacheRepository.saveDocumentArrayList(Constants.DOCUMENT_MODEL_ARRAY_LIST);
        Constants.ACUANT_DOCUMENT_MEMORY_LIST.clear();
        Constants.PDF_ARRAY.clear();

        Constants.ADDITIONAL_DOCUMENT_CHECKED = false;
        Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = false;
        // Persists the requirement flag, not the captured flag just reset; the requirement itself
        // is left unchanged.
        cacheRepository.setAddDocStatus(Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS);
        Constants.POA_REQUIRED_CAPTURED = false;
        cacheRepository.setPOAStatus(Constants.POA_REQUIRED_STATUS);
        cacheRepository.saveAcuantDocList(Constants.ACUANT_DOCUMENT_MEMORY_LIST);
        Constants.FAILED_DOCUMENT_ARRAY_LIST.clear();
        Constants.NON_TECH_ON_GOING_PROCESS.clear();
        cacheRepository.saveOnGoingProcess(Constants.NON_TECH_ON_GOING_PROCESS);

        Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.clear();
        Constants.PROOF_OF_ADDRESS_LIST_ARRAY.clear();
        cacheRepository.savePoaArrayList(Constants.PROOF_OF_ADDRESS_LIST_ARRAY);
        Constants.memoryFile.clear();
        cacheRepository.saveMemoryFile(Constants.memoryFile);
        // Passport and general card details both point to one shared empty instance.
        Constants.CARD_USER_DETAILS_PASSPORT = Constants.CARD_USER_DETAILS = new CardUserDetails("", "", null, "", "", "", Gender.NONE, "", false, false, "", "", "","");


        Constants.NON_TECH_ON_GOING_PROCESS.clear();
        Constants.PASSPORT_NO_TECHNICAL_CHECK = 1;
        Constants.DL_NO_TECHNICAL_CHECK = 1;
        // IS_NEW_SUBMISSION is persisted as it stands; this method does not change it.
        cacheRepository.setNewSubmission(Constants.IS_NEW_SUBMISSION);
        Constants.setForceUpdatedStatus(false);
        cacheRepository.setForceUpdateStatus(Constants.getForceUpdatedStatus());
    }

    /**
     * Lighter reset than delete. It clears the capture lists and flags in memory but leaves the
     * document model list, captured parameters, failed list, PDF list, ongoing-process list and
     * update status alone. It also does not persist the cleared document memory lists.
     */
    public void deleteAll() {
        Constants.hm.clear();
        cacheRepository.sethashCaptureSize(Constants.hm);
        Constants.proofListItems.clear();
        cacheRepository.sethashCaptureProofSize(Constants.proofListItems);
        Constants.proofList.clear();
        cacheRepository.setCaptureProofSize(Constants.proofList);
        Constants.oldPaperLicenceChecked = false;
        cacheRepository.setoldPaperScanStatus(false);
        Constants.PROOF_OF_ADDRESS_STATUS = "";
        cacheRepository.setProofAddressItemMandatory(Constants.PROOF_OF_ADDRESS_STATUS);
        Constants.ADDITIONAL_DOCUMENT_STATUS = "";
        cacheRepository.setAdditionalDocumentItemMandatory(Constants.ADDITIONAL_DOCUMENT_STATUS);
        Constants.ADDITIONAL_DOCUMENT_REQUIRED_CAPTURED = false;
        cacheRepository.setAddDocStatus(Constants.ADDITIONAL_DOCUMENT_REQUIRED_STATUS);
        Constants.POA_REQUIRED_CAPTURED = false;
        cacheRepository.setPOAStatus(Constants.POA_REQUIRED_STATUS);
        Constants.ACUANT_DOCUMENT_MEMORY_LIST.clear();
        Constants.ADDITIONAL_CAPTURE_MEMORY_INSTANT.clear();
        Constants.PROOF_OF_ADDRESS_LIST_ARRAY.clear();
        Constants.memoryFile.clear();
        Constants.CARD_USER_DETAILS_PASSPORT = Constants.CARD_USER_DETAILS = new CardUserDetails("", "", null, "", "", "", Gender.NONE, "", false, false, "", "", "","");
    }

    /**
     * Each lookup scans at call time and wraps the result in Single.just, so the list is read on
     * the caller's thread when the method is called, not later on the io scheduler.
     */
    public Single<Boolean> getLivenessStatus() {
        boolean status = false;

        // Scans the whole list even after a match; true if any entry has this name, false for an
        // empty list.
        for (MemoryFiles memoryFiles : Constants.ACUANT_DOCUMENT_MEMORY_LIST) {
            if (memoryFiles.getFileName().equals("PFACR")) {
                status = true;
            }
        }

        return Single.just(status);
    }


    /**
     * Same scan, for a file named "PSPT".
     */
    public Single<Boolean> getPassportStatus() {
        boolean status = false;

        for (MemoryFiles memoryFiles : Constants.ACUANT_DOCUMENT_MEMORY_LIST) {
            if (memoryFiles.getFileName().equals("PSPT")) {
                status = true;
            }
        }

        return Single.just(status);
    }

    /**
     * Same scan, for a file named "PDRVLF".
     */
    public Single<Boolean> getPlasticDLStatus() {
        boolean status = false;

        for (MemoryFiles memoryFiles : Constants.ACUANT_DOCUMENT_MEMORY_LIST) {
            if (memoryFiles.getFileName().equals("PDRVLF")) {
                status = true;
            }
        }

        return Single.just(status);
    }

    /**
     * Unlike the passport and plastic licence lookups, this reads Constants.memoryFile rather than
     * the document memory list.
     */
    public Single<Boolean> getPaperDLStatus() {
        boolean status = false;

        for (MemoryFiles memoryFiles : Constants.memoryFile) {
            if (memoryFiles.getFileName().equals("PDRVLOP")) {
                status = true;
            }
        }

        return Single.just(status);
    }

    public Single<Boolean> getProofOfAddressStatus() {
        boolean status = false;

        for (MemoryFiles memoryFiles : Constants.memoryFile) {
            if (memoryFiles.getFileName().equals("PPOAD")) {
                status = true;
            }
        }

        return Single.just(status);
    }

    /**
     * True when PROOF_OF_ADDRESS_STATUS is neither null nor empty; delete and deleteAll reset it
     * to empty, making this false.
     */
    public Single<Boolean> getProofOfAddressItemStatus() {
        return Single.just(
                !TextUtils.isEmpty(Constants.PROOF_OF_ADDRESS_STATUS)
        );
    }

    /**
     * True when ADDITIONAL_DOCUMENT_STATUS is neither null nor empty; both reset methods set it to
     * empty.
     */
    public Single<Boolean> getAdditionalDocumentItemStatus() {
        return Single.just(
                !TextUtils.isEmpty(Constants.ADDITIONAL_DOCUMENT_STATUS)
        );
    }

}
