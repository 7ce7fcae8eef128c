/*
 * Part of the stand-in for the SDK's backend server and Branch's API server (neither can be had):
 * the JSON it reads (data files, JSON request bodies) and writes (every answer), through Gson.
 * Objects read are Maps (key order kept), arrays Lists, whole numbers Long, others Double.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

final class Json {

    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    static Object parse(String text) {
        return GSON.fromJson(text, Object.class);
    }

    /**
     * One line of pure ASCII: the app keeps only the first line of an answer and reads it with
     * the platform charset, so every character above 0x7E is written as a \\u escape.
     */
    static String write(Object value) {
        StringBuilder out = new StringBuilder();
        for (char c : GSON.toJson(value).toCharArray()) {
            out.append(c > 0x7e ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.toString();
    }
}
