// Backend stand-in: the JSON helpers shared by the views. Replies are built as JsonObjects whose keys
// are written exactly as the app's DTOs name them (@SerializedName), so no naming policy applies here.
package com.ixviro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Collection;

public final class Json {
    /** Nulls are left out of objects, as the app's Gson does when it writes. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** A JsonObject built with put(), which skips null values. */
    public static Obj obj() {
        return new Obj();
    }

    public static JsonArray strings(Collection<String> values) {
        JsonArray array = new JsonArray();
        if (values != null) values.forEach(array::add);
        return array;
    }

    public static final class Obj {
        public final JsonObject json = new JsonObject();

        public Obj put(String key, Object value) {
            if (value == null) return this;
            if (value instanceof JsonElement element) json.add(key, element);
            else if (value instanceof Obj obj) json.add(key, obj.json);
            else if (value instanceof Boolean b) json.addProperty(key, b);
            else if (value instanceof Number n) json.addProperty(key, n);
            else json.addProperty(key, value.toString());
            return this;
        }

        public JsonObject build() {
            return json;
        }
    }
}
