/*
 * Shared Android helpers for view fades, keyboard and font handling, PDF assembly from captured
 * images, localized strings, relative time text, keystore storage of the base URL and endpoint URL
 * setup. Most helpers read or write global state in Constants, so their results depend on what
 * other code has put there. createPDF builds PDF bytes, then registers them in
 * DOCUMENT_MODEL_ARRAY_LIST and calls HomeActivity.onDocumentUpload. writeJsonToFile and
 * readJsonFromFile share the path filesDir/values_<language>/strings.json, and getLocalizedString
 * reads that file first and falls back to app resources. setURL must run after BASE_URL and
 * appVersion are set, because every endpoint string is built from them.
 */
package com.calvirel.util

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.crashlytics.android.Crashlytics
import com.calvirel.MyApplication
import com.calvirel.R
import com.calvirel.UploadService
import com.calvirel.data.Constants
import com.calvirel.data.model.DocumentModel
import com.calvirel.data.model.HeaderFooterPageEvent
import com.calvirel.data.model.PDFModel
import com.calvirel.domain.repository.CacheRepository
import com.calvirel.ui.AcuantCaptureActivity
import com.calvirel.ui.DeepLinkActivity
import com.calvirel.ui.HomeActivity
import com.calvirel.ui.adapter.LanguageSelectionAdapter
import com.calvirel.util.keystore.AsymmenticKeyGeneration
import com.calvirel.util.keystore.KeystoreModel
import com.calvirel.util.keystore.SymmentricKeyGeneration
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfWriter

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.reactivex.Single

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

object Utils {
    private const val FADE_DURATION = 250L
    private const val SECOND_IN_MILLISECONDS = 1000
    private const val MINUTE_MILLIS = 60 * 1000
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS
    /**
     * Set by each createPDF call to the additional-document PDF bytes, or null when the list had
     * none of that type.
     */
    private var pdfBytesAdditional: ByteArray?=null
    /**
     * Same as above for the proof-of-address PDF.
     */
    private  var pdfBytesPOA:ByteArray?=null

    /**
     * Fades in the view with duration 250 ms.
     *
     * @param view The view to fade in.
     */
    @JvmStatic
    fun fadeIn(view: View) {
        // Alpha is set to 0 before the view becomes visible so it doesn't appear at full opacity
        // for a frame before the animation starts.
        view.alpha = 0f
        view.visibility = View.VISIBLE

        view.animate()
                .alpha(1f)
                .setDuration(FADE_DURATION)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // view.animate() returns the same animator each time, so the listener is
                        // cleared here; otherwise it would fire again on later animations of this
                        // view.
                        view.animate().setListener(null)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .start()
    }

    /**
     * Fades out the view with duration 250 ms.
     *
     * @param view The view to fade out.
     */
    @JvmStatic
    fun fadeOut(view: View) {
        view.animate()
                .alpha(0f)
                .setDuration(FADE_DURATION)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // INVISIBLE rather than GONE, so the view keeps its space in the layout
                        // after fading.
                        view.visibility = View.INVISIBLE
                        view.animate().setListener(null)
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .start()
    }

    @JvmStatic
    fun applyFont(context: Context, mTextView: TextView) {
        // Applies the bundled font asset at that path to the given TextView through Calligraphy.
        CalligraphyUtils.applyFontToTextView(context, mTextView, "fonts/MuseoSans_500.otf")
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
         // The content root is used only for its window token, which is enough to hide the soft
         // keyboard for the whole window.
         val view: View? = activity.findViewById(android.R.id.content)
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun createPDF(pdfArraylist: ArrayList<PDFModel>,context: Context) {
        try {
            // 8.27 × 11.69 inches is the A4 page size, so both pages are A4 at PDF_DOCUMENT_DPI
            // points per inch.
            val documentWidth = (Constants.PDF_DOCUMENT_DPI * 8.27).toFloat()
            val documentHeight = (Constants.PDF_DOCUMENT_DPI * 11.69).toFloat()
            val os_os = ByteArrayOutputStream()
            val os_ad = ByteArrayOutputStream()
            val documentSize = Rectangle(documentWidth, documentHeight)
            // Margins are left 0, right 0, top 130 and bottom 90, which leaves room for the header
            // and footer drawn by the page event.
            val document_proofofaddress = Document(documentSize, 0f, 0f, 130f, 90f)
            val document_additionaldocuments = Document(documentSize, 0f, 0f, 130f, 90f)

            val writer_proofOfAddress = PdfWriter.getInstance(document_proofofaddress, os_os)
            val writer_additionalDoc = PdfWriter.getInstance(document_additionaldocuments, os_ad)
            // The title of the first entry is used for both documents, so an empty list throws
            // here and the catch below logs it.
            val event_os = HeaderFooterPageEvent(context, document_proofofaddress.pageSize.width,
                    document_proofofaddress.pageSize.height, pdfArraylist[0].getTitle())
            val event_ad = HeaderFooterPageEvent(context, document_additionaldocuments.pageSize.width,
                    document_additionaldocuments.pageSize.height, pdfArraylist[0].getTitle())
            writer_proofOfAddress.pageEvent = event_os
            writer_additionalDoc.pageEvent = event_ad
            document_proofofaddress.open()
            document_additionaldocuments.open()

            for (i in pdfArraylist.indices) {
                val img_photo = Image.getInstance(pdfArraylist[i].contents)
                img_photo.border = 15
                img_photo.borderWidth = 0f
                // Each image is scaled to 97% of the page width with its aspect ratio kept, then
                // given its own page.
                val size = getResizedImage(img_photo, documentWidth)
                img_photo.scaleToFit(size.width, size.height)
                img_photo.alignment = Image.MIDDLE
                img_photo.isScaleToFitLineWhenOverflow = true

                //add the image to document
                if (pdfArraylist[i].documentType == Constants.KEY_ADDITIONAL_DOCUMENT) {
                    document_additionaldocuments.add(img_photo)
                    document_additionaldocuments.newPage()
                } else if (pdfArraylist[i].documentType == Constants.KEY_PROOF_OF_ADDRESS) {
                    document_proofofaddress.add(img_photo)
                    document_proofofaddress.newPage()
                }
            }

            // Only documents that were given pages are closed here; closing one without pages
            // throws.
            if (pdfArraylist.any { it.documentType == Constants.KEY_ADDITIONAL_DOCUMENT } && pdfArraylist.any { it.documentType == Constants.KEY_PROOF_OF_ADDRESS }) {
                document_additionaldocuments.close()
                document_proofofaddress.close()
            } else if (pdfArraylist.any { it.documentType == Constants.KEY_PROOF_OF_ADDRESS }) {
                document_proofofaddress.close()
            } else {
                document_additionaldocuments.close()
            }

            // The bytes are read only after close, because iText writes the end of the PDF on
            // close; before that the stream holds an incomplete file.
            pdfBytesAdditional = if (pdfArraylist.any { it.documentType == Constants.KEY_ADDITIONAL_DOCUMENT }) os_ad.toByteArray() else null
            pdfBytesPOA = if (pdfArraylist.any { it.documentType == Constants.KEY_PROOF_OF_ADDRESS }) os_os.toByteArray() else null
            // The shared capture list is cleared once the PDFs are built, so the next capture
            // starts empty.
            Constants.PDF_ARRAY.clear()
            if (!Constants.isUploaded) {
                if (pdfBytesAdditional != null && pdfBytesAdditional!!.isNotEmpty()) {
                    var i = 0
                    while (i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size) {
                        if (Constants.DOCUMENT_MODEL_ARRAY_LIST[i].fileName == Constants.DOCUMENT_ADDRESS_PARAM) {
                            // removeAt(i--) and the i++ below leave i unchanged after a removal,
                            // so the element shifted into slot i is checked too. With [ADDR, ADDR,
                            // X] both ADDR entries go, leaving [X].
                            Constants.DOCUMENT_MODEL_ARRAY_LIST.removeAt(i--)
                        }
                        i++
                    }
                    val documentModel = DocumentModel()
                    documentModel.documentBytes = pdfBytesAdditional
                    // With a positive pName the additional document is stored as KEY_CURRENT_ADD,
                    // so it does not replace the proof-of-address entry.
                    if (Constants.pName > 0) {
                        documentModel.fileName = Constants.KEY_CURRENT_ADD
                    } else {
                        documentModel.fileName = Constants.DOCUMENT_ADDRESS_PARAM
                    }
                    Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentModel)
                }

                if (pdfBytesPOA != null && pdfBytesPOA!!.isNotEmpty()) {
                    var i = 0
                    while (i < Constants.DOCUMENT_MODEL_ARRAY_LIST.size) {
                        if (Constants.DOCUMENT_MODEL_ARRAY_LIST[i].fileName == Constants.DOCUMENT_ADDRESS_PARAM) {
                            Constants.DOCUMENT_MODEL_ARRAY_LIST.removeAt(i--)
                        }
                        i++
                    }
                    val documentModel = DocumentModel()
                    documentModel.documentBytes = pdfBytesPOA
                    documentModel.fileName = Constants.DOCUMENT_ADDRESS_PARAM
                    Constants.DOCUMENT_MODEL_ARRAY_LIST.add(documentModel)
                }
                if (pdfBytesAdditional != null && pdfBytesAdditional!!.isNotEmpty()) {
                    Constants.ADDITIONAL_DOCUMENT_CHECKED = true
                    if (Constants.pName > 0) {
                        HomeActivity.onDocumentUpload(Constants.KEY_CURRENT_ADD)
                    } else {
                        HomeActivity.onDocumentUpload(Constants.DOCUMENT_ADDRESS_PARAM)
                    }
                }
                if (pdfBytesPOA != null && pdfBytesPOA!!.isNotEmpty()) {
                    HomeActivity.onDocumentUpload(Constants.DOCUMENT_ADDRESS_PARAM)
                }
            } else {
                // After an upload, the new bytes are only kept for later use; no DocumentModel is
                // added and no upload callback runs.
                Constants.ADDITIONAL_DOCUMENT_SINGLE_BYTES = pdfBytesAdditional
            }
        } catch (e: Exception) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e)
            }
        }
    }

    @JvmStatic
    fun correctBitmapOrientation(bitmap: Bitmap?, activity: Activity, needLandscapeBitmap: Boolean): Bitmap? {
        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)

        val matrix = Matrix()
        // A landscape bitmap is turned 90° to portrait when needLandscapeBitmap is set: 1600×1200
        // becomes 1200×1600. Portrait, square or null bitmaps are returned unchanged.
        if (bitmap != null && needLandscapeBitmap && bitmap.width > bitmap.height) {
            matrix.postRotate(90f)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }

    @JvmStatic
    fun getRotatedBytes(imageBytes: ByteArray): Single<ByteArray> {
        // Decoding, rotation and JPEG encoding at quality 100 all run on the calling thread now;
        // Single.just only wraps the finished bytes. Bytes that don't decode give a null bitmap
        // and the !! below throws.
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val imageBitmap = correctBitmapOrientation(bitmap, HomeActivity.homeActivity, true)
        val byteArrayOutputStream = ByteArrayOutputStream()
        imageBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        return Single.just(byteArrayOutputStream.toByteArray())
    }

    @JvmStatic
    fun currentTime(): String {
        // Default-locale time format with no date part, shown in UTC rather than the device time
        // zone.
        val sdf = DateFormat.getTimeInstance()
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    @JvmStatic
    fun getFilePath(context: Context): File {
        return File("" + context.filesDir)
    }

    @JvmStatic
    fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    @JvmStatic
    fun getTimeAgo(timeG: Long, now: Long): String? {

        var time = timeG
        // Values below 10^12 are taken as seconds: 1,700,000,000 becomes 1,700,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000
        }

        // Times in the future, or zero and below after conversion, give null rather than a label.
        if (time > now || time <= 0) {
            return null
        }

        val diff = now - time
        // Buckets: under 1 s "just now", under 2 min "a minute ago", under 50 min minutes, under
        // 90 min "an hour ago", under 24 h hours, under 48 h "yesterday", else days. For example
        // 100 min gives 6,000,000 / 3,600,000 = 1 hour, and 3 days gives 259,200,000 / 86,400,000
        // = 3 days.
        return when {
            diff < SECOND_IN_MILLISECONDS -> getLocalizedString("idpal_just_now")
            diff < 2 * MINUTE_MILLIS -> getLocalizedString("idpal_a_minute_ago")
            diff < 50 * MINUTE_MILLIS -> String.format(getLocalizedString("idpal_minute_ago")!!, diff / MINUTE_MILLIS)
            diff < 90 * MINUTE_MILLIS -> getLocalizedString("idpal_an_hour_ago")
            diff < 24 * HOUR_MILLIS -> String.format(getLocalizedString("idpal_hour_ago")!!, diff / HOUR_MILLIS)
            diff < 48 * HOUR_MILLIS -> getLocalizedString("idpal_yesterday")
            else -> String.format(getLocalizedString("idpal_days_ago")!!, diff / DAY_MILLIS)
        }
    }

    @JvmStatic
    fun isJSONValid(jsonInString: String?): Boolean {
        try {
            // Only a JSON object counts as valid; a JSON array string fails here and returns
            // false.
            JSONObject(jsonInString)
        } catch (ex: JSONException) {
            return false
        }

        return true
    }

    @JvmStatic
    fun handleNotificationReadStatus() {
        if (Constants.NOTIFICATION_LIST.size > 0) {
            for (i in Constants.NOTIFICATION_LIST.indices) {
                // Marks every notification in the shared list as read; the list itself is not
                // saved anywhere here.
                Constants.NOTIFICATION_LIST[i].readStatus = true
            }
        }
    }

    @JvmStatic
    fun getResizedImage(bitmap: Image, maxWidth: Float): DocumentSize {
        val size = DocumentSize()
        val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
        // Example: maxWidth 1000 and an 800×600 image give ratio 1.333, width 970 and height
        // 727.5.
        size.width = (maxWidth * 0.97).toFloat()
        size.height = size.width / ratio
        return size
    }

    @JvmStatic
    fun hasKey(obj: JSONObject, key: String): String {
        try {
            if (obj.has(key) && obj.getString(key) != null)
                // Returns the value as a string; a missing key or any exception gives an empty
                // string.
                return obj.getString(key)
        } catch (e: Exception) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e)
            }
        }
        return ""
    }

    @JvmStatic
    fun showLanguageSelection(context: Activity, requestTag: Int, cacheRepository: CacheRepository) {
        val inflater = context.layoutInflater
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.idpal_language_alert, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_language)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val okButton = view.findViewById<Button>(R.id.btn_ok)
        okButton.text = getLocalizedString("idpal_done")
        // The adapter shows Constants.LANGUAGE_LIST. The OK handler below reads SELECTED_LANGUAGE
        // and IS_NEW_LANGUAGE from Constants.
        val adapter = LanguageSelectionAdapter(Constants.LANGUAGE_LIST)
        recyclerView.adapter = adapter
        val builder = AlertDialog.Builder(context, R.style.idpal_BlurTheme)
        builder.setView(view)

        val dialog = builder.create()
        // Touching outside does not close the dialog, so it is closed only through the OK button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        okButton.setOnClickListener {
            dialog.dismiss()
            // The default locale is changed even when IS_NEW_LANGUAGE is false; only the saved
            // setting and the fragment refresh depend on it.
            Locale.setDefault(Locale(Constants.SELECTED_LANGUAGE))
            UploadService.processLog(context, "language_selected_" + Constants.SELECTED_LANGUAGE)
            if (Constants.IS_NEW_LANGUAGE) {
                // The choice is saved to the cache only after start was pressed or the language
                // was picked from the header, and only when isLibraryActive is false.
                if ((Constants.IS_START_CLICKED || Constants.IS_LANGUAGE_SELECTED_ON_HEADER) && !Constants.isLibraryActive) {
                    cacheRepository.selectedLanguage = Constants.SELECTED_LANGUAGE
                }
                val fragment = getVisibleFragment(context, requestTag)

                if (fragment != null) {
                    // requestTag 0 means the home activity and 2 the deep-link activity. Any other
                    // tag, or a null activity reference, casts context to AcuantCaptureActivity,
                    // which throws for any other activity type.
                    val fragmentTransaction: FragmentTransaction? = if (requestTag==0 && HomeActivity.homeActivity!=null) {
                        HomeActivity.homeActivity.getSupportFragmentManager().beginTransaction()
                    } else if (requestTag==2 && DeepLinkActivity.deepLinkActivity!=null){
                        DeepLinkActivity.deepLinkActivity.getSupportFragmentManager().beginTransaction()
                    } else {
                        (context as AcuantCaptureActivity).getSupportFragmentManager().beginTransaction()
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // Reordering is turned off so the detach below runs as written, not
                        // optimized together with other pending operations.
                        fragmentTransaction!!.setReorderingAllowed(false)
                    }
                    // Detaching and re-attaching the same fragment rebuilds its view, which
                    // reloads every localized string. They are two transactions: since Fragment
                    // 1.3 a detach and attach in one transaction keep the old view.
                    fragmentTransaction!!.detach(fragment).commitNow()
                    fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
                }
            }
        }
    }

    @JvmStatic
    fun getVisibleFragment(activity: Activity, requestTag:Int): Fragment? {
        // Uses the same requestTag rule as showLanguageSelection, so both resolve the same
        // FragmentManager.
        val fragmentManager : FragmentManager?
        fragmentManager = if (requestTag==0 && HomeActivity.homeActivity!=null) {
            HomeActivity.homeActivity.getSupportFragmentManager()
        } else if (requestTag==2 && DeepLinkActivity.deepLinkActivity!=null){
            DeepLinkActivity.deepLinkActivity.getSupportFragmentManager()
        } else {
            (activity as AcuantCaptureActivity).getSupportFragmentManager()
        }
        val fragments: List<Fragment> = fragmentManager!!.fragments
        if (fragments != null) {
            // The first visible fragment in the manager's list order is returned; with none
            // visible the result is null.
            for (fragment in fragments) {
                if (fragment != null && fragment.isVisible)
                    return fragment
            }
        }
        return null
    }

    @JvmStatic
    fun getLocalizedString(id: String): String? {
        var fileContent: String? = ""
        // A downloaded dictionary in the files directory takes priority over the string resources
        // bundled with the app.
        fileContent = readJsonFromFile(Constants.SELECTED_LANGUAGE)
        try {
            if(fileContent!=null && !fileContent.isEmpty()) {
                val json = JSONObject(fileContent)
                return if (json.has(id)) {
                    // With a dictionary present, a missing key gives an empty string and does not
                    // fall back to resources.
                    json.getString(id)
                }else{
                    ""
                }
            }else{
                val configuration = MyApplication.getInstance().resources.configuration
                configuration.locale = Locale(Constants.SELECTED_LANGUAGE)
                val localizedContext = Resources(MyApplication.getInstance().assets, MyApplication.getInstance().resources.displayMetrics, configuration)
                // The resource is found by name in a Resources object built for the selected
                // locale. An unknown name makes getIdentifier return 0, getString then throws, and
                // the method returns null.
                return localizedContext.getString(localizedContext.getIdentifier(id, "string", MyApplication.getInstance().packageName))
            }
        }catch (e:Exception){
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e)
            }
        }
        return null
    }

    @JvmStatic
    fun writeJsonToFile(context: Context, fileName: String, object1: JSONObject) {
        var file: File? = null
        try {
            // The same path readJsonFromFile uses: filesDir/values_<fileName>/strings.json.
            file = File(Utils.getFilePath(context).absolutePath + "/values_" + fileName)
            if (file.isDirectory) {
                // Any existing language directory is deleted and recreated, so files from an
                // earlier download are not kept.
                deleteDirectory(file)
            }

            if (!file.exists()) {
                file.mkdir()
            }

            val file1 = File(file, "strings.json")
            if (!file1.exists()) {
                file1.createNewFile()
            }

            val writer = BufferedWriter(FileWriter(file1))
            // use closes the writer even when write throws, so the file handle is released before
            // the exception is logged.
            writer.use { it.write(object1.toString()) }
        } catch (e: Exception) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e)
            }
        }
    }

    /**
     * Deletes files first and then directories depth-first, because File.delete fails on a
     * directory that still has entries.
     */
    private fun deleteDirectory(path: File) {
        if (path.exists()) {
            if (path.isDirectory) {
                val files = path.listFiles()
                for (i in files.indices) {
                    if (files[i].isDirectory) {
                        deleteDirectory(files[i])
                    } else {
                        files[i].delete()
                    }
                }
            }
            path.delete()
        }
    }

    private fun readJsonFromFile(fileName: String): String? {
        var file: File? = null
        try {
            file = File(Utils.getFilePath(MyApplication.getInstance()).getAbsolutePath() + "/values_" + fileName)
            if (file.isDirectory) {
                // Reads only when the language directory exists; otherwise an empty string is
                // returned, which getLocalizedString treats as having no dictionary.
                val inputStream: InputStream = FileInputStream(File(file.toString() + "/" + "strings.json"))
                inputStream.use {
                    val inputStreamReader = InputStreamReader(inputStream)
                    val bufferedReader = BufferedReader(inputStreamReader)
                    val stringBuilder = StringBuilder()
                    var receivedString: String? = ""
                    // Each line is read into receivedString and the loop stops at null. Lines are
                    // joined without newlines, which leaves valid JSON unchanged because a JSON
                    // string cannot hold a raw line break.
                    while ({ receivedString = bufferedReader.readLine();receivedString }() != null) {
                        stringBuilder.append(receivedString)
                    }
                    inputStream.close()
                    return stringBuilder.toString()
                }
            }
        } catch (e: Exception) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e)
            }
        }

        return ""
    }

    @JvmStatic
    fun saveBaseUrlToKeystore(cacheRepository: CacheRepository){
        val keystoreModel = KeystoreModel()
        keystoreModel.aliasName = Constants.KEY_ALIAS_BASE_URL
        val symmentricKeyGeneration = SymmentricKeyGeneration()
        try {
            // API 23 and above uses the symmetric path. Older devices create an asymmetric key
            // pair under the alias and store the ciphertext in the model.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                symmentricKeyGeneration.encryptkey(keystoreModel,Constants.BASE_URL)
            } else {
                AsymmenticKeyGeneration.createKeys(MyApplication.getInstance(), Constants.KEY_ALIAS_BASE_URL)
                keystoreModel.encryptedData = AsymmenticKeyGeneration.encrypt(Constants.KEY_ALIAS_BASE_URL, Constants.BASE_URL)
            }
            // The whole alias map is saved, so entries stored earlier under other aliases are
            // written again with this one.
            Constants.KEYSTORE_HASHMAP[Constants.KEY_ALIAS_BASE_URL] = keystoreModel
            cacheRepository.saveKeystoreData(Constants.KEYSTORE_HASHMAP)
        } catch (e: Exception) {
            if (!Constants.isLibraryActive) {
                Crashlytics.logException(e)
            }
        }
    }

    @JvmStatic
    fun isAppRunning(context: Context): Boolean {
        val manager = HomeActivity.homeActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var taskSize = 0
        // Counts at most 10 running tasks and returns true for any count other than exactly 1,
        // including 0.
        for (taskInfo in manager.getRunningTasks(10)) {
            taskSize++
        }
       return taskSize != 1
    }

    @JvmStatic
    fun convertToMillis(timeInSeconds: Int): Int {
        // Conversion is done in Long and then cut to Int, so values above 2,147,483 seconds
        // overflow Int and wrap.
        return TimeUnit.SECONDS.toMillis(timeInSeconds.toLong()).toInt()
    }

    @JvmStatic
    fun setURL() {
        // Each endpoint is BASE_URL + appVersion + "/api/" + path, so BASE_URL needs its own
        // trailing separator. Calling this again after either value changes rebuilds all
        // endpoints.
        val baseUrl = Constants.BASE_URL + Constants.appVersion + "/api/"

        Constants.GET_APP_DOWNLOADLINK_DETAILS = baseUrl + "appDownloadLinkDetails"
        Constants.GET_APPDETAILS = baseUrl + "getAppDetails"
        Constants.DOC_LIMIT_COUNT = baseUrl + "uploadlimitcount"
        Constants.GET_CUSTOM_FIELDS = baseUrl + "getcompanycustomdata"
        Constants.GET_SESSION = baseUrl + "getSession"
        Constants.GET_PROFILE_LIST = baseUrl + "profiles-list"
        Constants.GET_PREFERENCE_DETAILS = baseUrl + "preference-details"
        Constants.CHECK_SDK_LICENCE = baseUrl + "checkSDKLicense"
        Constants.GET_SUBMISSION_STATUS = baseUrl + "getSubmissionStatus"
        Constants.UPLOAD = baseUrl + "upload"
        Constants.ADDITIONAL_UPLOAD = baseUrl + "upload/additional"
        Constants.UPLOAD_ACUANT = baseUrl + "uploadAcuantDocument"
        Constants.GET_SUBMISSION_ID = baseUrl + "getSubmissionID"
        Constants.SEND_FCM_TOKEN = baseUrl + "firebase-tokens"
        Constants.UPLOAD_DOCUMENTS = baseUrl + "captured-submission-documents"
        Constants.PROCESS_LOG_ASYNC = baseUrl + "trackApplicationProcess"
        Constants.GET_LANGUAGE_VERSION = baseUrl + "dictionary/versions"
        Constants.GET_DICTIONARIES = baseUrl + "dictionaries"
        Constants.GET_LANGUAGES = baseUrl + "dictionary/languages"
    }
}
