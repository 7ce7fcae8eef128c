/*
 * Validates a caller-supplied map of user details and a list of custom field definitions, builds a
 * UserDataModel from them, and then either opens HomeActivity on its upload screen or starts a
 * background submission. validateAndSubmit checks the fields in a fixed order and stops at the
 * first failure. Each failure is reported through the instance's IdpalAndroidSdk with a message
 * and, for field errors, a map from getPosition naming the failed key. getPosition and
 * emailValidator read the userFields and context fields that validateAndSubmit stores, so that
 * method must run before either helper. Results are shared through static state in Constants. The
 * built model goes to Constants.userDataModel and custom values go into Constants.arrayCustom,
 * while flags such as IS_PERSONAL_INFO_OPTIONAL and CHECK_ACTIVITY_NOT_NULL decide which checks
 * apply and where the data goes.
 */
package com.calvirel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calvirel.data.Constants;
import com.calvirel.data.api.model.UserDataModel;
import com.calvirel.data.model.CustomModel;
import com.calvirel.ui.HomeActivity;
import com.calvirel.util.AsynckTaskBackground;
import com.calvirel.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Keeps the arguments of the latest validateAndSubmit call in instance fields so the helper
 * methods and every error report can reach them. Nothing is reset between calls, so each call
 * overwrites what the previous one stored.
 */
public class LoadLibrarySubmission {

    /**
     * Activity from the latest call. It is the source of the Intent that opens HomeActivity and is
     * also handed to the background submission.
     */
    private Activity activity;
    /**
     * Context from the latest call. emailValidator reads its resources, which is why
     * validateAndSubmit rejects a null context before any email check can run.
     */
    private Context context;
    /**
     * Each instance creates its own IdpalAndroidSdk, and every result of a call to validateAndSubmit
     * is reported through it.
     */
    private IdpalAndroidSdk idpalAndroidSdk = new IdpalAndroidSdk();
    /**
     * userFields maps keys such as dob, firstName or a custom field's name to the entered text,
     * and getPosition searches it. Both maps are the caller's own objects, held by reference from
     * the latest call.
     */
    private HashMap<String, String> savedMap, userFields;
    /**
     * Flags copied from the latest call and sent back unchanged as arguments of every
     * didFinishPreLoadingResult report.
     */
    private boolean facialLicence, facialPassport, passportChecked, dLChecked, facialChecked;
    /**
     * Builder shared across calls that receives the two facial-check flags once the personal and
     * contact checks pass. Later calls overwrite the values it holds.
     */
    private UserDataModel.Builder builder = new UserDataModel.Builder();
    /**
     * Upload address read from Constants.UPLOAD when the instance is created. It is passed to the
     * background submission route.
     */
    private String url = Constants.UPLOAD;

    /**
     * Package-private, so instances can only be created from within com.calvirel.
     */
    LoadLibrarySubmission() {

    }

    /** For submit in background after validations */
    public void validateAndSubmit(Activity activity, boolean isValidCall, Context context, ArrayList<CustomModel> customModelArrayList,
                   HashMap<String, String> userFields, HashMap<String, String> savedMap, boolean facialPassport, boolean facialLicence,
                   boolean passportChecked, boolean dLChecked, boolean facialChecked, String phonePrefixCode, boolean personalInfoOptional) {
        // Stores every argument before any check runs, so that getPosition and emailValidator,
        // which read these fields, see this call's data rather than an earlier call's.
        this.activity = activity;
        this.context = context;
        this.userFields = userFields;
        this.savedMap = savedMap;
        this.facialPassport = facialPassport;
        this.facialLicence = facialLicence;
        this.passportChecked = passportChecked;
        this.dLChecked = dLChecked;
        this.facialChecked = facialChecked;

        // An invalid call is reported and ends at once, before the context or any field is looked
        // at. The third argument is false here and in the null-context case below, and true for
        // every field-level failure later in the method.
        if (!isValidCall) {
            idpalAndroidSdk.didFinishPreLoadingResult(0,
                    false,
                    false,
                    "Invalid function call",
                    null,
                    null,
                    null,
                    null,
                    facialPassport,
                    facialLicence,
                    passportChecked,
                    dLChecked,
                    facialChecked,
                    Constants.PHONE_PREFIX_CODE);

            return;
        }

        // emailValidator dereferences the stored context, so a null context must stop the call
        // here. The message for this report is looked up through Utils rather than through the
        // missing context.
        if (context == null) {
            idpalAndroidSdk.didFinishPreLoadingResult(0,
                    false,
                    false,
                    Utils.getLocalizedString("idpal_something_went_wrong"),
                    null,
                    null,
                    null,
                    null,
                    facialPassport,
                    facialLicence,
                    passportChecked,
                    dLChecked,
                    facialChecked,
                    Constants.PHONE_PREFIX_CODE);

            return;
        }

        // userFields must not be null, since size() is called on it. An empty map skips every
        // check and ends in the 'Required fields is empty' report at the end of the method.
        if (userFields.size() > 0) {
            // Fresh model for this call. Other code can only see it once it is assigned to
            // Constants.userDataModel, after all personal and contact checks pass.
            UserDataModel userDataModel = new UserDataModel();

            // A non-empty dob is the gate for everything that follows. TextUtils.isEmpty treats a
            // missing key (null) and an empty string alike, and either one skips the whole block
            // and sends the idpal_required_dob report in the matching else branch, whatever the
            // optional-info flags say.
            if (!TextUtils.isEmpty(userFields.get("dob"))) {
                // dateFormat accepts only a real calendar date in yyyy-MM-dd. For example,
                // 1990-05-17 passes, while 1990-13-01 and 1990-02-30 fail. The Joda parse below
                // therefore runs only on text that dateFormat has already accepted under the same
                // pattern.
                if (dateFormat(userFields.get("dob"))) {
                    DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
                    // Joda reads the same yyyy-MM-dd pattern. The resulting DateTime carries no
                    // time of day from the input.
                    DateTime dateTime1 = DateTime.parse(userFields.get("dob"), format);
                    userDataModel.setDateOfBirth(dateTime1);
                } else {
                    // A badly formatted dob is an error only when personal info is required.
                    // Otherwise the date of birth is left null and checking goes on with the name
                    // fields.
                    if (!Constants.IS_PERSONAL_INFO_OPTIONAL) {
                        idpalAndroidSdk.didFinishPreLoadingResult(0,
                                false,
                                true,
                                Utils.getLocalizedString("idpal_invalid_dob_format"),
                                null,
                                null,
                                null,
                                getPosition("dob"),
                                facialPassport,
                                facialLicence,
                                passportChecked,
                                dLChecked,
                                facialChecked,
                                Constants.PHONE_PREFIX_CODE);

                        return;
                    } else {
                        // Explicitly stores null so the model's date of birth is empty rather than
                        // holding an unparsed string.
                        userDataModel.setDateOfBirth(null);
                    }
                }

                // An empty or missing first name is an error only when personal info is required.
                // Otherwise an empty string is stored.
                if (!TextUtils.isEmpty(userFields.get("firstName"))) {
                    userDataModel.setFirstName(userFields.get("firstName"));
                } else {
                    if (!Constants.IS_PERSONAL_INFO_OPTIONAL) {
                        idpalAndroidSdk.didFinishPreLoadingResult(0,
                                false,
                                true,
                                Utils.getLocalizedString("idpal_required_first_name"),
                                null,
                                null,
                                null,
                                getPosition("firstName"),
                                facialPassport,
                                facialLicence,
                                passportChecked,
                                dLChecked,
                                facialChecked,
                                Constants.PHONE_PREFIX_CODE);

                        return;
                    } else {
                        // The empty string keeps firstName non-null in the model when the
                        // optional-info flag lets the field be skipped.
                        userDataModel.setFirstName("");
                    }
                }

                // Gender has no optional flag, so an empty or missing value always stops the call
                // with idpal_required_gender, even when IS_PERSONAL_INFO_OPTIONAL is true.
                if (!TextUtils.isEmpty(userFields.get("gender"))) {
                    userDataModel.setGender(userFields.get("gender"));
                } else {
                    idpalAndroidSdk.didFinishPreLoadingResult(0,
                            false,
                            true,
                            Utils.getLocalizedString("idpal_required_gender"),
                            null,
                            null,
                            null,
                            getPosition("gender"),
                            facialPassport,
                            facialLicence,
                            passportChecked,
                            dLChecked,
                            facialChecked,
                            Constants.PHONE_PREFIX_CODE);

                    return;
                }

                // The surname comes from the lastName key and follows the same rule as the first
                // name: required unless personal info is optional, in which case it becomes an
                // empty string.
                if (!TextUtils.isEmpty(userFields.get("lastName"))) {
                    userDataModel.setSurname(userFields.get("lastName"));
                } else {
                    if (!Constants.IS_PERSONAL_INFO_OPTIONAL) {
                        idpalAndroidSdk.didFinishPreLoadingResult(0,
                                false,
                                true,
                                Utils.getLocalizedString("idpal_required_sur_name"),
                                null,
                                null,
                                null,
                                getPosition("lastName"),
                                facialPassport,
                                facialLicence,
                                passportChecked,
                                dLChecked,
                                facialChecked,
                                Constants.PHONE_PREFIX_CODE);

                        return;
                    } else {
                        userDataModel.setSurname("");
                    }
                }

                if (!TextUtils.isEmpty("cob")) {
                    userDataModel.setCountry(userFields.get("cob"));
                } else {
                    idpalAndroidSdk.didFinishPreLoadingResult(0,
                            false,
                            true,
                            "Required Country of birth",
                            null,
                            null,
                            null,
                            getPosition("cob"),
                            facialPassport,
                            facialLicence,
                            passportChecked,
                            dLChecked,
                            facialChecked,
                            Constants.PHONE_PREFIX_CODE);
                }

                // Address line one follows IS_ADDRESS_INFO_OPTIONAL rather than the personal-info
                // flag. When that flag is set, a missing value becomes an empty string.
                if (!TextUtils.isEmpty(userFields.get("address1"))) {
                    userDataModel.setAddressLineOne(userFields.get("address1"));
                } else {
                    if (!Constants.IS_ADDRESS_INFO_OPTIONAL) {
                        idpalAndroidSdk.didFinishPreLoadingResult(0,
                                false,
                                true,
                                Utils.getLocalizedString("idpal_required_address"),
                                null,
                                null,
                                null,
                                getPosition("address1"),
                                facialPassport,
                                facialLicence,
                                passportChecked,
                                dLChecked,
                                facialChecked,
                                Constants.PHONE_PREFIX_CODE);

                        return;
                    } else {
                        userDataModel.setAddressLineOne("");
                    }
                }

                // Address line two is never required. A missing or empty value becomes an empty
                // string, so the model holds no null here.
                if (!TextUtils.isEmpty(userFields.get("address2"))) {
                    userDataModel.setAddressLineTwo(userFields.get("address2"));
                } else {
                    userDataModel.setAddressLineTwo("");
                }

                // City, county, country and postal code follow the same never-required rule: each
                // missing or empty value becomes an empty string.
                if (!TextUtils.isEmpty(userFields.get("city"))) {
                    userDataModel.setCity(userFields.get("city"));
                } else {
                    userDataModel.setCity("");
                }
                if (!TextUtils.isEmpty(userFields.get("county"))) {
                    userDataModel.setCounty(userFields.get("county"));
                } else {
                    userDataModel.setCounty("");
                }
                if (!TextUtils.isEmpty(userFields.get("country"))) {
                    // The country key goes into setSCountry, which is a separate slot from the cob
                    // value that setCountry stored above.
                    userDataModel.setSCountry(userFields.get("country"));
                } else {
                    userDataModel.setSCountry("");
                }

                // The postal code is read from the zipCode key. Keys here are case-sensitive, so a
                // caller must use exactly these spellings.
                if (!TextUtils.isEmpty(userFields.get("zipCode"))) {
                    userDataModel.setPostalCode(userFields.get("zipCode"));
                } else {
                    userDataModel.setPostalCode("");
                }

                // A non-empty email must pass emailValidator whatever IS_CONTACT_INFO_OPTIONAL
                // says. The flag only decides whether an empty email is an error or becomes an
                // empty string. The key is the capitalised Email.
                if (!TextUtils.isEmpty(userFields.get("Email"))) {
                    if (emailValidator(userFields.get("Email"))) {
                        userDataModel.setEmail(userFields.get("Email"));
                    } else {
                        idpalAndroidSdk.didFinishPreLoadingResult(0, false, true,
                                Utils.getLocalizedString("idpal_invalid_email"),
                                null,
                                null,
                                null,
                                getPosition("Email"),
                                facialPassport,
                                facialLicence,
                                passportChecked,
                                dLChecked,
                                facialChecked,
                                Constants.PHONE_PREFIX_CODE);

                        return;
                    }
                } else {
                    if (!Constants.IS_CONTACT_INFO_OPTIONAL) {
                        idpalAndroidSdk.didFinishPreLoadingResult(0,
                                false,
                                true,
                                Utils.getLocalizedString("idpal_required_email"),
                                null,
                                null,
                                null,
                                getPosition("Email"),
                                facialPassport,
                                facialLicence,
                                passportChecked,
                                dLChecked,
                                facialChecked,
                                Constants.PHONE_PREFIX_CODE);

                        return;
                    } else {
                        // An empty string stands in for the skipped optional email so later
                        // readers of the model do not meet null.
                        userDataModel.setEmail("");
                    }
                }

                // Mobile, under the capitalised key Mobile, is only checked for presence. No
                // format check is applied to it here.
                if (!TextUtils.isEmpty(userFields.get("Mobile"))) {
                    userDataModel.setMobileNumber(userFields.get("Mobile"));
                } else {
                    if (!Constants.IS_CONTACT_INFO_OPTIONAL) {
                        idpalAndroidSdk.didFinishPreLoadingResult(0,
                                false,
                                true,
                                Utils.getLocalizedString("idpal_required_mobile"),
                                null,
                                null,
                                null,
                                getPosition("Mobile"),
                                facialPassport,
                                facialLicence,
                                passportChecked,
                                dLChecked,
                                facialChecked,
                                Constants.PHONE_PREFIX_CODE);

                        return;
                    } else {
                        // The optional mobile becomes an empty string, matching how the other
                        // skipped optional fields are stored.
                        userDataModel.setMobileNumber("");
                    }
                }
                // Publishes the model through shared static state before the custom fields are
                // processed. If a custom-field check below fails and returns,
                // Constants.userDataModel still holds this call's model even though nothing is
                // submitted.
                Constants.userDataModel = userDataModel;

                // Records both facial-check flags on the instance builder. These are the parameter
                // values of this call, the same ones stored in the fields above.
                builder.withDriversLicenseFacialCheck(facialLicence);
                builder.withPassportFacialCheck(facialPassport);

                // Each custom field definition is matched by its name against the userFields keys.
                // HashMap keys are unique, so at most one entry matches and each inner loop acts
                // as a single lookup.
                if (customModelArrayList.size() > 0) {
                    for (int i = 0; i < customModelArrayList.size(); i++) {
                        // A new model is made on each iteration, but it is only filled and stored
                        // while Constants.arrayCustom is empty. Otherwise the value is written
                        // into the existing entry at index i.
                        CustomModel customModel = new CustomModel();

                        // Only the exact string 1 marks a field as mandatory. Any other value,
                        // such as 0 or an empty string, takes the optional branch below.
                        if (customModelArrayList.get(i).getDataFieldIsRequired().equals("1")) { // mandatory field
                            // The type string selects the check. Types 1 and 2 need a minimum
                            // length, 3 a valid email, 4 a yyyy-MM-dd date, and 5 to 7 only a
                            // non-empty value. Types 5 and 7 store into selectedID and the rest
                            // into value. Any other type string is passed over without storing
                            // anything.
                            switch (customModelArrayList.get(i).getDataFieldType()) {
                                case "1":
                                    String fields1 = customModelArrayList.get(i).getDataFieldName();
                                    // A mandatory field whose name is not a key of userFields
                                    // raises no error. No entry matches, so the loop ends without
                                    // a report and the field is neither stored nor rejected.
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields1)) {
                                            if (!TextUtils.isEmpty(map.getValue())) {
                                                // The definition's minimum and maximum lengths
                                                // arrive as strings. A non-numeric value makes
                                                // parseInt throw NumberFormatException, and nothing
                                                // in this method catches it.
                                                int zero = Integer.parseInt(customModelArrayList.get(i).getDataFieldMinLength());
                                                int max = Integer.parseInt(customModelArrayList.get(i).getDataFieldMaxLength());
                                                // Adding one turns length > zero into "value length
                                                // is at least the minimum". With a minimum of 3, ab
                                                // gives 3 > 3, which fails with Short of length,
                                                // while abc gives 4 > 3 and passes.
                                                int length = map.getValue().length() + 1;

                                                if (length > zero) {
                                                    // When Constants.arrayCustom already holds entries,
                                                    // it is expected to line up with
                                                    // customModelArrayList by index, so index i
                                                    // addresses the same field in both lists.
                                                    if (Constants.arrayCustom.size() > 0) {
                                                        Constants.arrayCustom.get(i).setValue(map.getValue());
                                                        Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                    } else {
                                                        // The shared list is still empty, so the field type,
                                                        // value and parameter name go into the new model,
                                                        // which is added to the list after the switch.
                                                        customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                        customModel.setValue(map.getValue());
                                                        customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                    }
                                                } else {
                                                    // A value below the minimum stops the whole call.
                                                    // Custom fields processed on earlier iterations keep
                                                    // whatever was already written into
                                                    // Constants.arrayCustom.
                                                    idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                            false,
                                                            true,
                                                            "Short of length",
                                                            null,
                                                            null,
                                                            null,
                                                            getPosition(fields1),
                                                            facialPassport,
                                                            facialLicence,
                                                            passportChecked,
                                                            dLChecked,
                                                            facialChecked,
                                                            Constants.PHONE_PREFIX_CODE);

                                                    return;
                                                }
                                            } else {
                                                // An empty value for a mandatory field ends the call
                                                // with a message built from the field name. For
                                                // example, a field named Employer yields Required
                                                // Employer is empty.
                                                idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                        false,
                                                        true,
                                                        "Required " + fields1 + " is empty",
                                                        null,
                                                        null,
                                                        null,
                                                        getPosition(fields1),
                                                        facialPassport,
                                                        facialLicence,
                                                        passportChecked,
                                                        dLChecked,
                                                        facialChecked,
                                                        Constants.PHONE_PREFIX_CODE);

                                                return;
                                            }
                                        }
                                    }
                                    break;
                                // Type 2 is checked exactly like type 1, with the same
                                // minimum-length rule, the same messages and the same storage into
                                // value.
                                case "2":
                                    String fields2 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields2)) {
                                            if (!TextUtils.isEmpty(map.getValue())) {
                                                int zero = Integer.parseInt(customModelArrayList.get(i).getDataFieldMinLength());
                                                int max = Integer.parseInt(customModelArrayList.get(i).getDataFieldMaxLength());
                                                // Same plus-one arithmetic as type 1: a minimum of 0
                                                // or 1 accepts any non-empty value, and a minimum of
                                                // 5 needs at least five characters.
                                                int length = map.getValue().length() + 1;

                                                if (length > zero) {
                                                    if (Constants.arrayCustom.size() > 0) {
                                                        Constants.arrayCustom.get(i).setValue(map.getValue());
                                                        Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                    } else {
                                                        customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                        customModel.setValue(map.getValue());
                                                        customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                    }
                                                } else {
                                                    idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                            false,
                                                            true,
                                                            "Short of length",
                                                            null,
                                                            null,
                                                            null,
                                                            getPosition(fields2),
                                                            facialPassport,
                                                            facialLicence,
                                                            passportChecked,
                                                            dLChecked,
                                                            facialChecked,
                                                            Constants.PHONE_PREFIX_CODE);

                                                    return;
                                                }
                                            } else {
                                                idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                        false,
                                                        true,
                                                        "Required " + fields2 + " is empty",
                                                        null,
                                                        null,
                                                        null,
                                                        getPosition(fields2),
                                                        facialPassport,
                                                        facialLicence,
                                                        passportChecked,
                                                        dLChecked,
                                                        facialChecked,
                                                        Constants.PHONE_PREFIX_CODE);

                                                return;
                                            }
                                        }
                                    }
                                    break;
                                // Type 3 values must pass emailValidator. A failure reuses the
                                // idpal_invalid_email message of the main Email field, with the
                                // position pointing at this custom field's key.
                                case "3":
                                    String fields3 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields3)) {
                                            if (!TextUtils.isEmpty(map.getValue())) {
                                                if (emailValidator(map.getValue())) {
                                                    if (Constants.arrayCustom.size() > 0) {
                                                        Constants.arrayCustom.get(i).setValue(map.getValue());
                                                        Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                    } else {
                                                        customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                        customModel.setValue(map.getValue());
                                                        customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                    }
                                                } else {
                                                    idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                            false,
                                                            true,
                                                            Utils.getLocalizedString("idpal_invalid_email"),
                                                            null,
                                                            null,
                                                            null,
                                                            getPosition(fields3),
                                                            facialPassport,
                                                            facialLicence,
                                                            passportChecked,
                                                            dLChecked,
                                                            facialChecked,
                                                            Constants.PHONE_PREFIX_CODE);

                                                    return;
                                                }
                                            } else {
                                                idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                        false,
                                                        true,
                                                        "Required " + fields3 + " is empty",
                                                        null,
                                                        null,
                                                        null,
                                                        getPosition(fields3),
                                                        facialPassport,
                                                        facialLicence,
                                                        passportChecked,
                                                        dLChecked,
                                                        facialChecked,
                                                        Constants.PHONE_PREFIX_CODE);

                                                return;
                                            }
                                        }
                                    }
                                    break;
                                // Type 4 values must be a date that dateFormat accepts. The
                                // original string is stored, not a parsed date, so 1990-05-17 is
                                // kept as that text.
                                case "4":
                                    String fields4 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields4)) {
                                            if (!TextUtils.isEmpty(map.getValue())) {
                                                if (dateFormat(map.getValue())) {
                                                    if (Constants.arrayCustom.size() > 0) {
                                                        Constants.arrayCustom.get(i).setValue(map.getValue());
                                                        Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                    } else {
                                                        customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                        customModel.setValue(map.getValue());
                                                        customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                    }
                                                } else {
                                                    // The message is assembled from the field name, so a
                                                    // field named Start yields Required Start format is
                                                    // invalid.
                                                    idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                            false,
                                                            true,
                                                            "Required " + fields4 + " format is invalid ",
                                                            null,
                                                            null,
                                                            null,
                                                            getPosition(fields4),
                                                            facialPassport,
                                                            facialLicence,
                                                            passportChecked,
                                                            dLChecked,
                                                            facialChecked,
                                                            Constants.PHONE_PREFIX_CODE);

                                                    return;
                                                }
                                            } else {
                                                idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                        false,
                                                        true,
                                                        "Required " + fields4 + " is empty",
                                                        null,
                                                        null,
                                                        null,
                                                        getPosition(fields4),
                                                        facialPassport,
                                                        facialLicence,
                                                        passportChecked,
                                                        dLChecked,
                                                        facialChecked,
                                                        Constants.PHONE_PREFIX_CODE);

                                                return;
                                            }
                                        }
                                    }
                                    break;
                                // Type 5 needs only a non-empty value, which is stored as the
                                // selected ID rather than as the value.
                                case "5":
                                    String fields5 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields5)) {
                                            if (!TextUtils.isEmpty(map.getValue())) {
                                                if (Constants.arrayCustom.size() > 0) {
                                                    Constants.arrayCustom.get(i).setSelectedID(map.getValue());
                                                    Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                } else {
                                                    customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                    customModel.setSelectedID(map.getValue());
                                                    customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                }
                                            } else {
                                                idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                        false,
                                                        true,
                                                        "Required " + fields5 + " is empty",
                                                        null,
                                                        null,
                                                        null,
                                                        getPosition(fields5),
                                                        facialPassport,
                                                        facialLicence,
                                                        passportChecked,
                                                        dLChecked,
                                                        facialChecked,
                                                        Constants.PHONE_PREFIX_CODE);

                                                return;
                                            }
                                        }
                                    }
                                    break;
                                // Type 6 needs only a non-empty value and stores it as the value.
                                // The empty case returns, so only a present, non-empty value or a
                                // missing key reaches the next case.
                                case "6":
                                    String fields6 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields6)) {
                                            if (!TextUtils.isEmpty(map.getValue())) {
                                                if (Constants.arrayCustom.size() > 0) {
                                                    Constants.arrayCustom.get(i).setValue(map.getValue());
                                                    Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                } else {
                                                    customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                    customModel.setValue(map.getValue());
                                                    customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                }
                                            } else {
                                                idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                        false,
                                                        true,
                                                        "Required " + fields6 + " is empty",
                                                        null,
                                                        null,
                                                        null,
                                                        getPosition(fields6),
                                                        facialPassport,
                                                        facialLicence,
                                                        passportChecked,
                                                        dLChecked,
                                                        facialChecked,
                                                        Constants.PHONE_PREFIX_CODE);

                                                return;
                                            }
                                        }
                                    }
                                    // falls through to case "7"
                                case "7":
                                    // Reached both for type 7 and for type 6 through fall-through.
                                    // In the type 6 case the same userFields entry is matched
                                    // again, so its text is written as the selected ID as well as
                                    // the value.
                                    String fields7 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields7)) {
                                            // A non-empty type 7 value is stored as the selected
                                            // ID, the same as type 5.
                                            if (!TextUtils.isEmpty(map.getValue())) {
                                                if (Constants.arrayCustom.size() > 0) {
                                                    Constants.arrayCustom.get(i).setSelectedID(map.getValue());
                                                    Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                } else {
                                                    customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                    customModel.setSelectedID(map.getValue());
                                                    customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                }
                                            } else {
                                                idpalAndroidSdk.didFinishPreLoadingResult(0,
                                                        false,
                                                        true,
                                                        "Required " + fields7 + " is empty",
                                                        null,
                                                        null,
                                                        null,
                                                        getPosition(fields7),
                                                        facialPassport,
                                                        facialLicence,
                                                        passportChecked,
                                                        dLChecked,
                                                        facialChecked,
                                                        Constants.PHONE_PREFIX_CODE);

                                                return;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else { // Not mandatory
                            // Optional fields are never reported as errors. A value that fails its
                            // check is left out of the model instead of ending the call.
                            switch (customModelArrayList.get(i).getDataFieldType()) {
                                case "1":
                                    String fields1 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields1)) {
                                            // Types 1, 2, 3, 5 and 7 in this branch copy whatever
                                            // the matching entry holds, including an empty string
                                            // or null, without any length or format check.
                                            if (Constants.arrayCustom.size() > 0) {
                                                Constants.arrayCustom.get(i).setValue(map.getValue());
                                                Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            } else {
                                                customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                customModel.setValue(map.getValue());
                                                customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            }
                                        }
                                    }
                                    break;
                                case "2":
                                    String fields2 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields2)) {
                                            // Same storage as optional type 1: the value is
                                            // written into the shared entry at index i, or into
                                            // the new model when the shared list is empty.
                                            if (Constants.arrayCustom.size() > 0) {
                                                Constants.arrayCustom.get(i).setValue(map.getValue());
                                                Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            } else {
                                                customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                customModel.setValue(map.getValue());
                                                customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            }
                                        }
                                    }
                                    break;
                                case "3":
                                    String fields3 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields3)) {
                                            // An optional type 3 value is stored without running
                                            // emailValidator, so any text is accepted here.
                                            if (Constants.arrayCustom.size() > 0) {
                                                Constants.arrayCustom.get(i).setValue(map.getValue());
                                                Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            } else {
                                                customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                customModel.setValue(map.getValue());
                                                customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            }
                                        }
                                    }
                                    break;
                                case "4":
                                    String fields4 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields4)) {
                                            // An optional date is stored only when dateFormat
                                            // accepts it. For example, 1990-02-30 is dropped
                                            // silently rather than reported.
                                            if (dateFormat(map.getValue())) {
                                                if (Constants.arrayCustom.size() > 0) {
                                                    Constants.arrayCustom.get(i).setValue(map.getValue());
                                                    Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                } else {
                                                    customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                    customModel.setValue(map.getValue());
                                                    customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case "5":
                                    String fields5 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields5)) {
                                            // Optional type 5 stores the raw text as the selected
                                            // ID, even when that text is empty.
                                            if (Constants.arrayCustom.size() > 0) {
                                                Constants.arrayCustom.get(i).setSelectedID(map.getValue());
                                                Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            } else {
                                                customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                customModel.setSelectedID(map.getValue());
                                                customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            }
                                        }
                                    }
                                    break;
                                case "6":
                                    String fields6 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields6)) {
                                            // An optional type 6 field is stored only when it is
                                            // non-empty, unlike the other optional text types,
                                            // which copy empty values too.
                                            if (!TextUtils.isEmpty(map.getValue())) {
                                                if (Constants.arrayCustom.size() > 0) {
                                                    Constants.arrayCustom.get(i).setValue(map.getValue());
                                                    Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                } else {
                                                    customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                    customModel.setValue(map.getValue());
                                                    customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case "7":
                                    String fields7 = customModelArrayList.get(i).getDataFieldName();
                                    for (Map.Entry<String, String> map : userFields.entrySet()) {
                                        if (map.getKey().equals(fields7)) {
                                            // Optional type 7 mirrors type 5 and writes the
                                            // selected ID into the shared entry at index i when
                                            // the list has entries.
                                            if (Constants.arrayCustom.size() > 0) {
                                                Constants.arrayCustom.get(i).setSelectedID(map.getValue());
                                                Constants.arrayCustom.get(i).setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            } else {
                                                customModel.setDataFieldType(customModelArrayList.get(i).getDataFieldType());
                                                customModel.setSelectedID(map.getValue());
                                                customModel.setDataFieldParameterName(customModelArrayList.get(i).getDataFieldParameterName());
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Adds the new model only while the shared list is still empty. Once the
                        // list holds an element, later iterations take the arrayCustom.get(i)
                        // branch instead of filling their own model.
                        if (Constants.arrayCustom.size() == 0) {
                            Constants.arrayCustom.add(customModel);
                        }
                    }
                }

                // CHECK_ACTIVITY_NOT_NULL picks the route. True opens HomeActivity on its upload
                // screen. False starts the background submission with the url field and the model
                // just published in Constants.userDataModel.
                if (Constants.CHECK_ACTIVITY_NOT_NULL) {
                    // Clears IS_DOCUMENTS_ZIPPED and raises IS_SUBMIT_CLICKED in shared state
                    // before the activity is launched, so both values are already set when it
                    // starts.
                    Constants.IS_DOCUMENTS_ZIPPED = false;
                    Constants.IS_SUBMIT_CLICKED = true;

                    Intent intent = new Intent(activity, HomeActivity.class);
                    // The FRAGMENT extra carries UPLOAD_DOCUMENTS, and both strings must match
                    // what the receiving activity looks up.
                    intent.putExtra("FRAGMENT", "UPLOAD_DOCUMENTS");
                    // The stored activity is used directly here, so this route needs a non-null
                    // activity. Only the context was checked for null earlier in the method.
                    activity.startActivity(intent);
                } else {
                    // for direct submit in background
                    new AsynckTaskBackground().backgroundSubmission(activity, context, url, Constants.userDataModel);
                }
            } else {
                // Reached when dob is missing or empty, even if every other field is filled.
                // getPosition yields an empty map when dob is not a key at all, and a one-entry
                // map when its value is empty.
                idpalAndroidSdk.didFinishPreLoadingResult(0, false, true,
                        Utils.getLocalizedString("idpal_required_dob"),
                        null,
                        null,
                        null,
                        getPosition("dob"),
                        facialPassport,
                        facialLicence,
                        passportChecked,
                        dLChecked,
                        facialChecked,
                        Constants.PHONE_PREFIX_CODE);

                return;
            }
        } else {
            // Reached only when userFields has no entries. No position map is passed because there
            // is no key to point at.
            idpalAndroidSdk.didFinishPreLoadingResult(0,
                    false,
                    true,
                    "Required fields is empty",
                    null,
                    null,
                    null,
                    null,
                    facialPassport,
                    facialLicence,
                    passportChecked,
                    dLChecked,
                    facialChecked,
                    Constants.PHONE_PREFIX_CODE);
        }
    }

    /**
     * Collects the user field entries whose key equals the given name
     *
     * @return hash map
     */
    public HashMap<String, String> getPosition(String Value) {
        // Builds a new map on each call holding the entry whose key equals Value, so the result
        // has zero or one entry. With userFields {dob=1990-05-17, gender=F}, getPosition("dob")
        // returns {dob=1990-05-17} and getPosition("zip") returns an empty map. It reads the
        // userFields field, so calling it before any validateAndSubmit call throws
        // NullPointerException.
        HashMap<String, String> hashMap = new HashMap<>();
        if (userFields.size() > 0) {
            for (Map.Entry<String, String> hashArray : userFields.entrySet()) {
                if (hashArray.getKey().equals(Value)) {
                    hashMap.put(hashArray.getKey(), hashArray.getValue());
                }
            }
        }
        return hashMap;
    }

    /**
     * This method is used for email regex validation check
     *
     * @return boolean
     */
    public boolean emailValidator(String editText) {
        // Both patterns come from string resources through the stored context, so
        // validateAndSubmit must have set a non-null context before this runs.
        String regexAtoz = context.getResources().getString(R.string.idpal_regexatoz);
        String regexEmail = context.getResources().getString(R.string.idpal_regexemail);
        // Pattern.matches needs the whole text to fit regexAtoz. Only then is the email pattern
        // applied, again as a full match through Matcher.matches.
        if (Pattern.matches(regexAtoz, editText)) {
            Pattern pattern = Pattern.compile(regexEmail);
            Matcher matcher = pattern.matcher(editText);
            return matcher.matches();
        } else {
            // Text that does not fit regexAtoz is accepted as soon as it contains an @ anywhere,
            // and no other format check is made on it.
            return editText.contains("@");
        }
    }

    /**
     * Returns true when the text parses under the non-lenient yyyy-MM-dd pattern and false when
     * SimpleDateFormat throws ParseException. It prints the outcome to standard output in both
     * cases. A new formatter is created on each call, so no parsing state is shared between calls.
     */
    public boolean dateFormat(String date) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        // Non-lenient parsing rejects out-of-range parts instead of rolling them over, so
        // 2021-02-30 fails rather than being read as 2 March.
        simpleDateFormat.setLenient(false);
        try {
            simpleDateFormat.parse(date);
            // Printed on every successful check, including those made for the main dob and for
            // each custom date field.
            System.out.println(date + " is valid date format");
            return true;
        } catch (ParseException e) {
            System.out.println(date + " is Invalid Date format");
        }
        // Reached only after a ParseException, which the catch turns into a false result.
        return false;
    }

}
