/*
 * Part of the stand-in for the app's server (see ReplacementServer), used by the start and the
 * tests: request parsing (query, url-encoded forms, multipart/form-data) and JSON replies.
 */
package norlevel.diskominfos.lovebali.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns an HttpExchange into a Request and builds JSON or HTML Replies. The Request constructor
 * reads the Authorization header, the query string and the whole body. It parses the body as
 * multipart/form-data when the Content-Type says so, and as a url-encoded form otherwise. Reply
 * and Errors serialize through the shared GSON, which writes null members. Errors gathers every
 * field message and answers them together as one 400.
 */
final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    static final class Request {
        final String method;
        final String path;
        final String authorization;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        String[] params = new String[0];

        Request(HttpExchange exchange, String path) throws IOException {
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            }
        }

        /** The trimmed form value, or null when absent or blank. */
        String field(String name) {
            List<String> values = form.get(name);
            if (values == null || values.isEmpty()) return null;
            String value = values.get(0).trim();
            return value.isEmpty() ? null : value;
        }

        List<String> fields(String name) {
            List<String> values = form.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        int page() {
            List<String> values = query.get("page");
            try {
                return values == null ? 1 : Math.max(1, Integer.parseInt(values.get(0)));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        String param(int i) {
            return params[i];
        }

        int intParam(int i) {
            try {
                return Integer.parseInt(params[i]);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        private void parseMultipart(byte[] body, String type) {
            int at = type.indexOf("boundary=");
            if (at < 0) return;
            String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
            // ISO-8859-1 maps bytes 1:1 to chars, so indexes stay byte offsets.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            int start = raw.indexOf(delimiter);
            while (start >= 0) {
                int headersStart = start + delimiter.length();
                if (raw.startsWith("--", headersStart)) break;
                headersStart += 2;
                int headersEnd = raw.indexOf("\r\n\r\n", headersStart);
                int next = raw.indexOf("\r\n" + delimiter, headersEnd);
                if (headersEnd < 0 || next < 0) break;
                String headers = raw.substring(headersStart, headersEnd);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                byte[] content = raw.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                if (name != null && fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    add(form, name, new String(content, StandardCharsets.UTF_8));
                }
                start = next + 2;
            }
        }

        private static String attribute(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("[; ]" + key + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE)
                    .matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static void parseUrlEncoded(String text, Map<String, List<String>> into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                add(into, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static void add(Map<String, List<String>> into, String key, String value) {
            List<String> values = into.get(key);
            if (values == null) {
                values = new ArrayList<>();
                into.put(key, values);
            }
            values.add(value);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body));
        }

        static Reply data(int status, String message, JsonElement data) {
            JsonObject body = new JsonObject();
            body.addProperty("message", message);
            body.add("data", data);
            return json(status, body);
        }

        static Reply message(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("message", message);
            return json(status, body);
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html);
        }
    }

    /** Per-field validation messages, answered as 400 {"message":{"field":["msg",...]}}. */
    static final class Errors {
        private final JsonObject fields = new JsonObject();

        Errors add(String field, String message) {
            if (!fields.has(field)) fields.add(field, new JsonArray());
            fields.getAsJsonArray(field).add(message);
            return this;
        }

        boolean has(String field) {
            return fields.has(field);
        }

        boolean isEmpty() {
            return fields.size() == 0;
        }

        Reply reply() {
            JsonObject body = new JsonObject();
            body.add("message", fields);
            return Reply.json(400, body);
        }
    }
}
