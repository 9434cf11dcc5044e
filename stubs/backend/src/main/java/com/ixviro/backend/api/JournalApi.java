// Backend stand-in: daily journals and steps: GET members/{memberId}/step-data, GET
// members/{memberId}/journals (paged, filter self|friends), GET journals/{journalId}, POST journals
// (StoreJournalRequest; the day's journal is made or reused), POST journals/bulk, POST
// journals/{journalId} (JSON, or multipart with an "image" part) and POST
// journals/{journalId}/destroy-image.
package com.ixviro.backend.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Dates;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Content;
import com.ixviro.backend.state.Journal;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.view.JournalView;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class JournalApi {
    /** The wellness metrics a journal request may carry, as keys of the request and of MetricType. */
    static final List<String> METRICS = List.of("water", "mood", "nutrition", "weight", "sleep", "heart", "mindfulness");
    private static final int MAX_STEPS = 100_000;

    private final State state;
    private final JournalView view;

    public JournalApi(State state) {
        this.state = state;
        this.view = new JournalView(state);
    }

    public void register(Router router) {
        router.add("GET", "members/{memberId}/step-data", this::stepData);
        router.add("GET", "members/{memberId}/journals", this::memberJournals);
        router.add("POST", "journals/bulk", this::storeBulk);
        router.add("POST", "journals", this::store);
        router.add("GET", "journals/{journalId}", this::getJournal);
        router.add("POST", "journals/{journalId}", this::update);
        router.add("POST", "journals/{journalId}/destroy-image", this::destroyImage);
    }

    /** DataResponse<List<StepDataDto>>: one entry per day with a journal, oldest first. */
    private Response stepData(Request req) {
        Member member = visibleMember(req);
        LocalDate start = req.query("startDate") == null ? state.program.startDate : Dates.parseDay(req.query("startDate"), "startDate");
        LocalDate end = req.query("endDate") == null ? state.today() : Dates.parseDay(req.query("endDate"), "endDate");
        JsonArray data = new JsonArray();
        state.journalsOf(member.id, start, end).stream()
                .sorted(Comparator.comparing((Journal j) -> j.date))
                .forEach(j -> data.add(view.stepData(j)));
        return Response.data(data);
    }

    /** PagingDataResponse<JournalDto>, newest first. */
    private Response memberJournals(Request req) {
        Member member = visibleMember(req);
        LocalDate start = req.query("startDate") == null ? null : Dates.parseDay(req.query("startDate"), "startDate");
        LocalDate end = req.query("endDate") == null ? null : Dates.parseDay(req.query("endDate"), "endDate");
        boolean withComments = req.queryInt("includeComments", 0) == 1;
        String filter = req.query("filter") == null ? "self" : req.query("filter");
        List<Journal> journals = new ArrayList<>();
        if (filter.equals("self")) {
            for (Journal j : state.journalsOf(member.id, start, end)) if (visibleTo(j, req.member())) journals.add(j);
        } else if (filter.equals("friends")) {
            for (Long friendId : member.friendIds) {
                for (Journal j : state.journalsOf(friendId, start, end)) if (visibleTo(j, req.member())) journals.add(j);
            }
            journals.sort(Comparator.comparing((Journal j) -> j.date).reversed().thenComparing(j -> j.memberId));
        } else {
            throw ApiError.invalid("The filter must be self or friends.");
        }
        List<JsonObject> items = journals.stream().map(j -> view.journal(j, withComments)).toList();
        return Response.paged(items, req.queryInt("page", 1), req.queryInt("perPage", 20));
    }

    private Response getJournal(Request req) {
        Journal j = journal(req);
        if (!visibleTo(j, req.member())) throw ApiError.forbidden("This journal is private.");
        return Response.data(view.journal(j, true));
    }

    /** StoreJournalRequest; the member's journal for the date is created if missing, else changed. */
    private Response store(Request req) {
        JsonObject body = req.jsonObject();
        Member me = req.member();
        String memberId = string(body, "memberId");
        if (memberId != null && !memberId.equals(String.valueOf(me.id))) {
            throw ApiError.forbidden("You may only write your own journal.");
        }
        LocalDate date = day(string(body, "date"));
        validate(body);
        Journal j = state.journalOrCreate(me.id, date);
        apply(j, body);
        return Response.data(view.journal(j, true));
    }

    /** StoreBulkJournalRequest: {"journalEntries":[{"date",...}], "syncSource"}. */
    private Response storeBulk(Request req) {
        JsonObject body = req.jsonObject();
        JsonElement entries = body.get("journalEntries");
        if (entries == null || !entries.isJsonArray()) throw ApiError.invalid("The journalEntries field is required.");
        List<LocalDate> dates = new ArrayList<>();
        for (JsonElement entry : entries.getAsJsonArray()) {
            if (!entry.isJsonObject()) throw ApiError.invalid("Each journal entry must be an object.");
            dates.add(day(string(entry.getAsJsonObject(), "date")));
        }
        for (JsonElement entry : entries.getAsJsonArray()) validate(entry.getAsJsonObject());
        String source = string(body, "syncSource");
        int i = 0;
        for (JsonElement entry : entries.getAsJsonArray()) {
            Journal j = state.journalOrCreate(req.member().id, dates.get(i++));
            apply(j, entry.getAsJsonObject());
            j.syncSource = source;
        }
        return Response.ok();
    }

    /** JSON (StoreJournalRequest) or multipart with the photo in an "image" part. */
    private Response update(Request req) {
        Journal j = ownJournal(req);
        if (req.isMultipart()) {
            Request.Part image = req.part("image");
            if (image == null) image = req.parts().stream().filter(p -> p.filename != null).findFirst().orElse(null);
            if (image == null || image.content.length == 0) throw ApiError.invalid("The image field is required.");
            if (!state.program.flag("allowPostPictures")) throw ApiError.forbidden("This program does not allow photos.");
            j.image = FilesApi.store(state, "journal-" + j.id, image);
            j.imageLarge = j.image;
            j.updated = state.now();
        } else {
            apply(j, req.jsonObject());
        }
        return Response.data(view.journal(j, true));
    }

    private Response destroyImage(Request req) {
        Journal j = ownJournal(req);
        j.image = null;
        j.imageLarge = null;
        j.updated = state.now();
        return Response.data(view.journal(j, true));
    }

    /** Sets what the request carries: steps, text, visibility, wellness metrics and activityData. */
    private void apply(Journal j, JsonObject body) {
        validate(body);
        Integer steps = integer(body, "steps");
        if (steps != null) j.steps = steps;
        String text = string(body, "text");
        if (text != null) j.text = text;
        Integer visibility = integer(body, "visibility");
        if (visibility != null) j.visibility = visibility;
        for (String type : METRICS) {
            Integer value = integer(body, type);
            if (value == null) continue;
            if (value == 0) {
                j.metrics.remove(type);
                continue;
            }
            Journal.Metric metric = j.metrics.computeIfAbsent(type, t -> new Journal.Metric());
            metric.value = value;
            metric.updated = state.now();
            if (type.equals("mood")) metric.text = string(body, "moodText");
        }
        JsonElement activityData = body.get("activityData");
        if (activityData != null && activityData.isJsonArray()) {
            for (JsonElement element : activityData.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                long metricId = integer(item, "metricId");
                Integer delete = integer(item, "delete");
                if (delete != null && delete == 1) {
                    j.activities.removeIf(a -> a.metricId == metricId);
                    continue;
                }
                Content.ActivitySpec spec = spec(metricId);
                Journal.Activity activity = j.activities.stream().filter(a -> a.metricId == metricId).findFirst()
                        .orElseGet(() -> {
                            Journal.Activity created = new Journal.Activity();
                            created.id = state.nextId();
                            created.metricId = metricId;
                            j.activities.add(created);
                            return created;
                        });
                Integer amount = integer(item, "metricAmount");
                activity.amount = amount == null ? 0 : amount;
                Integer given = integer(item, "steps");
                activity.steps = given != null && given > 0 ? given : (long) activity.amount * spec.conversionRate;
            }
        }
        j.updated = state.now();
    }

    /** Checks every value first, so a rejected request changes nothing. */
    private void validate(JsonObject body) {
        Integer steps = integer(body, "steps");
        if (steps != null && (steps < 0 || steps > MAX_STEPS)) {
            throw ApiError.invalid("The steps must be between 0 and " + MAX_STEPS + ".");
        }
        Integer visibility = integer(body, "visibility");
        if (visibility != null && (visibility < 0 || visibility > 2)) throw ApiError.invalid("The visibility must be 0 (private), 1 (friends) or 2 (public).");
        for (String type : METRICS) {
            Integer value = integer(body, type);
            if (value == null || value == 0) continue;
            Content.MetricRange range = state.metricRanges.get(type);
            if (range != null && (value < range.min || value > range.max)) {
                throw ApiError.invalid("The " + type + " must be between " + range.min + " and " + range.max + ".");
            }
        }
        JsonElement activityData = body.get("activityData");
        if (activityData != null && !activityData.isJsonNull()) {
            if (!activityData.isJsonArray()) throw ApiError.invalid("The activityData must be a list.");
            for (JsonElement element : activityData.getAsJsonArray()) {
                if (!element.isJsonObject() || integer(element.getAsJsonObject(), "metricId") == null) {
                    throw ApiError.invalid("Each activity needs a metricId.");
                }
                JsonObject item = element.getAsJsonObject();
                Integer delete = integer(item, "delete");
                if (delete == null || delete != 1) spec(integer(item, "metricId"));
                Integer amount = integer(item, "metricAmount");
                if (amount != null && amount < 0) throw ApiError.invalid("The metricAmount may not be negative.");
            }
        }
    }

    private Content.ActivitySpec spec(long metricId) {
        return state.activities.stream().filter(s -> s.id == metricId).findFirst()
                .orElseThrow(() -> ApiError.invalid("Unknown activity " + metricId + "."));
    }

    private LocalDate day(String text) {
        LocalDate date = Dates.parseDay(text, "date");
        if (date.isAfter(state.today())) throw ApiError.invalid("You cannot log activity for a future date.");
        return date;
    }

    /** The member in the path, whose data the signed-in member may see. */
    private Member visibleMember(Request req) {
        Member member = state.member(req.pathLong("memberId"));
        Member me = req.member();
        if (member.id != me.id && !member.friendIds.contains(me.id) && member.showMyActivity != 1) {
            throw ApiError.forbidden("This member's activity is private.");
        }
        return member;
    }

    /** Own journals always; others' unless private (visibility 0). */
    static boolean visibleTo(Journal j, Member me) {
        return j.memberId == me.id || j.visibility != 0;
    }

    private Journal journal(Request req) {
        Journal j = state.journals.get(req.pathLong("journalId"));
        if (j == null || state.members.get(j.memberId).deleted) {
            throw ApiError.notFound("No journal found with id " + req.path("journalId") + ".");
        }
        return j;
    }

    private Journal ownJournal(Request req) {
        Journal j = journal(req);
        if (j.memberId != req.member().id) throw ApiError.forbidden("You may only change your own journal.");
        return j;
    }

    static String string(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static Integer integer(JsonObject o, String key) {
        JsonElement value = o.get(key);
        if (value == null || value.isJsonNull()) return null;
        try {
            return (int) Math.round(Double.parseDouble(value.getAsString().trim()));
        } catch (RuntimeException e) {
            throw ApiError.invalid("The " + key + " must be a number.");
        }
    }
}
