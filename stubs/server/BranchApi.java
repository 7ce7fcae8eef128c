/*
 * Stands in for Branch's API server (io.branch.referral 5.2.0 posts its session requests to
 * Branch.setAPIUrl + "v1/install" / "v1/open" / "v1/close"), which cannot be had. The link data it
 * hands back are the clicked link's own query parameters, so a link ".../activate?uuid=X" gives
 * MainActivity {"uuid":"X","+clicked_branch_link":true,…}. Served on every host name of the
 * server, at the root path.
 */
package server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class BranchApi {

    private final BackendServer backend;
    /**
     * randomized_device_token → randomized_bundle_token (the install's identity).
     */
    private final Map<String, String> installs = new ConcurrentHashMap<>();

    BranchApi(BackendServer backend) {
        this.backend = backend;
    }

    /**
     * The answer for a Branch path, or null for a path it does not serve.
     */
    Map<String, Object> handle(String path, Form form) throws IOException {
        switch (path) {
            case "/v1/install": return session(form, true);
            case "/v1/open": return session(form, false);
            case "/v1/close": return close(form);
            default: return null;
        }
    }

    /*
     * v1/install, v1/open — in (JSON): branch_key, randomized_device_token (open),
     * randomized_bundle_token (open), the clicked link as android_app_link_url (http/https link)
     * or external_intent_uri (any other link; Branch sends the full URI), link_identifier
     * (link_click_id), device fields.
     * Recorded in logs/branch-sessions.jsonl.
     * out: {"session_id":<new>,"randomized_bundle_token","randomized_device_token","link":<user URL>,
     * "data":"<JSON text: the link's query parameters + '+clicked_branch_link':true,
     * '+is_first_session', '~referring_link'>"}; no link: data holds only
     * '+clicked_branch_link':false and '+is_first_session'.
     */
    private Map<String, Object> session(Form form, boolean install) throws IOException {
        String device = form.get("randomized_device_token");
        if (device.isEmpty()) {
            device = UUID.randomUUID().toString().replace("-", "");
        }
        String bundle = install ? null : installs.get(device);
        if (bundle == null) {
            bundle = UUID.randomUUID().toString().replace("-", "");
            installs.put(device, bundle);
        }
        String link = !form.get("android_app_link_url").isEmpty() ? form.get("android_app_link_url") : form.get("external_intent_uri");
        Map<String, Object> data = new LinkedHashMap<>();
        if (!link.isEmpty()) {
            int start = link.indexOf('?');
            int end = link.indexOf('#', start + 1);
            if (start >= 0) {
                String query = link.substring(start + 1, end < 0 ? link.length() : end);
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        data.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            data.put("~referring_link", link);
        }
        data.put("+clicked_branch_link", !link.isEmpty());
        data.put("+is_first_session", install);
        String session = UUID.randomUUID().toString().replace("-", "");
        backend.appendLog("branch-sessions", BackendServer.map("request", install ? "install" : "open",
                "session_id", session, "randomized_device_token", device, "link", link,
                "link_identifier", form.get("link_identifier"), "time", System.currentTimeMillis()));
        return BackendServer.map("session_id", session, "randomized_bundle_token", bundle,
                "randomized_device_token", device, "link", backend.url() + "l/" + bundle, "data", Json.write(data));
    }

    /*
     * v1/close — in (JSON): session_id, randomized_bundle_token, randomized_device_token.
     * Recorded in logs/branch-sessions.jsonl. out: {}.
     */
    private Map<String, Object> close(Form form) throws IOException {
        backend.appendLog("branch-sessions", BackendServer.map("request", "close", "session_id", form.get("session_id"),
                "randomized_device_token", form.get("randomized_device_token"), "time", System.currentTimeMillis()));
        return new LinkedHashMap<>();
    }
}
