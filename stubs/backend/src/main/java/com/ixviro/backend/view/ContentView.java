// Backend stand-in: notices (MemberNotificationDto), wellness tips (WellnessTipDto), metric ranges
// (MetricRangesDto), mood values (MoodValuesDto) and exercise activities (ActivitySpecificationDto:
// id, name, conversionRate, conversionMetric).
package com.ixviro.backend.view;

import com.google.gson.JsonObject;
import com.ixviro.backend.Dates;
import com.ixviro.backend.Json;
import com.ixviro.backend.state.Content;
import com.ixviro.backend.state.Notice;
import com.ixviro.backend.state.State;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds Gson JSON objects from the shared State for notices, wellness tips, activity specs,
 * metric ranges and mood values. In a notice's text, each src attribute that is not followed by a
 * scheme and "://" gets state.baseUrl inserted after its opening quote. Its messageDate repeats
 * begins. Notices and activities carry state.program's id.
 */
public final class ContentView {
    /** An img src that is a path, which the notice's picture URL gets the server's base URL for. */
    private static final Pattern RELATIVE_SRC = Pattern.compile("(\\bsrc\\s*=\\s*)(['\"])(?![A-Za-z][A-Za-z0-9+.-]*://)");

    private final State state;

    public ContentView(State state) {
        this.state = state;
    }

    public JsonObject notice(Notice n) {
        return Json.obj()
                .put("id", n.id)
                .put("programId", state.program.id)
                .put("text", n.text == null ? null : RELATIVE_SRC.matcher(n.text)
                        .replaceAll("$1$2" + Matcher.quoteReplacement(state.baseUrl)))
                .put("color", n.color)
                .put("type", n.type)
                .put("begins", Dates.raw(n.begins, state.zone()))
                .put("expires", Dates.raw(n.expires, state.zone()))
                .put("messageDate", Dates.raw(n.begins, state.zone()))
                .put("isActive", n.isActive)
                .put("special", n.special)
                .put("forNewRegisters", n.forNewRegisters)
                .put("selectedUsers", n.selectedUsers)
                .build();
    }

    public JsonObject wellnessTip(Content.WellnessTip t) {
        return Json.obj()
                .put("id", t.id)
                .put("category", t.category)
                .put("title", t.title)
                .put("tip", t.tip)
                .put("tipLong", t.tipLong)
                .put("source", t.source)
                .put("sourceLink", t.sourceLink)
                .put("submittedBy", t.submittedBy)
                .put("active", t.active)
                .put("feedbackLevel", t.feedbackLevel)
                .put("timestamp", Dates.raw(t.timestamp, state.zone()))
                .build();
    }

    public JsonObject metricRanges() {
        Json.Obj o = Json.obj();
        for (Map.Entry<String, Content.MetricRange> e : state.metricRanges.entrySet()) {
            Content.MetricRange r = e.getValue();
            o.put(e.getKey(), Json.obj().put("unit", r.unit).put("min", r.min).put("max", r.max));
        }
        return o.build();
    }

    public JsonObject moodValues() {
        Json.Obj o = Json.obj();
        for (Map.Entry<String, List<String>> e : state.moodValues.entrySet()) {
            o.put(e.getKey(), Json.strings(e.getValue()));
        }
        return o.build();
    }

    public JsonObject activity(Content.ActivitySpec a) {
        return Json.obj()
                .put("id", a.id)
                .put("name", a.name)
                .put("conversionRate", a.conversionRate)
                .put("conversionMetric", a.conversionMetric)
                .put("programId", state.program.id)
                .build();
    }
}
