/*
 * Part of the backend server stand-in (the SDK's server cannot be had): the fields and files of
 * one request, whatever shape the caller sent. The query string comes first, then the body:
 * multipart/form-data (Retrofit @PartMap and the HttpsURLConnection upload tasks, whose last
 * boundary may lack the closing "--" and whose part headers may read name="x";filename="y"),
 * a JSON object (top-level values become text; nested ones stay as JSON text), or
 * x-www-form-urlencoded (also assumed when no Content-Type is sent).
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Form {

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    final Map<String, String> fields = new LinkedHashMap<>();
    /**
     * Part name → bytes, for every part that carried a filename.
     */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /**
     * Part name → the filename the caller gave.
     */
    final Map<String, String> fileNames = new LinkedHashMap<>();

    /**
     * A missing field reads as "".
     */
    String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    static Form read(HttpExchange exchange) throws IOException {
        Form form = new Form();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.readUrlEncoded(query);
        }
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return form;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (boundary.find()) {
                form.readMultipart(body, boundary.group(1).trim());
            }
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.toLowerCase().contains("json") || text.startsWith("{")) {
                Object json = Json.parse(text);
                if (json instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) json).entrySet()) {
                        Object value = entry.getValue();
                        form.fields.put(String.valueOf(entry.getKey()), value == null ? ""
                                : value instanceof String ? (String) value
                                : value instanceof Map || value instanceof java.util.List ? Json.write(value)
                                : value.toString());
                    }
                }
            } else {
                form.readUrlEncoded(text);
            }
        }
        return form;
    }

    private void readUrlEncoded(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Parts are the stretches between "--boundary" lines: headers, a blank line, the content and
     * the CRLF that precedes the next delimiter. A part whose value was never written (header,
     * blank line, then the next delimiter at once) reads as "".
     */
    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] lineDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = startsWith(body, 0, delimiter) ? delimiter.length : indexOf(body, lineDelimiter, 0);
        if (start < 0) {
            return;
        }
        if (!startsWith(body, 0, delimiter)) {
            start += lineDelimiter.length;
        }
        while (start < body.length && !startsWith(body, start, new byte[]{'-', '-'})) {
            if (startsWith(body, start, new byte[]{'\r', '\n'})) {
                start += 2;
            }
            int end = indexOf(body, lineDelimiter, start);
            if (end < 0) {
                end = body.length;
            }
            readPart(body, start, end);
            start = end + lineDelimiter.length;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        int headersEnd = indexOf(body, new byte[]{'\r', '\n', '\r', '\n'}, start);
        int contentStart = headersEnd + 4;
        if (headersEnd < 0 || contentStart > end) {
            // No blank line inside this part: headers only, no value.
            headersEnd = headersEnd < 0 || headersEnd > end ? end : headersEnd;
            contentStart = end;
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        Matcher name = NAME.matcher(headers);
        if (!name.find()) {
            return;
        }
        byte[] content = new byte[end - contentStart];
        System.arraycopy(body, contentStart, content, 0, content.length);
        Matcher fileName = FILE_NAME.matcher(headers);
        if (fileName.find()) {
            files.put(name.group(1), content);
            fileNames.put(name.group(1), fileName.group(1));
        } else {
            fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    private static boolean startsWith(byte[] data, int at, byte[] prefix) {
        if (at + prefix.length > data.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[at + i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        for (int i = from; i <= data.length - target.length; i++) {
            if (startsWith(data, i, target)) {
                return i;
            }
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
