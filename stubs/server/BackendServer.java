/*
 * Stands in for the SDK's backend server, which cannot be had: every endpoint the app calls under
 * BASE_URL + appVersion + "/api/" (Utils.setURL, UploadApi, the upload tasks in util/, the
 * di.service requests, ApiConstants.GET_DOMAIN_URL), plus Branch's session requests (BranchApi)
 * and the files its answers link to (company logo, terms and privacy pages).
 * <p>
 * Plain JDK HTTPS server. Settings: system property backend.home (folder holding server.p12 and
 * data/, default stubs/server), backend.store (folder where uploads, documents and logs are
 * stored, default a new temp folder). Requests may be multipart, JSON or form-urlencoded (Form).
 * Sessions, links issued by send-link / company lookup and open submissions live in memory;
 * everything uploaded or logged is written under the store folder and read back from there.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /**
     * Password of server.p12 and truststore.p12.
     */
    public static final String KEYSTORE_PASSWORD = "changeit";
    /**
     * The host ApiUtil.getBaseUrl("projects_dev") names; the address the answers give for this
     * server.
     */
    static final String HOST = "client.sample-host.example";

    static final String SESSION_EXPIRED = "Your session has expired. Please restart the app.";
    static final String INVALID_LINK = "This link is not valid. Please contact the business for a new link.";
    static final String SUBMISSION_EXPIRED = "Your submission has expired. Please start again.";

    private final int port;
    private final Path data;
    private final Path store;
    private final HttpsServer server;
    private final BranchApi branch;

    /**
     * Links issued while running (send-link, company lookup): uuid → link, same fields as
     * data/links.json.
     */
    private final Map<String, Map<String, Object>> issuedLinks = new ConcurrentHashMap<>();
    /**
     * Issued session values → the uuid they belong to.
     */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /**
     * uuid → its submission id still waiting for the final upload.
     */
    private final Map<String, Long> openSubmissions = new ConcurrentHashMap<>();
    private long nextSubmissionId;

    public BackendServer(int port) throws Exception {
        this.port = port;
        Path home = Paths.get(System.getProperty("backend.home", "stubs/server"));
        this.data = home.resolve("data");
        String storeProperty = System.getProperty("backend.store");
        this.store = storeProperty != null ? Files.createDirectories(Paths.get(storeProperty))
                : Files.createTempDirectory("backend-store");
        Files.createDirectories(store.resolve("submissions"));
        Files.createDirectories(store.resolve("logs"));
        // Ids continue after the highest one already stored, so a reused store never collides.
        long highest = 1000;
        try (Stream<Path> dirs = Files.list(store.resolve("submissions"))) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                String name = dir.getFileName().toString();
                if (name.matches("\\d+")) {
                    highest = Math.max(highest, Long.parseLong(name));
                }
            }
        }
        this.nextSubmissionId = highest + 1;
        this.branch = new BranchApi(this);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(home.resolve("server.p12").toFile())) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on the port (443 for the app's own URLs, which carry no port).
     */
    public static BackendServer start(int port) throws Exception {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    /**
     * The base URL the app reaches this server on, e.g. "https://client.sample-host.example/".
     */
    public String url() {
        return "https://" + HOST + (port == 443 ? "" : ":" + port) + "/";
    }

    /**
     * The folder where uploads, documents and logs are stored.
     */
    public Path store() {
        return store;
    }

    /**
     * Runs the server by itself: optional first argument the port (default 443).
     */
    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("Backend stand-in listening on " + backend.url() + " (store " + backend.store + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
                return;
            }
            Form form = Form.read(exchange);
            Map<String, Object> answer;
            int api = path.lastIndexOf("/api/");
            if (api >= 0) {
                answer = api(path.substring(api + 5), form, "https://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            } else {
                answer = branch.handle(path, form);
            }
            if (answer == null) {
                send(exchange, 404, map("success", false, "error", "Unknown endpoint " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (Exception e) {
            send(exchange, 500, map("success", false, "error", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> api(String name, Form form, String base) throws IOException {
        switch (name) {
            case "app-base-url": return appBaseUrl(form, base);
            case "checkSDKLicense": return checkSdkLicense(form);
            case "validationProcess": return validationProcess(form);
            case "validateCompanyID": return validateCompanyId(form);
            case "getSession": return getSession(form);
            case "getAppDetails": return getAppDetails(form, base);
            case "getSubmissionID": return getSubmissionId(form);
            case "uploadlimitcount": return uploadLimitCount(form, base);
            case "firebase-tokens": return firebaseTokens(form);
            case "dictionary/languages": return languages(form);
            case "dictionary/versions": return languageVersions(form);
            case "dictionaries": return dictionaries(form);
            case "getcompanycustomdata": return customFields(form);
            case "preference-details": return preferenceDetails(form);
            case "profiles-list": return profilesList(form);
            case "phone": return phone(form);
            case "trackApplicationProcess": return processLog(form);
            case "updatePushNotificationDeliveryStatus": return pushDeliveryStatus(form);
            case "upload": return upload(form);
            case "upload/additional": return uploadAdditional(form);
            case "uploadAcuantDocument": return uploadDocumentCheck(form);
            case "captured-submission-documents": return capturedDocument(form);
            case "getSubmissionStatus": return submissionStatus(form);
            default: return null;
        }
    }

    /*
     * app-base-url — in: uuid, client_key.
     * out: {"success":true,"app_region_settings":{"app_domain_url":"https://<this host>/"}};
     * unknown or inactive uuid: {"success":false,"error":…,"appLinkValidationError":…}.
     */
    private Map<String, Object> appBaseUrl(Form form, String base) throws IOException {
        if (activeLink(form.get("uuid")) == null) {
            return failure("appLinkValidationError", INVALID_LINK);
        }
        return map("success", true, "app_region_settings", map("app_domain_url", base));
    }

    /*
     * checkSDKLicense — in: id ("U"+uuid or "C"+company id), licence (the licence key).
     * out: ALWAYS {"status":false,"message":…}: "Licence key is missing" when licence is empty,
     * "Invalid id" when id lacks the U/C prefix or its value, else "Invalid licence key".
     * No key exists that passes.
     */
    private Map<String, Object> checkSdkLicense(Form form) throws IOException {
        appendLog("licence-checks", map("id", form.get("id"), "licence_sent", !form.get("licence").isEmpty(), "time", System.currentTimeMillis()));
        String id = form.get("id");
        String message;
        if (form.get("licence").isEmpty()) {
            message = "Licence key is missing";
        } else if (id.length() < 2 || (id.charAt(0) != 'U' && id.charAt(0) != 'C')) {
            message = "Invalid id";
        } else {
            message = "Invalid licence key";
        }
        return map("status", false, "message", message);
    }

    /*
     * validationProcess (preload by user id) — in: uuid.
     * out: {"success":true,"message":"Preloading complete","uuid":…,"uuid_blocked_status":0|1,
     * "documents":{"is_passport":1,"is_idcard":1,"is_liveness":1,"is_proof_of_address":1,
     * "is_additional_documents":1}} (document map from data/upload-config.json);
     * unknown uuid: {"success":false,"message":INVALID_LINK}.
     */
    private Map<String, Object> validationProcess(Form form) throws IOException {
        String uuid = form.get("uuid");
        Map<String, Object> link = link(uuid);
        if (link == null) {
            return map("success", false, "message", INVALID_LINK);
        }
        return preload(uuid, link);
    }

    /*
     * validateCompanyID (preload by company id) — in: company_id.
     * out: the validationProcess answer for a new link issued to that company (its "uuid" is the
     * user id the SDK continues with); unknown company: {"success":false,"message":"Invalid company id"}.
     */
    private Map<String, Object> validateCompanyId(Form form) throws IOException {
        Map<String, Object> company = readObject("company.json");
        if (form.get("company_id").isEmpty() || !form.get("company_id").equals(company.get("company_id"))) {
            return map("success", false, "message", "Invalid company id");
        }
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> link = map("userType", 1, "active", true, "username", company.get("dealername"));
        issuedLinks.put(uuid, link);
        return preload(uuid, link);
    }

    private Map<String, Object> preload(String uuid, Map<String, Object> link) throws IOException {
        Map<String, Object> config = readObject("upload-config.json");
        Map<String, Object> documents = new LinkedHashMap<>();
        for (String key : new String[]{"is_passport", "is_idcard", "is_liveness", "is_proof_of_address", "is_additional_documents"}) {
            documents.put(key, config.get(key));
        }
        return map("success", true, "message", "Preloading complete", "uuid", uuid,
                "uuid_blocked_status", Boolean.TRUE.equals(link.get("active")) ? 0 : 1, "documents", documents);
    }

    /*
     * getSession — in: uuid, firebase_token, optional device_type, device_os.
     * out: {"success":true,"uuid":…,"client_key":…,"session_value":<new>,"device_type":…,"device_os":…};
     * unknown or inactive uuid: {"success":false,"error":…,"appLinkValidationError":…}.
     */
    private Map<String, Object> getSession(Form form) throws IOException {
        String uuid = form.get("uuid");
        if (activeLink(uuid) == null) {
            return failure("appLinkValidationError", INVALID_LINK);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, uuid);
        if (!form.get("firebase_token").isEmpty()) {
            appendLog("firebase-tokens", map("uuid", uuid, "firebase_token", form.get("firebase_token"), "time", System.currentTimeMillis()));
        }
        return map("success", true, "uuid", uuid, "client_key", readObject("company.json").get("clientkey"),
                "session_value", session,
                "device_type", form.get("device_type").isEmpty() ? "android" : form.get("device_type"),
                "device_os", form.get("device_os").isEmpty() ? "android" : form.get("device_os"));
    }

    /*
     * getAppDetails — in: uuid, client_key, session_value, device_type, device_os.
     * out: {"success":true,"session_value","useractivatationstatus":true,"userType":"0"|"1",
     * "clientkey","useruniqueID","accountID","dealername","country_id","terms_and_conditions",
     * "privacy_policy","default_language_code","business_contact_email","email_regex_pattern",
     * "username","firstname","lastname","email","phone"[,"user_OCR_details":{…}]} from
     * data/company.json and the link; bad session: {"success":false,"session_error_status",…}.
     */
    private Map<String, Object> getAppDetails(Form form, String base) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        Map<String, Object> company = readObject("company.json");
        Map<String, Object> link = link(form.get("uuid"));
        Map<String, Object> answer = map("success", true, "session_value", form.get("session_value"),
                "useractivatationstatus", link.get("active"), "userType", String.valueOf(link.get("userType")),
                "clientkey", company.get("clientkey"), "useruniqueID", form.get("uuid"),
                "accountID", company.get("accountID"), "dealername", company.get("dealername"),
                "country_id", company.get("country_id"),
                "terms_and_conditions", absolute(base, company.get("terms_and_conditions")),
                "privacy_policy", absolute(base, company.get("privacy_policy")),
                "default_language_code", company.get("default_language_code"),
                "business_contact_email", company.get("business_contact_email"),
                "email_regex_pattern", company.get("email_regex_pattern"));
        for (String key : new String[]{"username", "firstname", "lastname", "email", "phone", "user_OCR_details"}) {
            if (link.containsKey(key)) {
                answer.put(key, link.get(key));
            }
        }
        return answer;
    }

    /*
     * getSubmissionID — in: uuid, session_value, is_new_submission ("0" asks for a new id, "1"
     * reuses the open one).
     * out: {"success":true,"submission_id":<int>,"session_value"}; bad session: session_error_status.
     */
    private Map<String, Object> getSubmissionId(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        String uuid = form.get("uuid");
        Long open = openSubmissions.get(uuid);
        long id = open != null && form.get("is_new_submission").equals("1") ? open : issueSubmission(uuid);
        return map("success", true, "submission_id", id, "session_value", form.get("session_value"));
    }

    private synchronized long issueSubmission(String uuid) throws IOException {
        long id = nextSubmissionId++;
        Path dir = Files.createDirectories(submissionDir(id));
        write(dir.resolve("submission.json"), map("submission_id", id, "uuid", uuid, "time", System.currentTimeMillis()));
        openSubmissions.put(uuid, id);
        return id;
    }

    /*
     * uploadlimitcount — in: deviceType, appVersion, submission_id, uuid, client_key,
     * session_value, device_type, device_os.
     * out: data/upload-config.json (its minimum_app_version becomes "appStatus": false when the
     * request's appVersion is older) plus {"success":true,"session_value","companyName","companyLogo"
     * (absolute URL),"app_type":<link userType>,"submission_id":<open id or 0>,"last_submissionId":
     * <last completed id or 0>,"submissionCount","remainingDocuments","uuid_status":1 when a
     * customer link (userType 0) has already completed a submission else 0,"uuid_blocked_status",
     * "document_count_error"} ; bad session: session_error_status.
     */
    private Map<String, Object> uploadLimitCount(Form form, String base) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        String uuid = form.get("uuid");
        Map<String, Object> link = link(uuid);
        Map<String, Object> config = readObject("upload-config.json");
        List<Long> completed = completedSubmissions(uuid);
        long last = completed.isEmpty() ? 0 : completed.get(completed.size() - 1);
        boolean used = number(link.get("userType")) == 0 && !completed.isEmpty();
        Map<String, Object> answer = map("success", true, "session_value", form.get("session_value"));
        // false makes the app show its force-update alert
        answer.put("appStatus", compareVersions(form.get("appVersion"), (String) config.remove("minimum_app_version")) >= 0);
        answer.putAll(config);
        answer.put("companyName", readObject("company.json").get("companyName"));
        answer.put("companyLogo", absolute(base, config.get("companyLogo")));
        answer.put("app_type", number(link.get("userType")));
        answer.put("submission_id", openSubmissions.getOrDefault(uuid, 0L));
        answer.put("last_submissionId", last);
        answer.put("submissionCount", completed.size());
        answer.put("remainingDocuments", remainingAdditional(last, config));
        answer.put("uuid_status", used ? 1 : 0);
        answer.put("uuid_blocked_status", Boolean.TRUE.equals(link.get("active")) ? 0 : 1);
        answer.put("document_count_error", used ? "This link has already been used for a submission. Please contact "
                + readObject("company.json").get("companyName") + " for a new link." : "");
        return answer;
    }

    /*
     * firebase-tokens — in: uuid, session_value, firebase_token (empty: the device has no token,
     * pushes for this link stop). Recorded in logs/firebase-tokens.jsonl.
     * out: {"success":true,"session_value"}; bad session: session_error_status.
     */
    private Map<String, Object> firebaseTokens(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        appendLog("firebase-tokens", map("uuid", form.get("uuid"), "firebase_token", form.get("firebase_token"), "time", System.currentTimeMillis()));
        return map("success", true, "session_value", form.get("session_value"));
    }

    /*
     * dictionary/languages — in: uuid, session_value.
     * out: {"success":true,"session_value","dictionary_languages":[{"language","full_name","code","version"}…]}
     * (data/languages.json); bad session: session_error_status.
     */
    private Map<String, Object> languages(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        return map("success", true, "session_value", form.get("session_value"), "dictionary_languages", readList("languages.json"));
    }

    /*
     * dictionary/versions — in: uuid, session_value.
     * out: {"success":true,"session_value","language_versions":[{"language","version"}…]}; bad session: session_error_status.
     */
    private Map<String, Object> languageVersions(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        List<Object> versions = new ArrayList<>();
        for (Object language : readList("languages.json")) {
            Map<?, ?> entry = (Map<?, ?>) language;
            versions.add(map("language", entry.get("language"), "version", entry.get("version")));
        }
        return map("success", true, "session_value", form.get("session_value"), "language_versions", versions);
    }

    /*
     * dictionaries — in: uuid, session_value, optional language (only that one).
     * out: {"success":true,"session_value","dictionaries":[{"language","version","translations":{idpal_*:text}}…]}
     * for every language of data/languages.json that has data/dictionaries/<language>.json;
     * bad session: session_error_status.
     */
    private Map<String, Object> dictionaries(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        List<Object> dictionaries = new ArrayList<>();
        for (Object language : readList("languages.json")) {
            Map<?, ?> entry = (Map<?, ?>) language;
            String code = String.valueOf(entry.get("language"));
            Path file = data.resolve("dictionaries").resolve(code + ".json");
            if (Files.exists(file) && (form.get("language").isEmpty() || form.get("language").equals(code))) {
                dictionaries.add(map("language", code, "version", entry.get("version"),
                        "translations", Json.parse(Files.readString(file, StandardCharsets.UTF_8))));
            }
        }
        return map("success", true, "session_value", form.get("session_value"), "dictionaries", dictionaries);
    }

    /*
     * getcompanycustomdata — in: uuid, client_key, session_value, device_type, device_os.
     * out: {"success":true,"session_value","customfieldstatus":"true"|"false","customfieldcollection":[…]}
     * (data/custom-fields.json: datafieldtype "1" text … "7" radio, datafieldname, datafieldmax_length,
     * datafieldmin_length, datafieldis_required, datafieldparam_name, datafielddesc,
     * datafieldoptionstatus, datafieldoptions{optionText[],optionValue[]}); bad session: session_error_status.
     */
    private Map<String, Object> customFields(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        List<Object> fields = readList("custom-fields.json");
        return map("success", true, "session_value", form.get("session_value"),
                "customfieldstatus", fields.isEmpty() ? "false" : "true", "customfieldcollection", fields);
    }

    /*
     * preference-details — in: uuid, session_value, profile_id ("" for the default preferences).
     * out: {"success":true,"session_value", …the profile's entry of data/preferences.json:
     * additional_document_count, num_default_id_documents, poa_required, additional_required,
     * recapture_count, no_liveness, no_proof_of_address, disable_video_capture,
     * enable_one_page_passport, proof_of_address_preferences[], additional_document_preferences[],
     * personal_info_optional, address_info_optional, contact_info_optional};
     * unknown profile: {"success":false,"error":"Unknown profile"}; bad session: session_error_status.
     */
    private Map<String, Object> preferenceDetails(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        Object preferences = readObject("preferences.json").get(form.get("profile_id").isEmpty() ? "default" : form.get("profile_id"));
        if (!(preferences instanceof Map)) {
            return failure("error", "Unknown profile");
        }
        Map<String, Object> answer = map("success", true, "session_value", form.get("session_value"));
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) preferences).entrySet()) {
            answer.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return answer;
    }

    /*
     * profiles-list — in: uuid, client_key, session_value, device_type, device_os.
     * out: {"success":true,"session_value","profileList":[{"profileID","profilename"}…]}
     * (data/profiles.json; empty for customer links); bad session: session_error_status.
     */
    private Map<String, Object> profilesList(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        boolean business = number(link(form.get("uuid")).get("userType")) == 1;
        return map("success", true, "session_value", form.get("session_value"), "profileList",
                business ? readList("profiles.json") : new ArrayList<>());
    }

    /*
     * phone (send the app link to a customer) — in: client_key, phone, submission_id, firstname,
     * lastname, uuid, session_value, device_type, device_os, language_code.
     * Issues a new customer link (userType 0) and records the text message in logs/send-link.jsonl.
     * out: {"success":true,"Phone_key":<the new link's uuid>,"session_value"};
     * phone not 6-15 digits: {"success":false,"error":"Invalid phone number"}; bad session: session_error_status.
     */
    private Map<String, Object> phone(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        String digits = form.get("phone").replaceAll("[\\s()-]", "");
        if (!digits.matches("\\+?\\d{6,15}")) {
            return failure("error", "Invalid phone number");
        }
        String uuid = UUID.randomUUID().toString();
        issuedLinks.put(uuid, map("userType", 0, "active", true, "phone", digits,
                "username", (form.get("firstname") + " " + form.get("lastname")).trim()));
        appendLog("send-link", map("phone", digits, "link", uuid, "sent_by", form.get("uuid"),
                "submission_id", form.get("submission_id"), "language_code", form.get("language_code"),
                "time", System.currentTimeMillis()));
        return map("success", true, "Phone_key", uuid, "session_value", form.get("session_value"));
    }

    /*
     * trackApplicationProcess (process log, also the app-killed log) — in: submission_id,
     * incident_number, uuid, action_taken, message, storage_available, memory_available,
     * session_value, device_type, device_os. Every request is recorded in logs/process-log.jsonl
     * (with whether its session is known).
     * out: {"success":true,"action_taken"}.
     */
    private Map<String, Object> processLog(Form form) throws IOException {
        Map<String, Object> entry = withoutKeys(form);
        entry.put("session_known", form.get("uuid").equals(sessions.get(form.get("session_value"))));
        entry.put("time", System.currentTimeMillis());
        appendLog("process-log", entry);
        return map("success", true, "action_taken", form.get("action_taken"));
    }

    /*
     * updatePushNotificationDeliveryStatus (push delivery receipt) — in: message_id.
     * Recorded in logs/push-receipts.jsonl.
     * out: {"success":true}; empty or already receipted message_id: {"success":false,"error"}.
     */
    private synchronized Map<String, Object> pushDeliveryStatus(Form form) throws IOException {
        String messageId = form.get("message_id");
        if (messageId.isEmpty()) {
            return failure("error", "message_id is missing");
        }
        for (Map<String, Object> receipt : readLog("push-receipts")) {
            if (messageId.equals(receipt.get("message_id"))) {
                return failure("error", "Delivery of " + messageId + " is already recorded");
            }
        }
        appendLog("push-receipts", map("message_id", messageId, "time", System.currentTimeMillis()));
        return map("success", true);
    }

    /*
     * upload (the final submission) — in: client_key, firstname, lastname, email, phone, gender,
     * countryofbirth, address1, address2, city, county, countryName, postalcode, dob, appID,
     * account_id, regionID, customfieldvalues (JSON object param name → value), is_passport,
     * is_idcard, is_selfie, is_paperlicense, is_passportvideo, is_proof_of_address,
     * is_additional_documents, uuid, session_value, submission_id, … ; optional file part
     * documentupload (zip of the documents).
     * Stored as submissions/<id>/upload.json (+ documents/documentupload.zip); the submission is
     * then complete.
     * out: {"success":true,"submission_id","last_submissionId","session_value","remainingDocuments","uuid_status"};
     * failures ("success":false plus "error" and "errors":{"message"}): bad session →
     * session_error_status; submission not issued to this uuid → submission_expired_error_status;
     * required custom field empty → validation_errors[] (the names of those fields, which the
     * form marks); paperlicence / passportvideo flagged but
     * neither stored nor zipped → document_error[].
     */
    private Map<String, Object> upload(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure == null) {
            failure = submissionFailure(form);
        }
        if (failure != null) {
            failure.put("errors", map("message", failure.get("error")));
            return failure;
        }
        long id = Long.parseLong(form.get("submission_id"));
        Path documents = submissionDir(id).resolve("documents");
        List<Object> validationErrors = new ArrayList<>();
        Map<?, ?> values = form.get("customfieldvalues").isEmpty() ? Map.of() : (Map<?, ?>) Json.parse(form.get("customfieldvalues"));
        for (Object field : readList("custom-fields.json")) {
            Map<?, ?> definition = (Map<?, ?>) field;
            Object value = values.get(definition.get("datafieldparam_name"));
            boolean empty = value == null || value.toString().isEmpty() || (value instanceof List && ((List<?>) value).isEmpty());
            if ("1".equals(definition.get("datafieldis_required")) && empty) {
                validationErrors.add(definition.get("datafieldname"));
            }
        }
        List<Object> documentErrors = new ArrayList<>();
        if (!form.files.containsKey("documentupload")) {
            if (form.get("is_paperlicense").equals("1") && !Files.exists(documents.resolve("paperlicence"))) {
                documentErrors.add("paperlicence");
            }
            if (form.get("is_passportvideo").equals("1") && !Files.exists(documents.resolve("passportvideo"))) {
                documentErrors.add("passportvideo");
            }
        }
        if (!validationErrors.isEmpty() || !documentErrors.isEmpty()) {
            String message = !validationErrors.isEmpty() ? "Some details are missing" : "Some documents did not arrive";
            Map<String, Object> answer = failure("error", message);
            answer.put("errors", map("message", message));
            answer.put(validationErrors.isEmpty() ? "document_error" : "validation_errors",
                    validationErrors.isEmpty() ? documentErrors : validationErrors);
            return answer;
        }
        if (form.files.containsKey("documentupload")) {
            Files.createDirectories(documents);
            store(documents.resolve("documentupload.zip"), form.files.get("documentupload"));
        }
        write(submissionDir(id).resolve("upload.json"), withoutKeys(form));
        openSubmissions.remove(form.get("uuid"), id);
        Map<String, Object> link = link(form.get("uuid"));
        return map("success", true, "submission_id", id, "last_submissionId", id,
                "session_value", form.get("session_value"),
                "remainingDocuments", remainingAdditional(id, readObject("upload-config.json")),
                "uuid_status", number(link.get("userType")) == 0 ? 1 : 0);
    }

    /*
     * upload/additional — in: client_key, submission_id (the completed submission), uuid,
     * session_value, device_type, device_os; optional file part additional_documents (PDF).
     * Stored under submissions/<id>/additional/<n>/ (fields.json + the file).
     * out: {"success":true,"submission_id","session_value","remainingDocuments"};
     * failures: session_error_status; additional_doc_error when the submission is not a completed
     * one of this uuid or additionaldocumentcount (data/upload-config.json) is used up.
     */
    private synchronized Map<String, Object> uploadAdditional(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            failure.put("errors", map("message", failure.get("error")));
            return failure;
        }
        long id = form.get("submission_id").matches("\\d+") ? Long.parseLong(form.get("submission_id")) : 0;
        Map<String, Object> config = readObject("upload-config.json");
        String problem = null;
        if (!completedSubmissions(form.get("uuid")).contains(id)) {
            problem = "There is no completed submission to add documents to.";
        } else if (remainingAdditional(id, config) <= 0) {
            problem = "The maximum number of additional documents has been reached.";
        }
        if (problem != null) {
            Map<String, Object> answer = failure("additional_doc_error", problem);
            answer.put("errors", map("message", problem));
            return answer;
        }
        Path dir = Files.createDirectories(submissionDir(id).resolve("additional").resolve(String.valueOf(additionalCount(id) + 1)));
        for (Map.Entry<String, byte[]> file : form.files.entrySet()) {
            store(dir.resolve(safeName(form.fileNames.get(file.getKey()))), file.getValue());
        }
        write(dir.resolve("fields.json"), withoutKeys(form));
        return map("success", true, "submission_id", id, "session_value", form.get("session_value"),
                "remainingDocuments", remainingAdditional(id, config));
    }

    /*
     * uploadAcuantDocument (document / face check) — in: region_id, card_type (0 licence,
     * 2 passport, other selfie), is_barCode, barCodeString, submission_id, uuid, client_key,
     * session_value, device_type, device_os, message_id, os_type, hardware_type, free_memory,
     * available_storage, attempt_number, retryStatus; file parts idCardImageFront [+ idCardImageBack
     * unless region 0/1 with a barcode] | passportImageCropped | selfieImage.
     * Images are stored in submissions/<id>/documents/. The stand-in reads no document: an image
     * passes when it is a JPEG, and the holder's details are the link's user_OCR_details.
     * out: {"success":true,"submission_id":<int>,"session_value","card_type","authentication_result":
     * "Passed"|"Failed","ResponseCodeAutoDetectStateDesc":-1, or 16 (incorrect document, which the
     * app answers for a passport with its passport error help) when an image is not a JPEG,
     * "RemainingDocuments":<ID documents of
     * upload-config still missing>, licence/passport: NameFirst, NameLast, DateOfBirth4 (MM-dd-yyyy),
     * Sex, Address, Address2, Address3, City, Zip, State, County, Country, CountryShort, CountryLong,
     * IdCountry, PlaceOfBirth, Nationality; selfie: "FacialMatch":true when a passport or licence
     * image of this submission is stored};
     * failures: session_error_status, submission_expired_error_status, process_error (image missing).
     */
    private Map<String, Object> uploadDocumentCheck(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure == null) {
            failure = submissionFailure(form);
        }
        if (failure != null) {
            return failure;
        }
        long id = Long.parseLong(form.get("submission_id"));
        String cardType = form.get("card_type");
        List<String> parts = new ArrayList<>();
        if (cardType.equals("0")) {
            parts.add("idCardImageFront");
            boolean barcodeRegion = form.get("region_id").equals("0") || form.get("region_id").equals("1");
            if (!(barcodeRegion && !form.get("is_barCode").equals("0") && !form.get("is_barCode").isEmpty())) {
                parts.add("idCardImageBack");
            }
        } else if (cardType.equals("2")) {
            parts.add("passportImageCropped");
        } else {
            parts.add("selfieImage");
        }
        Path documents = Files.createDirectories(submissionDir(id).resolve("documents"));
        boolean passed = true;
        for (String part : parts) {
            byte[] image = form.files.get(part);
            if (image == null) {
                return failure("process_error", "The " + part + " image did not arrive. Please capture it again.");
            }
            store(documents.resolve(part + ".jpeg"), image);
            passed &= image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8 && (image[2] & 0xff) == 0xff;
        }
        Map<String, Object> config = readObject("upload-config.json");
        int remaining = 0;
        remaining += number(config.get("is_passport")) == 1 && !Files.exists(documents.resolve("passportImageCropped.jpeg")) ? 1 : 0;
        remaining += number(config.get("is_idcard")) == 1 && !Files.exists(documents.resolve("idCardImageFront.jpeg")) ? 1 : 0;
        remaining += number(config.get("is_liveness")) == 1 && !Files.exists(documents.resolve("selfieImage.jpeg")) ? 1 : 0;
        Map<String, Object> answer = map("success", true, "submission_id", id, "session_value", form.get("session_value"),
                "card_type", cardType, "authentication_result", passed ? "Passed" : "Failed",
                "ResponseCodeAutoDetectStateDesc", passed ? -1 : 16, "RemainingDocuments", remaining);
        if (cardType.equals("0") || cardType.equals("2")) {
            Object details = link(form.get("uuid")).get("user_OCR_details");
            if (details instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) details).entrySet()) {
                    answer.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        } else {
            answer.put("FacialMatch", Files.exists(documents.resolve("passportImageCropped.jpeg"))
                    || Files.exists(documents.resolve("idCardImageFront.jpeg")));
        }
        return answer;
    }

    /*
     * captured-submission-documents — in: submission_id, uuid, client_key, session_value,
     * document_type, attempt_number; file part named document_type.
     * Stored as submissions/<id>/documents/<document_type>.
     * out: {"success":true,"document_type","session_value"}; file part missing:
     * {"success":false,"document_process_error":<document_type>} (the app sends it again);
     * failures: session_error_status, submission_expired_error_status.
     */
    private Map<String, Object> capturedDocument(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure == null) {
            failure = submissionFailure(form);
        }
        if (failure != null) {
            return failure;
        }
        String type = form.get("document_type");
        byte[] file = form.files.get(type);
        if (type.isEmpty() || file == null) {
            Map<String, Object> answer = failure("error", "The document did not arrive");
            answer.put("document_process_error", type);
            return answer;
        }
        Path documents = Files.createDirectories(submissionDir(Long.parseLong(form.get("submission_id"))).resolve("documents"));
        store(documents.resolve(safeName(type)), file);
        return map("success", true, "document_type", type, "session_value", form.get("session_value"));
    }

    /*
     * getSubmissionStatus — in (form-urlencoded): uuid, session_value, submission_id, client_key.
     * out: {"success":true,"submissionsStatus":"complete","session_value"} when the final upload of
     * that submission is stored, {"success":false,"submissionsStatus":"incomplete",…} when it was
     * issued to this uuid but not uploaded, "unknown" otherwise; bad session: session_error_status.
     */
    private Map<String, Object> submissionStatus(Form form) throws IOException {
        Map<String, Object> failure = sessionFailure(form);
        if (failure != null) {
            return failure;
        }
        String status = submissionFailure(form) != null ? "unknown"
                : Files.exists(submissionDir(Long.parseLong(form.get("submission_id"))).resolve("upload.json")) ? "complete" : "incomplete";
        return map("success", status.equals("complete"), "submissionsStatus", status, "session_value", form.get("session_value"));
    }

    /**
     * null when session_value was issued by getSession for this uuid, else the session error the
     * app shows and answers with.
     */
    private Map<String, Object> sessionFailure(Form form) {
        String uuid = form.get("uuid");
        if (!uuid.isEmpty() && uuid.equals(sessions.get(form.get("session_value")))) {
            return null;
        }
        return failure("session_error_status", SESSION_EXPIRED);
    }

    /**
     * null when submission_id was issued to this uuid (read from its stored submission.json).
     */
    private Map<String, Object> submissionFailure(Form form) throws IOException {
        String id = form.get("submission_id");
        if (id.matches("\\d+")) {
            Path file = submissionDir(Long.parseLong(id)).resolve("submission.json");
            if (Files.exists(file) && form.get("uuid").equals(readFile(file).get("uuid"))) {
                return null;
            }
        }
        return failure("submission_expired_error_status", SUBMISSION_EXPIRED);
    }

    /**
     * The ids of this uuid's submissions whose final upload is stored, lowest first.
     */
    private List<Long> completedSubmissions(String uuid) throws IOException {
        List<Long> ids = new ArrayList<>();
        try (Stream<Path> dirs = Files.list(store.resolve("submissions"))) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                if (Files.exists(dir.resolve("upload.json")) && uuid.equals(readFile(dir.resolve("submission.json")).get("uuid"))) {
                    ids.add(Long.parseLong(dir.getFileName().toString()));
                }
            }
        }
        ids.sort(null);
        return ids;
    }

    private int additionalCount(long id) throws IOException {
        Path dir = submissionDir(id).resolve("additional");
        if (!Files.isDirectory(dir)) {
            return 0;
        }
        try (Stream<Path> entries = Files.list(dir)) {
            return (int) entries.count();
        }
    }

    private int remainingAdditional(long id, Map<String, Object> config) throws IOException {
        return Math.max(0, number(config.get("additionaldocumentcount")) - (id == 0 ? 0 : additionalCount(id)));
    }

    Path submissionDir(long id) {
        return store.resolve("submissions").resolve(String.valueOf(id));
    }

    /**
     * The link of data/links.json or one issued while running; null when unknown.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> link(String uuid) throws IOException {
        Map<String, Object> issued = issuedLinks.get(uuid);
        if (issued != null) {
            return issued;
        }
        Object link = readObject("links.json").get(uuid);
        return link instanceof Map ? (Map<String, Object>) link : null;
    }

    private Map<String, Object> activeLink(String uuid) throws IOException {
        Map<String, Object> link = link(uuid);
        return link != null && Boolean.TRUE.equals(link.get("active")) ? link : null;
    }

    /**
     * Serves data/files/<name> (company logo, terms and privacy pages the answers link to).
     */
    private void sendFile(HttpExchange exchange, String name) throws IOException {
        Path file = data.resolve("files").resolve(safeName(name));
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, map("success", false, "error", "No file " + name));
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void send(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * {"success":false, key: message, "error": message}; "error" is the key every reader of a
     * failed answer falls back on.
     */
    static Map<String, Object> failure(String key, String message) {
        Map<String, Object> answer = map("success", false, key, message);
        answer.put("error", message);
        return answer;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The request's fields as stored: without client_key and session_value.
     */
    private static Map<String, Object> withoutKeys(Form form) {
        Map<String, Object> fields = new LinkedHashMap<>(form.fields);
        fields.remove("client_key");
        fields.remove("session_value");
        return fields;
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    private static String absolute(String base, Object url) {
        String value = String.valueOf(url);
        return value.startsWith("http") ? value : base + value;
    }

    /**
     * A file name without folder parts, so a caller's name cannot leave its folder.
     */
    private static String safeName(String name) {
        String safe = Paths.get(name == null || name.isEmpty() ? "file" : name).getFileName().toString();
        return safe.equals("..") ? "file" : safe;
    }

    /**
     * Compares dotted version numbers part by part, e.g. "2.9.1" is older than "3.0.0".
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> readObject(String name) throws IOException {
        // a file of that name in <store>/data is read instead of data/'s
        Path file = store.resolve("data").resolve(name);
        return (Map<String, Object>) Json.parse(Files.readString(Files.exists(file) ? file : data.resolve(name), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private List<Object> readList(String name) throws IOException {
        Path file = store.resolve("data").resolve(name);
        return (List<Object>) Json.parse(Files.readString(Files.exists(file) ? file : data.resolve(name), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readFile(Path file) throws IOException {
        return (Map<String, Object>) Json.parse(Files.readString(file, StandardCharsets.UTF_8));
    }

    private static void write(Path file, Map<String, Object> content) throws IOException {
        store(file, Json.write(content).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes under a temporary name in the same folder, then moves the file into place, so a stored
     * file is whole from the moment it exists.
     */
    private static void store(Path file, byte[] content) throws IOException {
        Path part = Files.createTempFile(file.getParent(), file.getFileName().toString(), ".part");
        Files.write(part, content);
        Files.move(part, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /**
     * One JSON object per line in <store>/logs/<name>.jsonl.
     */
    synchronized void appendLog(String name, Map<String, Object> entry) throws IOException {
        Path file = store.resolve("logs").resolve(name + ".jsonl");
        String earlier = Files.exists(file) ? Files.readString(file, StandardCharsets.UTF_8) : "";
        store(file, (earlier + Json.write(entry) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> readLog(String name) throws IOException {
        List<Map<String, Object>> entries = new ArrayList<>();
        Path file = store.resolve("logs").resolve(name + ".jsonl");
        if (Files.exists(file)) {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    entries.add((Map<String, Object>) Json.parse(line));
                }
            }
        }
        return entries;
    }
}
