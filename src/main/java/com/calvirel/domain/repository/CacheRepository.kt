/*
 * Declares the contract for a shared cache of session, configuration, branding, user-entry and
 * capture-progress state that other code reads and writes. Most values are mutable properties.
 * Some lists and maps, such as notificationList, memoryFile and keystoreData, are read-only
 * properties that change only through their matching save methods. Submission ids, the counter and
 * several flags use explicit get/set or get/save method pairs instead of properties. Where and how
 * values are stored is left to the implementing class.
 */
package com.calvirel.domain.repository

import com.calvirel.data.model.DocumentModel
import com.calvirel.data.model.LanguageModel
import com.calvirel.data.model.MemoryFiles
import com.calvirel.data.model.NotificationModel
import com.calvirel.domain.model.Userdetailssaveddata
import com.calvirel.util.keystore.KeystoreModel

import java.util.HashMap

interface CacheRepository {
    /**
     * The logo can be held both as base64 text here and as a URL in companyLogoUrl.
     */
    var base64CompanyLogo: String?
    val key: String?

    var flag: Int
    var userEnterDOB: String?
    var userEnterGender:String?
    var newSubmission: Int

    var errors: String?
    var selectedLanguage: String?
    var totalDocCapturedPassport: Int
    /**
     * Capture counts are kept per document kind as plain Ints, with no bounds declared here.
     */
    var totalDocCapturedLicence: Int
    var totalDocCapturedLiveness: Int
    var remainingDocument: Int
    var idCardNoTechnicalCheck:Int
    var passportNoTechnicalCheck: Int
    var livenessCheck:Int

    /**
     * This is read-only, so saveNotifications is the write path the interface offers for it.
     */
    val notificationList: java.util.ArrayList<NotificationModel>?
    var numberofSubmission: Int
    var accountID:String?
    var username:String?
    var customerApp:Int
    var businessApp: Int
    var sessionValue: String?
    var privacyPolicies: String?
    var termsAndConditions: String?
    var captureProofSize: HashMap<String, Int>?
    var capturedDocumentsList: java.util.ArrayList<String>?
    var passportVideo: String?
    var passportVideoCheck:Int
    /**
     * Each per-step status is a mutable Boolean property with no separate setter method.
     */
    var livenessStatus:Boolean
    var passportStatus:Boolean
    var licenceStatus:Boolean
    var POAStatus:Boolean
    var addDocStatus:Boolean
    var UUIDStatus:Int
    var glare:Float
    var sharpness:Float
    var onePagePassportCheck: Int
    var minRamSize:Long
    var submit:Int
    var dealerName:String?
    var authenticationResultPass:String?
    var additonalDocumentLimit:Int
    var countryId:String?
    var primaryColor:String?
    var secondaryColor:String?
    var appRestartStatus:Boolean
    var appDestroyStatus:Boolean
    var forceUpdateStatus:Boolean
    var regionCode:Int
    var bussinessName:String?
    var profileCode:String?
    var blockErrorRespose:String?
    var ADDITIONAL_DOCUMENT_SKIP_STATUS:Boolean
    var hideAdditionalButton:Boolean
    var authenticationResultObjectPass:String?
    var authenticationResultObjectCard:String?
    val additionalDocumentMandatory:String?
    var proofAddressItemMandatory:String?
    var companyLogoUrl:String?
    var clientKey:String?
    var environment:String?
    var releaseID:String?
    var useruniqueID:String?
    val onGoingProcess: java.util.ArrayList<String>?

    val memoryFile: java.util.ArrayList<MemoryFiles>?
    val poaArrayList: java.util.ArrayList<MemoryFiles>?
    val acuantDocList: java.util.ArrayList<MemoryFiles>?
    val keystoreData: HashMap<String, KeystoreModel>?

    fun getSubmissionId(): Long
    /**
     * The current and last submission ids are separate Long values, written by saveSubmissionId
     * and saveLastSubmissionId.
     */
    fun getLastSubmissionId(): Long
    /**
     * getCounter pairs with setcounter, whose name uses a lowercase c.
     */
    fun getCounter(): Int
    fun getDocumentArrayList(): java.util.ArrayList<DocumentModel>?
    fun getLanguageList(): java.util.ArrayList<LanguageModel>?

    fun setcounter(counter: Int)

    fun saveSubmissionId(submissionId: Long)

    fun saveLastSubmissionId(submissionId: Long)

    fun saveDocumentArrayList(documentArrayList: java.util.ArrayList<DocumentModel>?)

    fun saveLanguageList(languageList: java.util.ArrayList<LanguageModel>?)

    /**
     * key is a read-only property, so saveKey is the only declared way to change it.
     */
    fun saveKey(key: String?)

    /**
     * Writes the map exposed through the read-only keystoreData property.
     */
    fun saveKeystoreData(keystoreData: HashMap<String, KeystoreModel>?)

    /**
     * Writes the list exposed through the read-only onGoingProcess property.
     */
    fun saveOnGoingProcess(nonTechnicalOnGoing: java.util.ArrayList<String>?)

    fun clear()
    fun saveNotifications(notifications: java.util.ArrayList<NotificationModel>?)

    /**
     * memoryFile, poaArrayList and acuantDocList share the MemoryFiles element type, so each list
     * must go to its own save method.
     */
    fun saveMemoryFile(memoryFilesArrayList: java.util.ArrayList<MemoryFiles>?)
    /**
     * The capture-size map holds Int values, while the capture-proof-size map at the next pair
     * holds String values.
     */
    fun gethashCaptureSize(): HashMap<String, Int>?
    fun sethashCaptureSize(hashCaptureSize: HashMap<String, Int>?)
    fun gethashCaptureProofSize(): HashMap<String, String>?
    fun sethashCaptureProofSize(hashCaptureProofSize: HashMap<String, String>?)
    fun savePoaArrayList(memoryFilesArrayList: java.util.ArrayList<MemoryFiles>?)
    fun saveAcuantDocList(memoryFilesArrayList: java.util.ArrayList<MemoryFiles>?)
    fun getNoproofofAddress():Int
    fun setNoproofofaddres(noproofofaddress:Int)
    /**
     * Both the getter and setuserEnterdata allow null for the saved user details.
     */
    fun getuserEnterdata():Userdetailssaveddata?
    fun setuserEnterdata(setuserEnterdata:Userdetailssaveddata?)
    fun getuserType():Int
    fun setuserType(usertype:Int)
    fun getIsUploaded():Boolean
    fun setIsUploaded(isUploaded:Boolean)
    fun getIsScreenshotAllowed():Boolean
    fun setIsScreenshotAllowed(isScreenshotAllow:Boolean)
    fun getbarcodeScanStatus():Boolean
    fun setbarcodeScanStatus(barcodeStatus:Boolean)
    fun getoldPaperScanStatus():Boolean
    fun setoldPaperScanStatus(oldPaperScanStatus:Boolean)
    /**
     * additionalDocumentMandatory is declared as a val, so this setter is its only declared write
     * path.
     */
    fun setAdditionalDocumentItemMandatory(additionalDocumentMandatory: String?)
    /**
     * Passport video state also appears as passportVideo and passportVideoCheck; this Boolean
     * getter and setter pair is declared separately.
     */
    fun getsetPassportVideoStatus():Boolean
    fun setPassportVideoStatus(videoStatus:Boolean)
    /**
     * No setter is declared for this flag, so the interface exposes it only for reading.
     */
    fun isSidebarShown(): Boolean

}
