// Backend stand-in: notices and reference content: GET members/{memberId}/notices, POST
// notices/{notificationId}/dismiss, GET programs/wellness-tips/{category}, GET
// wellness-metric-ranges, GET mood-values and GET activities?programId=&forMembers=.
package com.ixviro.backend.api;

import com.google.gson.JsonArray;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Content;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.Notice;
import com.ixviro.backend.state.State;
import com.ixviro.backend.view.ContentView;
import java.time.Instant;
import java.util.Comparator;

public final class ContentApi {
    private final State state;
    private final ContentView view;

    public ContentApi(State state) {
        this.state = state;
        this.view = new ContentView(state);
    }

    public void register(Router router) {
        router.add("GET", "members/{memberId}/notices", this::notices);
        router.add("POST", "notices/{notificationId}/dismiss", this::dismiss);
        router.add("GET", "programs/wellness-tips/{category}", this::wellnessTips);
        router.add("GET", "wellness-metric-ranges", req -> Response.data(view.metricRanges()));
        router.add("GET", "mood-values", req -> Response.data(view.moodValues()));
        router.add("GET", "activities", this::activities);
    }

    /** The notices showing now that the member has not dismissed, newest first. */
    private Response notices(Request req) {
        Member me = MemberApi.self(req);
        Instant now = state.now();
        JsonArray data = new JsonArray();
        state.notices.values().stream()
                .filter(n -> n.isActive && !n.dismissedBy.contains(me.id))
                .filter(n -> (n.begins == null || !now.isBefore(n.begins)) && (n.expires == null || now.isBefore(n.expires)))
                .sorted(Comparator.comparing((Notice n) -> n.begins == null ? Instant.EPOCH : n.begins).reversed())
                .forEach(n -> data.add(view.notice(n)));
        return Response.data(data);
    }

    private Response dismiss(Request req) {
        Notice notice = state.notices.get(req.pathLong("notificationId"));
        if (notice == null) throw ApiError.notFound("No notice found with id " + req.path("notificationId") + ".");
        if (!notice.dismissedBy.contains(req.member().id)) notice.dismissedBy.add(req.member().id);
        return Response.ok();
    }

    private Response wellnessTips(Request req) {
        String category = req.path("category");
        JsonArray data = new JsonArray();
        state.wellnessTips.stream()
                .filter(t -> t.active == 1 && t.category != null && t.category.equalsIgnoreCase(category))
                .forEach(t -> data.add(view.wellnessTip(t)));
        return Response.data(data);
    }

    private Response activities(Request req) {
        String programId = req.query("programId");
        if (programId == null || !programId.equals(String.valueOf(state.program.id))) {
            throw ApiError.notFound("No program found with id " + programId + ".");
        }
        boolean forMembers = req.queryInt("forMembers", 0) == 1;
        JsonArray data = new JsonArray();
        for (Content.ActivitySpec spec : state.activities) {
            if (!forMembers || spec.forMembers) data.add(view.activity(spec));
        }
        return Response.data(data);
    }
}
