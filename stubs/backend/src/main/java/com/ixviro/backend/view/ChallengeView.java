// Backend stand-in: challenges as the app reads them: CompetitionDto (status, flags as 0/1, the map
// relation), the leaderboard rows (CompetitionUserDataDto: id, username, avatar, steps), the
// milestones (CompetitionMilestoneDto) and the legacy map list (MapResponse). A member's steps in
// a challenge are the steps (and, when the challenge allows them, the activity steps) of the
// journals from its start to its end or today.
package com.ixviro.backend.view;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixviro.backend.Dates;
import com.ixviro.backend.Json;
import com.ixviro.backend.state.Challenge;
import com.ixviro.backend.state.Journal;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import java.time.LocalDate;
import java.util.List;

public final class ChallengeView {
    private final State state;

    public ChallengeView(State state) {
        this.state = state;
    }

    /** 0 not started, 1 running, 2 ended (CompetitionV3ModelMapper.getStatus). */
    public int status(Challenge c) {
        LocalDate today = state.today();
        if (today.isBefore(c.startDate)) return 0;
        return today.isAfter(c.endDate) ? 2 : 1;
    }

    public long steps(Challenge c, long memberId) {
        LocalDate end = c.endDate.isBefore(state.today()) ? c.endDate : state.today();
        long total = 0;
        for (Journal j : state.journalsOf(memberId, c.startDate, end)) {
            total += j.steps + (c.allowActivities ? j.activitySteps() : 0);
        }
        return total;
    }

    /** CompetitionDto; withMap adds the "map" relation. */
    public JsonObject competition(Challenge c, boolean withMap) {
        int status = status(c);
        Member initiator = state.members.get(c.initiatorId);
        long total = 0;
        for (Long memberId : c.memberIds) total += steps(c, memberId);
        return Json.obj()
                .put("id", c.id)
                .put("programId", state.program.id)
                .put("name", c.name)
                .put("startDate", Dates.day(c.startDate))
                .put("endDate", Dates.day(c.endDate))
                .put("deadlineDate", c.deadlineDate == null ? null : Dates.raw(c.deadlineDate.atStartOfDay()))
                .put("status", status)
                .put("isPending", status == 0)
                .put("isActive", status == 1)
                .put("isCompleted", status == 2)
                .put("between", c.between)
                .put("dailyStepGoal", c.dailyStepGoal)
                .put("totalStepsGoal", c.totalStepsGoal)
                .put("public", c.isPublic ? 1 : 0)
                .put("open", c.open ? 1 : 0)
                .put("publicAndOpen", c.isPublic && c.open ? 1 : 0)
                .put("featured", c.featured ? 1 : 0)
                .put("autoJoin", c.autoJoin ? 1 : 0)
                .put("allowActivities", c.allowActivities ? 1 : 0)
                .put("stepsOrActivitiesText", c.allowActivities ? "steps and activities" : "steps")
                .put("discussionClosed", c.discussionClosed ? 1 : 0)
                .put("atStake", c.atStake)
                .put("isWellness", 0)
                .put("isPreventative", 0)
                .put("entityCount", c.memberIds.size())
                .put("totalStepsInChallenge", total)
                .put("initiator", initiator == null ? null : Json.obj().put("id", initiator.id).put("username", initiator.username))
                .put("map", withMap && c.map != null ? map(c.map) : null)
                .build();
    }

    /** CompetitionDto.Map. */
    public JsonObject map(Challenge.ChallengeMap m) {
        JsonArray line = new JsonArray();
        for (List<Double> point : m.lineCoordinates) {
            JsonArray pair = new JsonArray();
            point.forEach(pair::add);
            line.add(pair);
        }
        return Json.obj()
                .put("id", m.id)
                .put("programId", state.program.id)
                .put("name", m.name)
                .put("description", m.description)
                .put("image", state.url(m.image))
                .put("imageLarge", state.url(m.imageLarge))
                .put("steps", String.valueOf(m.steps))
                .put("active", 1)
                .put("userViewable", 1)
                .put("lineCoordinates", line)
                .build();
    }

    /** One leaderboard row (CompetitionUserDataDto), with the member's rank. */
    public JsonObject leaderboardRow(Member m, long steps, int rank) {
        return Json.obj()
                .put("id", m.id)
                .put("username", m.username)
                .put("name", m.name())
                .put("avatar", state.url(m.avatar))
                .put("steps", steps)
                .put("rank", rank)
                .build();
    }

    /** CompetitionMilestoneDto. */
    public JsonObject milestone(Challenge.Milestone ms) {
        return Json.obj()
                .put("id", ms.id)
                .put("steps", ms.steps)
                .put("title", ms.title)
                .put("description", ms.description)
                .put("image", state.url(ms.image))
                .put("imageLarge", ms.imageLarge)
                .put("video", ms.video)
                .put("moreInfoLink", ms.moreInfoLink)
                .build();
    }

    /** The legacy MapResponse: id as text, the large image as the banner. */
    public JsonObject legacyMap(Challenge.ChallengeMap m) {
        return Json.obj()
                .put("id", String.valueOf(m.id))
                .put("name", m.name)
                .put("description", m.description)
                .put("image", state.url(m.image))
                .put("banner", state.url(m.imageLarge != null ? m.imageLarge : m.image))
                .build();
    }
}
