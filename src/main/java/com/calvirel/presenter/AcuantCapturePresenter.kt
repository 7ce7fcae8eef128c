/*
 * Turns camera captures of identity documents and selfies into stored images and byte arrays, then
 * reports the outcome to a View. captureCompleted and originalCapture rotate, scale and
 * JPEG-compress the bitmap. They record its byte size in hm and its bytes in shared lists and
 * fields taken from Constants, then push a CaptureModel into one of two PublishSubjects.
 * initializeCaptureSubject merges both subjects into a single subscription that waits for exactly
 * one non-full capture before telling the View what to show next. Because the subjects complete
 * after each capture, reinitializeSubscriptions must run before the next capture cycle. The delete
 * and processing methods undo stored entries or run the repository's image processing on the io
 * scheduler and report back on the main thread.
 */
package com.calvirel.presenter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import android.view.Surface
import android.view.WindowManager
import com.calvirel.data.Constants.*
import com.calvirel.data.model.DocumentModel
import com.calvirel.data.model.MemoryFiles
import com.calvirel.data.util.RXUtil
import com.calvirel.domain.model.PictureType
import com.calvirel.domain.repository.AcuantRepository
import com.calvirel.domain.repository.CacheRepository
import com.calvirel.presenter.exception.DocumentNotDetectedException
import com.calvirel.util.Utils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class AcuantCapturePresenter @Inject constructor() : Presenter {

    @Inject
    lateinit var acuantRepository: AcuantRepository

    @Inject
    lateinit var cacheRepository: CacheRepository

    @Inject
    @field:Named("application")
    lateinit var context: Context

    /**
     * Must be assigned before any capture or delete call, because every pipeline and fallback path
     * calls straight into it.
     */
    lateinit var view: AcuantCapturePresenter.View

    /**
     * Recreated by initializeCaptureSubject. Once onComplete has been called, a PublishSubject
     * drops later onNext calls, so a second capture on the same pair of subjects is never seen.
     */
    private lateinit var captureCroppedSubject: PublishSubject<CaptureModel>
    private lateinit var captureOriginalSubject: PublishSubject<CaptureModel>

    /**
     * Every subscription made here is added to this container, so one dispose() call ends them
     * all.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * The getter builds a new chain from captureCroppedSubject each time it is read, so it must
     * only be read after the subject has been assigned. Otherwise the lateinit access throws.
     */
    private val captureCroppedFlowable: Flowable<AcuantCapturePresenter.CaptureModel>
        get() = captureCroppedSubject.doOnNext { captureModel -> view!!.showProgress(false) }
            .observeOn(Schedulers.io())
            .map { captureModel ->
                if (captureModel.captureFile == null) {
                    // A CaptureModel with no bitmap becomes an error, which ends the merged stream
                    // in the subscriber's error branch.
                    throw DocumentNotDetectedException(
                        Utils.getLocalizedString("idpal_document_not_detected")
                    )
                } else {
                    return@map captureModel
                }
            }
            .map { captureModel ->
                val bytearrayoutputstream = ByteArrayOutputStream()
                // Re-encodes at quality 100 in COMPRESS_FORMAT and stores the bytes on the model
                // itself. The bytes that captureCompleted stored were encoded separately, as JPEG.
                captureModel.captureFile!!.compress(COMPRESS_FORMAT, 100, bytearrayoutputstream)
                captureModel.captureFileByteArray = bytearrayoutputstream.toByteArray()

                captureModel
            }.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Same steps as the cropped flowable, but fed by captureOriginalSubject, the subject that
     * originalCapture and ignoreOriginalCapture drive.
     */
    private val originalCaptureFlowable: Flowable<AcuantCapturePresenter.CaptureModel>
        get() = captureOriginalSubject.doOnNext { captureModel -> view!!.showProgress(false) }
            .observeOn(Schedulers.io())
            .map { captureModel ->
                if (captureModel.captureFile == null) {
                    throw DocumentNotDetectedException(
                        Utils.getLocalizedString("idpal_document_not_detected")
                    )
                } else {
                    return@map captureModel
                }
            }
            .map { captureModel ->
                val bytearrayoutputstream = ByteArrayOutputStream()
                captureModel.captureFile!!.compress(COMPRESS_FORMAT, 100, bytearrayoutputstream)
                captureModel.captureFileByteArray = bytearrayoutputstream.toByteArray()

                captureModel
            }.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Subscribes as soon as the presenter is constructed, so the first capture can be sent without
     * any explicit setup call.
     */
    init {

        initializeCaptureSubject()
    }

    /**
     * Assigns fresh subjects first, because reading the two flowable getters below dereferences
     * them.
     */
    private fun initializeCaptureSubject() {
        captureCroppedSubject = PublishSubject.create()
        captureOriginalSubject = PublishSubject.create()

        disposables = RXUtil.initDisposables(disposables)

        // merge completes only when both subjects have completed. So for a cropped-only capture,
        // ignoreOriginalCapture must complete the original subject, or singleOrError never
        // signals.
        val disposable = Flowable
            .merge(originalCaptureFlowable, captureCroppedFlowable)
            .subscribeOn(Schedulers.io())
            .filter { captureModel ->
                Timber.d("Capture filter %s", captureModel.pictureType.typeName)
                // Full-size captures are dropped here, so only the cropped or selfie model can
                // reach singleOrError. If none arrives, singleOrError signals an error. If two
                // arrive, it also signals an error.
                captureModel.pictureType != PictureType.PASSPORT_FULL
                        && captureModel.pictureType != PictureType.DRIVING_LICENSE_FULL
            }.singleOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                Timber.d("Capture concat completed.")
                view!!.hideProgress()
            }
            .doOnError { throwable ->
                Timber.d("Capture concat error.")
                view!!.hideProgress()
            }
            .subscribe({ captureModel ->
                Timber.d(
                    "Capture concat on next. %s",
                    captureModel.pictureType.typeName
                )
                // Uses the card type and side stored in the model, not the values at call time, to
                // pick the next screen.
                handleCroppingSuccess(captureModel.acuantCardType, captureModel.scanBackSide)
            }) { throwable ->

                view!!.handleError(throwable)
                // Any failure, including a missing bitmap, closes the screen with finished = false
                // after the error has been shown.
                view!!.close(false)
            }
        disposables!!.add(disposable)
    }

    /**
     * Resizes to a fixed pixel size: the passport or licence dimension constant times DPI_VALUE,
     * truncated by toInt. For example, a product of 1012.7 becomes 1012. Card type 2 takes the
     * passport constants and every other value takes the licence ones. The bitmap must not be
     * null.
     */
    private fun convertAsPerDPIValue(documentBitmap: Bitmap?, cardTypeFlag: Int): Bitmap {
        val hested: Int
        val widthed: Int
        widthed = if (cardTypeFlag == 2) {
            (CALCULATION_CONSTANT_PASSPORT_WIDTH * DPI_VALUE).toInt()
        } else {
            (CALCULATION_CONSTANT_DL_WIDTH * DPI_VALUE).toInt()
        }
        hested = if (cardTypeFlag == 2) {
            (CALCULATION_CONSTANT_PASSPORT_HEIGHT * DPI_VALUE).toInt()
        } else {
            (CALCULATION_CONSTANT_DL_HEIGHT * DPI_VALUE).toInt()
        }

        // Aspect ratio is not preserved, and filtering is turned on for the resize.
        val scaledbitmap = Bitmap.createScaledBitmap(documentBitmap!!, widthed, hested, true)

        return scaledbitmap
    }

    /**
     * Handles the result of a cropped capture for card type 0, 2 or 3 (licence, passport or
     * selfie, as CaptureModel maps them). It stores the encoded bytes, then either emits a model
     * or falls back to bytes saved on an earlier attempt.
     */
    fun captureCompleted(
        context: Activity,
        cardType: Int,
        documentBitmap: Bitmap?,
        scanBackSide: Boolean
    ) {
        // DOCUMENT_RETRY counts calls across captures. The flag becomes true once the count
        // reaches MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS and stays true for every later call.
        DOCUMENT_RETRY++
        if (DOCUMENT_RETRY >= MAXIMUM_DOCUMENT_CAPTURE_ATTEMPTS) {
            IS_DOCUMENT_ATTEMPTS_MAX_REACHED = true
        } else {
            IS_DOCUMENT_ATTEMPTS_MAX_REACHED = false
        }

        var data: ByteArray? = null
        var captureSize = 0
        val memoryFiles = MemoryFiles()

        var bitmap: Bitmap? = null
        // Only a bitmap with positive width and height is rotated and scaled. Otherwise bitmap
        // stays null, and any later null check decides what gets stored.
        if (documentBitmap != null && documentBitmap.width > 0 && documentBitmap.height > 0) {
            bitmap = correctBitmapOrientation(documentBitmap, context)
            bitmap = convertAsPerDPIValue(bitmap, cardType)
        }


        val bytearrayoutputstream = ByteArrayOutputStream()
        // Card type 3 skips the processed bitmap and encodes the unrotated, unscaled
        // documentBitmap instead. The scaled bitmap is still what goes into imageData below.
        if (bitmap != null && cardType != 3) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream)
            data = bytearrayoutputstream.toByteArray()
            captureSize = data.size
        } else if (documentBitmap != null) {
            documentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream)
            data = bytearrayoutputstream.toByteArray()
            captureSize = data.size
        }

        // A captureSize of zero means nothing was encoded, so no store is touched. With
        // scanBackSide true, the bytes go to the FRONT slots and key, matching the
        // DRIVING_LICENSE_FRONT mapping in CaptureModel.
        if (cardType == 0 && captureSize != 0) {
            if (scanBackSide) {
                ACUANT_CROPPED_DOCUMENT_BITMAP = bitmap
                DL_FRONT_CROPPED_DOCUMENT_BYTES = data
                imageData[frontCropImage] = bitmap
                hm["CardLicenseFront"] = captureSize
            } else {
                ACUANT_CROPPED_DOCUMENT_BITMAP = bitmap
                DL_BACK_CROPPED_DOCUMENT_BYTES = data
                imageData[backCropImage] = bitmap
                hm["CardLicenseBack"] = captureSize
            }
            cacheRepository.sethashCaptureSize(hm)
        }


        if (cardType == 2 && captureSize != 0) {
            ACUANT_CROPPED_DOCUMENT_BITMAP = bitmap
            PASSPORT_CROPPED_DOCUMENT_BYTES = data
            imageData[frontCropImage] = bitmap
            hm["Passport"] = captureSize

            cacheRepository.sethashCaptureSize(hm)
        }


        // A new selfie resets the other imageData slots to null and keeps only frontImage.
        if (cardType == 3 && captureSize != 0) {
            imageData[frontImage] = bitmap

            imageData[frontCropImage] = null
            imageData[backImage] = null
            imageData[backCropImage] = null
            imageData[signatureImage] = null
            imageData[faceImage] = null
            hm["faceSelfie"] = captureSize
            cacheRepository.sethashCaptureSize(hm)
            run {
                // Removes every earlier PFACR entry before adding the new one, so a retake leaves
                // exactly one PFACR entry in memoryFile.
                val iterator = memoryFile!!.iterator()
                while (iterator.hasNext()) if (iterator.next().fileName == "PFACR") {
                    iterator.remove()
                }
            }
            memoryFiles.fileName = "PFACR"
            memoryFiles.contents = data
            FACIAL_DOCUMENT_BYTES = data
            memoryFile!!.add(memoryFiles)

            run {
                var i = 0
                // removeAt(i--) followed by i++ re-checks the same index after a removal. For [A,
                // S, S], the loop removes both S entries instead of skipping the second one.
                while (i < DOCUMENT_MODEL_ARRAY_LIST.size) {
                    if (DOCUMENT_MODEL_ARRAY_LIST[i].fileName == KEY_SELFIE) {
                        DOCUMENT_MODEL_ARRAY_LIST.removeAt(i--)
                    }
                    i++
                }
            }
            val documentModel = DocumentModel()
            documentModel.fileName =
                KEY_SELFIE //To avoid multiple files on retake facial recognition
            documentModel.documentBytes = data
            DOCUMENT_MODEL_ARRAY_LIST.add(documentModel)
        }

        // Any non-null input is emitted, even one whose bitmap ended up null. The flowable then
        // turns that null bitmap into a DocumentNotDetectedException.
        if (documentBitmap != null) {
            captureCroppedSubject.onNext(CaptureModel(cardType, bitmap, scanBackSide))
            captureCroppedSubject.onComplete()
        } else {
            // With no new bitmap, a fallback happens only when a document was detected before and
            // the attempt limit has been reached. In that case, the cropped bytes stored on an
            // earlier call are decoded and emitted instead.
            if (IS_DOCUMENT_DETECTED && IS_DOCUMENT_ATTEMPTS_MAX_REACHED) {


                if (cardType == 2 && PASSPORT_CROPPED_DOCUMENT_BYTES != null) {
                    val croppedImageBitmap = BitmapFactory.decodeByteArray(PASSPORT_CROPPED_DOCUMENT_BYTES, 0,
                        PASSPORT_CROPPED_DOCUMENT_BYTES!!.size)
                    captureCroppedSubject.onNext(
                        CaptureModel(
                            cardType,
                            croppedImageBitmap,
                            scanBackSide
                        )
                    )
                    captureCroppedSubject.onComplete()
                } else if (cardType == 0) {
                    if (scanBackSide && DL_FRONT_CROPPED_DOCUMENT_BYTES != null) {
                        val croppedImageBitmap =
                            BitmapFactory.decodeByteArray(DL_FRONT_CROPPED_DOCUMENT_BYTES, 0,
                                DL_FRONT_CROPPED_DOCUMENT_BYTES!!.size)
                        captureCroppedSubject.onNext(
                            CaptureModel(
                                cardType,
                                croppedImageBitmap,
                                scanBackSide
                            )
                        )
                        captureCroppedSubject.onComplete()
                    } else if (!scanBackSide && DL_BACK_CROPPED_DOCUMENT_BYTES != null) {
                        val croppedImageBitmap =
                            BitmapFactory.decodeByteArray(DL_BACK_CROPPED_DOCUMENT_BYTES, 0,
                                DL_BACK_CROPPED_DOCUMENT_BYTES!!.size)
                        captureCroppedSubject.onNext(
                            CaptureModel(
                                cardType,
                                croppedImageBitmap,
                                scanBackSide
                            )
                        )
                        captureCroppedSubject.onComplete()
                    } else {
                        // No stored bytes exist for this side, so the flow is abandoned. The
                        // subscriptions are disposed and the screen goes back.
                        document_not_detected = 1
                        dispose()
                        view!!.hideProgress()
                        view!!.onBackPressed()
                    }
                } else {
                    document_not_detected = 1
                    dispose()
                    view!!.hideProgress()
                    view!!.onBackPressed()
                }
            } else {
                // The detection flag is reset only on this path, where the attempt limit has not
                // been reached or no document was detected.
                IS_DOCUMENT_DETECTED = false
                document_not_detected = 1
                dispose()
                view!!.hideProgress()
                view!!.onBackPressed()
            }
        }
    }

    /**
     * Handles the uncropped, full-frame capture. It is rotated but not scaled, and its model is
     * created with full = true so the merged stream filters it out.
     */
    fun originalCapture(
        context: Activity,
        cardType: Int,
        documentBitmap: Bitmap?
    ) {
        var documentBitmap = documentBitmap
        var data: ByteArray? = null
        val memoryFiles = MemoryFiles()

        var captureSize = 0
        if (documentBitmap != null) {
            documentBitmap = correctBitmapOrientation(documentBitmap, context)

            val bytearrayoutputstream = ByteArrayOutputStream()

            documentBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream)
            data = bytearrayoutputstream.toByteArray()
            captureSize = data.size

        }
        // Only a passport records its full image. The size goes under PassportFull, and a single
        // PSPFULL entry replaces any earlier one in memoryFile.
        if (cardType == 2 && captureSize != 0) {
            hm["PassportFull"] = captureSize

            cacheRepository.sethashCaptureSize(hm)
            run {
                val iterator = memoryFile!!.iterator()
                while (iterator.hasNext()) if (iterator.next().fileName == "PSPFULL") {
                    iterator.remove()
                }
            }
            memoryFiles.fileName = "PSPFULL"
            memoryFiles.contents = data
            memoryFile!!.add(memoryFiles)
        }

        // data is non-null only when a bitmap was given. Completing the subject here is what lets
        // the merged stream finish.
        if (data != null) {
            captureOriginalSubject!!.onNext(CaptureModel(cardType, documentBitmap, false, true))
            captureOriginalSubject!!.onComplete()
        } else {


            document_not_detected = 1
            dispose()
            view!!.hideProgress()
            view!!.onBackPressed()

        }
    }

    /**
     * Completes the original subject without emitting. Call this when no full-frame picture will
     * be sent, so the merge can complete.
     */
    fun ignoreOriginalCapture() {
        captureOriginalSubject!!.onComplete()
    }

    /**
     * Card type 0 shows the front-side step when scanBackSide is true. Otherwise, and for types 2
     * and 3, cropping is finished. Any other type does nothing.
     */
    private fun handleCroppingSuccess(cardType: Int, scanBackSide: Boolean) {
        when (cardType) {
            0 -> if (!scanBackSide) {
                view!!.cropingFinished()
            } else {
                view!!.showFrontSide()
            }

            2 -> view!!.cropingFinished()

            3 -> view!!.cropingFinished()
        }
    }

    /**
     * Hands the shared container to RXUtil.dispose. After this, reinitializeSubscriptions is
     * needed before the next capture.
     */
    override fun dispose() {
        RXUtil.dispose(disposables)
    }

    fun deletePicture(cardType: Int, front: Boolean) {
        deletePicture(cardType, false, front)
    }

    /**
     * Runs the removal on the io scheduler. The PictureType result and any error are not handled
     * by this subscriber.
     */
    fun deletePicture(cardType: Int, all: Boolean, front: Boolean) {
        disposables = RXUtil.initDisposables(disposables)
        val disposable = deletePictureSingle(cardType, all, front)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

        disposables!!.add(disposable)
    }

    fun deletePicturePassportFull(cardType: Int) {
        disposables = RXUtil.initDisposables(disposables)
        val disposable = deletePictureSinglePassportFull(cardType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        disposables!!.add(disposable)
    }

    /**
     * Only card type 2 removes anything. It deletes the PassportFull size and every memoryFile
     * entry whose name contains PSPFULL. Other types just yield UNKNOWN.
     */
    private fun deletePictureSinglePassportFull(cardType: Int): Single<Any> {
        return Single.just(cardType)
            .map<Any> { cardType1 ->
                if (cardType1 == 2) {
                    run {
                        if (hm.containsKey("PassportFull")) {
                            hm.remove("PassportFull")
                            cacheRepository.sethashCaptureSize(hm)
                        }
                        run {
                            var i = 0
                            while (i < memoryFile.size) {
                                // The same removeAt(i--) then i++ pattern as the selfie list, so
                                // adjacent matches are all removed.
                                if (memoryFile[i].fileName.contains("PSPFULL")) {
                                    memoryFile.removeAt(i--)
                                }
                                i++
                            }
                        }
                        return@map PictureType.PASSPORT_FULL
                    }
                } else {
                    return@map PictureType.UNKNOWN
                }
            }
    }

    /**
     * Undoes stored data for one card type and returns the matching PictureType.
     * sethashCaptureSize is called only when the key was actually present.
     */
    private fun deletePictureSingle(cardType: Int, all: Boolean, front: Boolean): Single<Any> {
        return Single.just(cardType)
            .map<Any> { cardType ->
                if (cardType == 2) {
                    run {
                        if (hm.containsKey("PassportFull")) {
                            hm.remove("PassportFull")
                            cacheRepository.sethashCaptureSize(hm)
                        }
                    }

                    // Deleting a passport also clears the passport video bytes, string and cached
                    // value, along with the PSPT and PSPFULL entries.
                    PASSPORT_VIDEO_BYTES = null
                    PASSPORT_VIDEO_BYTES_STRING = ""
                    cacheRepository.passportVideo = ""
                    run {
                        val iterator = ACUANT_DOCUMENT_MEMORY_LIST.iterator()
                        while (iterator.hasNext()) if (iterator.next().fileName == "PSPT") {
                            iterator.remove()
                        }
                    }

                    run {
                        val iterator = ACUANT_DOCUMENT_MEMORY_LIST.iterator()
                        while (iterator.hasNext()) if (iterator.next().fileName == "PSPFULL") {
                            iterator.remove()
                        }
                    }
                    return@map PictureType.PASSPORT
                } else if (cardType == 0) {
                    // With all = true, a licence returns DRIVING_LICENSE_ALL without removing any
                    // key or list entry.
                    if (all) {
                        return@map PictureType.DRIVING_LICENSE_ALL
                    } else {
                        if (front) {

                            run {
                                if (hm.containsKey("CardLicenseFront")) {
                                    hm.remove("CardLicenseFront")
                                    cacheRepository.sethashCaptureSize(hm)
                                }
                            }

                            run {
                                val iterator = ACUANT_DOCUMENT_MEMORY_LIST.iterator()
                                while (iterator.hasNext()) if (iterator.next().fileName == "PDRVLF") {
                                    iterator.remove()
                                }
                            }

                            return@map PictureType.DRIVING_LICENSE_FRONT
                        } else {
                            run {

                                if (hm.containsKey("CardLicenseBack")) {
                                    hm.remove("CardLicenseBack")
                                    cacheRepository.sethashCaptureSize(hm)
                                }
                            }

                            run {
                                val iterator = ACUANT_DOCUMENT_MEMORY_LIST.iterator()
                                while (iterator.hasNext()) if (iterator.next().fileName == "PDRVLB") {
                                    iterator.remove()
                                }
                            }

                            return@map PictureType.DRIVING_LICENSE_BACK
                        }
                    }
                } else if (cardType == 3) {
                    // Card type 3 removes the faceSelfie size and every PFACR entry from
                    // ACUANT_DOCUMENT_MEMORY_LIST.
                    if (hm.containsKey("faceSelfie")) {
                        hm.remove("faceSelfie")
                        cacheRepository.sethashCaptureSize(hm)
                    }
                    run {
                        val iterator = ACUANT_DOCUMENT_MEMORY_LIST.iterator()
                        while (iterator.hasNext()) if (iterator.next().fileName == "PFACR") {
                            iterator.remove()
                        }
                    }

                    return@map PictureType.FACIAL_RECOGNITION
                } else {
                    return@map PictureType.UNKNOWN
                }
            }
    }

    /**
     * Sends the stored image of this card type to the repository and shows progress, which the
     * user can cancel, while it runs. Completion calls processingCompleted, whatever the card
     * held.
     */
    fun processCroppedImage(cardType: Int) {
        disposables = RXUtil.initDisposables(disposables)
        val disposable = acuantRepository.processImage(cardType)
            .subscribeOn(Schedulers.io())
            .flatMap { card ->
                if (!TextUtils.isEmpty(card.error)) {

                    // When the card reports an error, the stored data is deleted with all = true.
                    // Errors from the deletion are replaced by the card, and the result is mapped
                    // back to the card, so the stream continues with it.
                    deletePictureSingle(cardType, true, false).toFlowable()
                        .onErrorResumeNext(
                            Function { throwable ->
                                Flowable.just(
                                    card
                                )
                            })
                        .map<Any>(Function { key -> card })
                } else {
                    Flowable.just(card)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { subscription -> view!!.showProgress(true) }
            .doOnError { throwable -> view!!.hideProgress() }
            .doOnComplete { view!!.hideProgress() }
            .subscribe({ card ->
            }, { throwable ->

                if (cardType == 3) {
                    // A selfie processing error is still reported as completed. For other card
                    // types, the error is shown and processing is marked failed.
                    view!!.processingCompleted()
                } else {
                    view!!.processingFailed()
                    view!!.handleError(throwable)
                }
            }) { view!!.processingCompleted() }
        disposables!!.add(disposable)
    }

    /**
     * Only portrait bitmaps (height greater than width) are rotated. The angle depends on the
     * display rotation. For example, a 1080×1920 bitmap taken at ROTATION_0 turns 270 degrees into
     * 1920×1080. A rotation outside the four cases keeps 180.
     */
    fun correctBitmapOrientation(bitmap: Bitmap?, context: Activity): Bitmap? {
        if (bitmap != null && bitmap.height > bitmap.width) {
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val rotation = display.rotation
            var angle = 180
            when (rotation) {
                Surface.ROTATION_0 -> angle = 270
                Surface.ROTATION_90 -> angle = 180
                Surface.ROTATION_180 -> angle = 90
                Surface.ROTATION_270 -> angle = 0
            }
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }

    /**
     * Deletes all stored data for the card type, then hides progress and closes with finished =
     * false, whether or not the deletion succeeded.
     */
    fun handleFailure(cardType: Int) {
        disposables = RXUtil.initDisposables(disposables)
        val disposable = deletePictureSingle(cardType, true, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable -> view!!.hideProgress() }
            .doOnSuccess { o -> view!!.hideProgress() }
            .subscribe({ o -> view!!.close(false) }) { throwable -> view!!.close(false) }
        disposables!!.add(disposable)
    }

    /**
     * Order matters here: the old subscriptions are disposed before new subjects and a new merged
     * subscription are created.
     */
    fun reinitializeSubscriptions() {
        dispose()
        initializeCaptureSubject()
    }

    /**
     * One capture passing through the pipeline. The picture type is fixed at construction, and the
     * flowables fill in the encoded bytes later.
     */
    private class CaptureModel {
        val acuantCardType: Int
        val captureFile: Bitmap?
        val scanBackSide: Boolean
        val pictureType: PictureType
        var captureFileByteArray: ByteArray? = null


        constructor(cardType: Int, captureFile: Bitmap?, scanBackSide: Boolean, full: Boolean) {
            this.acuantCardType = cardType
            this.captureFile = captureFile
            this.scanBackSide = scanBackSide
            // With full = true, card type 0 gives DRIVING_LICENSE_FULL and any other type gives
            // PASSPORT_FULL. These are the two types the merge filter drops.
            this.pictureType = if (full) {
                if (cardType == 0)
                    PictureType.DRIVING_LICENSE_FULL
                else
                    PictureType.PASSPORT_FULL
            } else
                getSavePictureType()
        }

        constructor(acuantCardType: Int, captureFile: Bitmap?, scanBackSide: Boolean) {
            this.acuantCardType = acuantCardType
            this.captureFile = captureFile
            this.scanBackSide = scanBackSide
            this.pictureType = getSavePictureType()
        }

        /**
         * Type 0 maps scanBackSide true to DRIVING_LICENSE_FRONT and false to BACK. Type 2 gives
         * PASSPORT, type 3 gives FACIAL_RECOGNITION, and anything else gives UNKNOWN.
         */
        private fun getSavePictureType(): PictureType {
            if (acuantCardType == 0) {
                return if (scanBackSide) {
                    PictureType.DRIVING_LICENSE_FRONT
                } else {
                    PictureType.DRIVING_LICENSE_BACK
                }

            } else if (acuantCardType == 2) {
                return PictureType.PASSPORT
            } else if (acuantCardType == 3) {
                return PictureType.FACIAL_RECOGNITION
            }
            return PictureType.UNKNOWN
        }
    }

    /**
     * Callbacks this presenter calls. The pipelines call them on the main thread, while the
     * capture and fallback paths call them on the caller's thread.
     */
    interface View : Presenter.View {

        fun handleError(throwable: Throwable)

        fun showProgress(cancelable: Boolean)

        fun close(finished: Boolean)

        fun onBackPressed()

        fun hideProgress()

        fun cropingFinished()

        fun showFrontSide()

        fun processingCompleted()

        fun processingFailed()
    }
}
