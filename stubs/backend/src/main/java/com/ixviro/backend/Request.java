// Backend stand-in: one parsed request, as the app's Retrofit interfaces send it: path parameters
// (@Path), query parameters (@Query, including repeated "includeRelation[]" keys), form fields
// (@FormUrlEncoded/@Field/@FieldMap), multipart parts (@Multipart/@Part) and a JSON body (@Body).
package com.ixviro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ixviro.backend.state.Member;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {
    public final String method;
    /** The path without its leading and trailing '/', e.g. "members/12/journals". */
    public final String path;
    public final Map<String, String> pathParams;
    public final Map<String, List<String>> query;
    public final Map<String, List<String>> headers;
    public final String contentType;
    public final byte[] body;
    private final Map<String, List<String>> form;
    private final List<Part> parts;
    private JsonElement json;
    private boolean jsonParsed;
    /** The signed-in member, set by the router on authorised routes. */
    Member member;

    public Request(String method, String path, String rawQuery, Map<String, List<String>> headers,
                   byte[] body, Map<String, String> pathParams) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.headers = headers;
        this.body = body;
        this.query = parseUrlEncoded(rawQuery);
        this.contentType = header("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        this.form = type.startsWith("application/x-www-form-urlencoded")
                ? parseUrlEncoded(new String(body, StandardCharsets.UTF_8)) : Map.of();
        this.parts = type.startsWith("multipart/") ? parseMultipart(body, contentType) : List.of();
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /** The member the bearer token belongs to; only on authorised routes. */
    public Member member() {
        return member;
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public long pathLong(String name) {
        String value = pathParams.get(name);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiError.notFound("No record found for " + name + " " + value + ".");
        }
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Every value given as name, name[] or a comma-separated list. */
    public List<String> queryAll(String name) {
        List<String> result = new ArrayList<>();
        for (String key : List.of(name, name + "[]")) {
            for (String value : query.getOrDefault(key, List.of())) {
                for (String item : value.split(",")) if (!item.isBlank()) result.add(item.trim());
            }
        }
        return result;
    }

    public int queryInt(String name, int fallback) {
        String value = query(name);
        if (value == null || value.isBlank()) return fallback;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid("The " + name + " must be an integer.");
        }
    }

    public boolean isMultipart() {
        return !parts.isEmpty();
    }

    public boolean isJson() {
        return contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/json");
    }

    /** All form fields (for @FieldMap). */
    public Map<String, List<String>> form() {
        return form;
    }

    /**
     * A named value: a form field, else a multipart text part, else a top-level JSON member (a JSON
     * string as its text, other values as written); null when absent.
     */
    public String field(String name) {
        List<String> values = form.get(name);
        if (values != null && !values.isEmpty()) return values.get(0);
        Part part = part(name);
        if (part != null && part.filename == null) return part.text();
        JsonElement json = json();
        if (json != null && json.isJsonObject()) {
            JsonElement value = json.getAsJsonObject().get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    public String requireField(String name) {
        String value = field(name);
        if (value == null || value.isBlank()) throw ApiError.invalid("The " + name + " field is required.");
        return value;
    }

    public Part part(String name) {
        for (Part part : parts) if (part.name.equals(name)) return part;
        return null;
    }

    public List<Part> parts() {
        return parts;
    }

    /** The body parsed as JSON, or null when it is not JSON. */
    public JsonElement json() {
        if (!jsonParsed) {
            jsonParsed = true;
            if (form.isEmpty() && parts.isEmpty() && body.length > 0) {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (JsonSyntaxException e) {
                    if (isJson()) throw ApiError.badRequest("invalid_json", "The request body is not valid JSON.");
                }
            }
        }
        return json;
    }

    public JsonObject jsonObject() {
        JsonElement element = json();
        if (element == null || !element.isJsonObject()) {
            throw ApiError.badRequest("invalid_json", "A JSON object body is required.");
        }
        return element.getAsJsonObject();
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] content;

        Part(String name, String filename, String contentType, byte[] content) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    static Map<String, List<String>> parseUrlEncoded(String text) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return result;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    static List<Part> parseMultipart(byte[] body, String contentType) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) throw ApiError.badRequest("invalid_multipart", "The multipart body has no boundary.");
        String boundary = m.group(2) != null ? m.group(2) : m.group(1);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) break;
            String partHeaders = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int next = indexOf(body, nextDelimiter, contentStart);
            if (next < 0) throw ApiError.badRequest("invalid_multipart", "The multipart body is not closed.");
            String name = null;
            String filename = null;
            String type = null;
            for (String line : partHeaders.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher nm = NAME.matcher(line);
                    if (nm.find()) name = nm.group(1);
                    Matcher fm = FILENAME.matcher(line);
                    if (fm.find()) filename = fm.group(1);
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) parts.add(new Part(name, filename, type, Arrays.copyOfRange(body, contentStart, next)));
            pos = next + 2; // the delimiter after the CRLF
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
