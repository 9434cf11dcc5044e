// Backend stand-in: one reply (status, content type, bytes) and the envelopes the app's Retrofit
// interfaces parse: DataResponse {"data","success","status"}, PagingDataResponse (adds "pagination"
// {"total","perPage","totalPages","currentPage"}), ErrorResponse, and the legacy ErrorModel
// {"error":"message"}.
package com.ixviro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Response {
    public static final String JSON = "application/json; charset=utf-8";

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A bare JSON body, for the replies that are not wrapped (login, refresh). */
    public static Response json(int status, JsonElement body) {
        return new Response(status, JSON, Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** DataResponse with data (left out when null). */
    public static Response data(JsonElement data) {
        JsonObject envelope = new JsonObject();
        if (data != null) envelope.add("data", data);
        envelope.addProperty("success", true);
        envelope.addProperty("status", 200);
        return json(200, envelope);
    }

    /** A DataResponse without data, for the calls whose reply the app ignores. */
    public static Response ok() {
        return data(null);
    }

    /** PagingDataResponse of one page; page is 1-based, perPage <= 0 means all on one page. */
    public static Response paged(List<? extends JsonElement> all, int page, int perPage) {
        int total = all.size();
        int size = perPage > 0 ? perPage : Math.max(total, 1);
        int current = Math.max(page, 1);
        int from = Math.min((current - 1) * size, total);
        int to = Math.min(from + size, total);
        JsonArray data = new JsonArray();
        for (JsonElement element : all.subList(from, to)) data.add(element);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", total);
        pagination.addProperty("perPage", size);
        pagination.addProperty("totalPages", (total + size - 1) / size);
        pagination.addProperty("currentPage", current);
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        envelope.add("pagination", pagination);
        envelope.addProperty("success", true);
        envelope.addProperty("status", 200);
        return json(200, envelope);
    }

    public static Response error(ApiError error) {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", error.code);
        detail.addProperty("message", error.getMessage());
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.add("error", detail);
        envelope.addProperty("status", error.status);
        return json(error.status, envelope);
    }

    /** The legacy ErrorModel body: {"success":false,"status":N,"error":"message"}. */
    public static Response plainError(ApiError error) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("error", error.getMessage());
        envelope.addProperty("status", error.status);
        return json(error.status, envelope);
    }

    public static Response bytes(String contentType, byte[] body) {
        return new Response(200, contentType, body);
    }
}
