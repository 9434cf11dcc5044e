// Backend stand-in: challenges. GET members/{memberId}/challenges (running and upcoming, or ended
// with status=archived), GET programs/{programId}/challenges (the program's public challenges that
// have not ended), GET challenges/{challengeId}, GET challenges/{challengeId}/leaderboard (paged,
// ranked by steps in the challenge's dates), GET members/{memberId}/milestones?challengeId (the
// milestones the member has passed), POST challenges/{challengeId}/add-member (join, or the
// initiator adding members) and POST discussions (multipart challengeId or teamId, text, image).
// Legacy POST find_friends (form query -> {id: FindFriend}), the search of the invite-friends screen.
package com.ixviro.backend.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Json;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Challenge;
import com.ixviro.backend.state.Discussion;
import com.ixviro.backend.state.Invite;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.state.Team;
import com.ixviro.backend.view.ChallengeView;
import com.ixviro.backend.view.SocialView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ChallengeApi {
    private static final int MAX_POST_LENGTH = 2000;

    private final State state;
    private final ChallengeView view;

    public ChallengeApi(State state) {
        this.state = state;
        this.view = new ChallengeView(state);
    }

    public void register(Router router) {
        router.add("GET", "members/{memberId}/challenges", this::memberChallenges);
        router.add("GET", "programs/{programId}/challenges", this::programChallenges);
        router.add("GET", "challenges/{challengeId}", this::getChallenge);
        router.add("GET", "challenges/{challengeId}/leaderboard", this::leaderboard);
        router.add("GET", "members/{memberId}/milestones", this::milestones);
        router.add("POST", "challenges/{challengeId}/add-member", this::addMembers);
        router.add("POST", "discussions", this::postDiscussion);
        router.addLegacy("POST", "find_friends", true, this::findFriends);
    }

    private Response memberChallenges(Request req) {
        Member member = state.member(req.pathLong("memberId"));
        boolean archived = "archived".equals(req.query("status"));
        boolean withMap = req.queryAll("includeRelation").contains("map");
        JsonArray data = new JsonArray();
        state.challenges.values().stream()
                .filter(c -> c.memberIds.contains(member.id))
                .filter(c -> c.isPublic || c.memberIds.contains(req.member().id))
                .filter(c -> archived == (view.status(c) == 2))
                .sorted(Comparator.comparing((Challenge c) -> c.startDate).thenComparing(c -> c.id))
                .forEach(c -> data.add(view.competition(c, withMap)));
        return Response.data(data);
    }

    private Response programChallenges(Request req) {
        checkProgram(state, req.path("programId"));
        boolean withMap = req.queryAll("includeRelation").contains("map");
        JsonArray data = new JsonArray();
        state.challenges.values().stream()
                .filter(c -> c.isPublic && view.status(c) != 2)
                .sorted(Comparator.comparing((Challenge c) -> !c.featured).thenComparing(c -> c.startDate)
                        .thenComparing(c -> c.id))
                .forEach(c -> data.add(view.competition(c, withMap)));
        return Response.data(data);
    }

    private Response getChallenge(Request req) {
        return Response.data(view.competition(visibleChallenge(state, req, req.path("challengeId")), true));
    }

    /** PagingDataResponse<CompetitionUserDataDto>, most steps first (ties by username). */
    private Response leaderboard(Request req) {
        Challenge c = visibleChallenge(state, req, req.path("challengeId"));
        record Row(Member member, long steps) {
        }
        List<Row> rows = new ArrayList<>();
        for (Long memberId : c.memberIds) {
            Member m = state.members.get(memberId);
            if (m != null && !m.deleted) rows.add(new Row(m, view.steps(c, m.id)));
        }
        rows.sort(Comparator.comparingLong((Row r) -> -r.steps).thenComparing(r -> r.member.username));
        List<JsonObject> items = new ArrayList<>();
        int rank = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (i == 0 || rows.get(i - 1).steps != rows.get(i).steps) rank = i + 1;
            items.add(view.leaderboardRow(rows.get(i).member, rows.get(i).steps, rank));
        }
        return Response.paged(items, req.queryInt("page", 1), req.queryInt("perPage", 20));
    }

    /** The challenge's milestones that the member's steps in it have passed, in route order. */
    private Response milestones(Request req) {
        Member member = state.member(req.pathLong("memberId"));
        String challengeId = req.query("challengeId");
        if (challengeId == null || challengeId.isBlank()) throw ApiError.invalid("The challengeId field is required.");
        Challenge c = visibleChallenge(state, req, challengeId);
        if (!c.memberIds.contains(member.id)) throw ApiError.invalid("The member is not in this challenge.");
        long steps = view.steps(c, member.id);
        JsonArray data = new JsonArray();
        c.milestones.stream()
                .filter(ms -> ms.steps <= steps)
                .sorted(Comparator.comparingLong(ms -> ms.steps))
                .forEach(ms -> data.add(view.milestone(ms)));
        return Response.data(data);
    }

    /** AddMembersToChallengeRequest {"memberIds":[...]}: a member joins, the initiator adds others. */
    private Response addMembers(Request req) {
        Challenge c = challenge(state, req.path("challengeId"));
        JsonElement ids = req.jsonObject().get("memberIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) {
            throw ApiError.invalid("The memberIds field is required.");
        }
        Set<Member> members = new LinkedHashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            long memberId;
            try {
                memberId = id.getAsLong();
            } catch (RuntimeException e) {
                throw ApiError.invalid("Each member id must be a number.");
            }
            members.add(state.member(memberId));
        }
        Member me = req.member();
        for (Member m : members) {
            if (m.id != me.id && c.initiatorId != me.id) {
                throw ApiError.forbidden("Only the challenge's creator may add other members.");
            }
            checkCanJoin(c, m, m.id == me.id);
        }
        for (Member m : members) join(state, c, m);
        return Response.ok();
    }

    /** Checks that the member may join now; self joins need the challenge open or an invite. */
    private void checkCanJoin(Challenge c, Member m, boolean self) {
        if (c.memberIds.contains(m.id)) throw ApiError.invalid(m.name() + " is already in this challenge.");
        if (view.status(c) == 2) throw ApiError.invalid("This challenge has ended.");
        if (c.deadlineDate != null && state.today().isAfter(c.deadlineDate)) {
            throw ApiError.invalid("The deadline to join this challenge has passed.");
        }
        if (self && !(c.isPublic && c.open) && pendingInvite(state, c, m.id) == null && c.initiatorId != m.id) {
            throw ApiError.forbidden("This challenge is by invitation only.");
        }
    }

    /** Adds the member and marks the member's open invites to the challenge accepted. */
    static void join(State state, Challenge c, Member m) {
        if (!c.memberIds.contains(m.id)) c.memberIds.add(m.id);
        for (Invite i : state.invites.values()) {
            if (i.challengeId != null && i.challengeId == c.id && i.recipientId == m.id && !i.accepted && !i.denied) {
                i.accepted = true;
                i.viewed = true;
            }
        }
    }

    static Invite pendingInvite(State state, Challenge c, long memberId) {
        return state.invites.values().stream()
                .filter(i -> "competitions".equals(i.type) && i.challengeId != null && i.challengeId == c.id)
                .filter(i -> i.recipientId == memberId && !i.accepted && !i.denied)
                .findFirst().orElse(null);
    }

    /** Multipart challengeId or teamId, text and an optional image; the poster must take part. */
    private Response postDiscussion(Request req) {
        Member me = req.member();
        String challengeId = req.field("challengeId");
        String teamId = req.field("teamId");
        if ((challengeId == null) == (teamId == null)) throw ApiError.invalid("Either challengeId or teamId is required.");
        Discussion post = new Discussion();
        if (challengeId != null) {
            Challenge c = challenge(state, challengeId);
            if (!state.program.flag("challengeDiscussion") || c.discussionClosed) {
                throw ApiError.forbidden("The discussion of this challenge is closed.");
            }
            if (!c.memberIds.contains(me.id)) throw ApiError.forbidden("Only the challenge's members may post.");
            post.challengeId = c.id;
        } else {
            Team t = TeamApi.team(state, teamId);
            if (!state.program.flag("teamDiscussion")) throw ApiError.forbidden("Team discussions are off.");
            if (!t.memberIds.contains(me.id)) throw ApiError.forbidden("Only the team's members may post.");
            post.teamId = t.id;
        }
        String text = req.field("text");
        text = text == null ? "" : text.trim();
        Request.Part image = req.part("image");
        if (image != null && image.content.length == 0) image = null;
        if (text.isEmpty() && image == null) throw ApiError.invalid("The text field is required.");
        if (text.length() > MAX_POST_LENGTH) {
            throw ApiError.invalid("The text may not be longer than " + MAX_POST_LENGTH + " characters.");
        }
        if (image != null && !state.program.flag("allowPostPictures")) {
            throw ApiError.forbidden("This program does not allow photos.");
        }
        post.id = state.nextId();
        post.memberId = me.id;
        post.text = text;
        post.image = image == null ? null : FilesApi.store(state, "discussion-" + post.id, image);
        post.date = state.now();
        state.discussions.put(post.id, post);
        return Response.ok();
    }

    /**
     * The other members whose username or name contains the query, each with its friendship to the
     * member (FriendStatus); none found is the error "no_results".
     */
    private Response findFriends(Request req) {
        Member me = req.member();
        String needle = req.requireField("query").trim().toLowerCase(Locale.ROOT);
        List<Member> friends = SocialApi.friendsOf(state, me);
        SocialView social = new SocialView(state);
        JsonObject map = new JsonObject();
        for (Member m : state.members.values()) {
            if (m.deleted || m.id == me.id) continue;
            if (!(m.username + " " + m.name()).toLowerCase(Locale.ROOT).contains(needle)) continue;
            String status = friends.contains(m) ? "friend"
                    : pendingFriendship(me.id, m.id) ? "friendship_requested"
                    : pendingFriendship(m.id, me.id) ? "friendship_request_received" : "not_friend";
            map.add(String.valueOf(m.id), Json.obj()
                    .put("id", m.id)
                    .put("username", m.username)
                    .put("firstname", m.firstName)
                    .put("lastname", m.lastName)
                    .put("avatar", social.legacyFriend(m).get("avatar_url"))
                    .put("friends", friends.contains(m))
                    .put("friend_status", status)
                    .build());
        }
        if (map.isEmpty()) throw ApiError.notFound("no_results");
        return Response.json(200, map);
    }

    private boolean pendingFriendship(long from, long to) {
        return state.invites.values().stream().anyMatch(i -> "friends".equals(i.type) && i.originatorId == from
                && i.recipientId == to && !i.accepted && !i.denied);
    }

    static Challenge challenge(State state, String id) {
        Challenge c = null;
        try {
            c = state.challenges.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not found below
        }
        if (c == null) throw ApiError.notFound("No challenge found with id " + id + ".");
        return c;
    }

    /** A challenge the member may see: public ones, and private ones they are in, made or are invited to. */
    static Challenge visibleChallenge(State state, Request req, String id) {
        Challenge c = challenge(state, id);
        long me = req.member().id;
        if (!c.isPublic && !c.memberIds.contains(me) && c.initiatorId != me && pendingInvite(state, c, me) == null) {
            throw ApiError.forbidden("This challenge is private.");
        }
        return c;
    }

    static void checkProgram(State state, String programId) {
        if (programId == null || !programId.trim().equals(String.valueOf(state.program.id))) {
            throw ApiError.notFound("No program found with id " + programId + ".");
        }
    }
}
