// Backend stand-in: journals as the app's JournalDto reads them (with its member, wellnessMetrics,
// activities and comments) and the per-day step totals of StepDataDto.
package com.ixviro.backend.view;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixviro.backend.Dates;
import com.ixviro.backend.Json;
import com.ixviro.backend.state.Content;
import com.ixviro.backend.state.Journal;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a journal into JSON. It looks up the journal's member in state.members and adds activity
 * steps to steps for the totals. The distance comes from UserView.distance, written with two
 * decimals in Locale.US. It nests the member's public profile and each metric, tagged with the
 * journal's day and the program id. Each activity is named from the state.activities spec with the
 * same id, or null when none matches. When withComments is set, the comments are added with their
 * authors. SocialView.searchMember reuses memberFields. strideLength rounds the member's stride
 * text and gives null when it does not parse.
 */
public final class JournalView {
    private final State state;

    public JournalView(State state) {
        this.state = state;
    }

    public JsonObject journal(Journal j, boolean withComments) {
        Member m = state.members.get(j.memberId);
        long activities = j.activitySteps();
        Json.Obj o = Json.obj()
                .put("id", j.id)
                .put("memberId", j.memberId)
                .put("created", Dates.day(j.date))
                .put("text", j.text)
                .put("visibility", j.visibility)
                .put("image", state.url(j.image))
                .put("imageLarge", state.url(j.imageLarge != null ? j.imageLarge : j.image))
                .put("todaysSteps", j.steps)
                .put("todaysActivities", activities)
                .put("stepsAndActivities", j.steps + activities)
                .put("stepsDistance", String.format(Locale.US, "%.2f", UserView.distance(m, j.steps + activities)))
                .put("memberUnits", m.units)
                .put("memberStrideLength", strideLength(m))
                .put("memberAllowComments", m.allowComments)
                .put("commentCount", j.comments.size())
                .put("member", member(m))
                .put("wellnessMetrics", metrics(j))
                .put("activities", activities(j));
        if (withComments) {
            JsonArray comments = new JsonArray();
            for (Journal.Comment c : j.comments) {
                Member author = state.members.get(c.memberId);
                comments.add(Json.obj()
                        .put("id", c.id)
                        .put("commenterId", c.memberId)
                        .put("text", c.text)
                        .put("date", Dates.timestamp(c.date))
                        .put("edited", c.edited ? "1" : "0")
                        .put("member", author == null ? null : member(author))
                        .build());
            }
            o.put("comments", comments);
        }
        return o.build();
    }

    /** JournalDto.Member: the public profile of a member. */
    public JsonObject member(Member m) {
        return memberFields(m).build();
    }

    /** The public profile's fields, which SearchMemberDto extends. */
    Json.Obj memberFields(Member m) {
        return Json.obj()
                .put("id", m.id)
                .put("username", m.username)
                .put("name", m.name())
                .put("firstName", m.firstName)
                .put("lastName", m.lastName)
                .put("avatar", state.url(m.avatar))
                .put("timezone", m.timezone)
                .put("location", m.location)
                .put("companyAffiliation", m.companyAffiliation)
                .put("emailConfirmed", m.emailConfirmed)
                .put("registeredDate", m.registeredDate == null ? null
                        : m.registeredDate.atStartOfDay(state.zone()).toEpochSecond())
                .put("lastVisitDate", m.lastVisit == null ? null : m.lastVisit.getEpochSecond())
                .put("deviceApi", m.device == null ? null : m.device.deviceName);
    }

    private JsonArray metrics(Journal j) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, Journal.Metric> e : j.metrics.entrySet()) {
            Journal.Metric metric = e.getValue();
            array.add(Json.obj()
                    .put("type", e.getKey())
                    .put("value", metric.value)
                    .put("text", metric.text)
                    .put("date", Dates.day(j.date))
                    .put("dateUpdated", Dates.raw(metric.updated != null ? metric.updated : j.updated, state.zone()))
                    .put("memberId", j.memberId)
                    .put("programId", state.program.id)
                    .build());
        }
        return array;
    }

    private JsonArray activities(Journal j) {
        JsonArray array = new JsonArray();
        for (Journal.Activity a : j.activities) {
            Content.ActivitySpec spec = state.activities.stream().filter(s -> s.id == a.metricId).findFirst().orElse(null);
            array.add(Json.obj()
                    .put("id", a.id)
                    .put("metricId", a.metricId)
                    .put("name", spec == null ? null : spec.name)
                    .put("metricAmount", a.amount)
                    .put("steps", a.steps)
                    .put("text", a.text)
                    .put("date", Dates.day(j.date))
                    .build());
        }
        return array;
    }

    /** StepDataDto: one day's steps and activity steps. */
    public JsonObject stepData(Journal j) {
        return Json.obj()
                .put("created", Dates.day(j.date))
                .put("steps", j.steps)
                .put("activities", j.activitySteps())
                .build();
    }

    private static Long strideLength(Member m) {
        try {
            return Math.round(Double.parseDouble(m.strideLength));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
