// Backend stand-in: the one program the members belong to. settings holds the program's flags and
// texts under the JSON keys of the app's UserDto.Program / ProgramInfoDto (e.g. "teamsOff",
// "isWellnessMetricsOn", "mentalWellnessEnabled"), so the views copy them as they are.
package com.ixviro.backend.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class Program {
    public long id;
    public String name;
    /** The program's host, e.g. "spring-stride.app-domain.example" (what registration/{programUrl} matches). */
    public String url;
    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate registrationStartDate;
    public LocalDate registrationEndDate;
    public JsonObject settings = new JsonObject();
    /** Registration questions (UserDto.questions). */
    public List<Question> questions = new ArrayList<>();

    public boolean flag(String key) {
        JsonElement value = settings.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    public String setting(String key) {
        JsonElement value = settings.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static final class Question {
        public long id;
        public String name;
        public String question;
        public String description;
        public String type;
        public String category;
        public boolean required;
        public int order;
        public int pointValue;
    }
}
