// Backend stand-in: friends and invites. GET members/{memberId}/friends, POST
// members/{memberId}/add-friend (form friendId, invitePrimaryId: accepts that member's friend
// request), POST members/{memberId}/remove-friend (form friendId), GET
// programs/{programId}/member-search?searchString (paged), GET members/{memberId}/invites
// (recipient=1 received, 0 sent; type; filter notResponded | isActiveChallenge |
// isActiveAndNotResponded; includeRelation=challenge), POST invites (StoreInviteRequest: friends,
// competitions with challengeId, groups with teamId; recipientIds or addAll for all friends) and
// POST invites/{inviteId} (form viewed, accepted, denied; accepting joins the challenge or team or
// makes the friendship).
package com.ixviro.backend.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Challenge;
import com.ixviro.backend.state.Invite;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.state.Team;
import com.ixviro.backend.view.ChallengeView;
import com.ixviro.backend.view.SocialView;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class SocialApi {
    private static final Set<String> INVITE_TYPES = Set.of("friends", "competitions", "groups", "spouses");

    private final State state;
    private final SocialView view;
    private final ChallengeView challenges;

    public SocialApi(State state) {
        this.state = state;
        this.view = new SocialView(state);
        this.challenges = new ChallengeView(state);
    }

    public void register(Router router) {
        router.add("GET", "members/{memberId}/friends", this::friends);
        router.add("POST", "members/{memberId}/add-friend", this::addFriend);
        router.add("POST", "members/{memberId}/remove-friend", this::removeFriend);
        router.add("GET", "programs/{programId}/member-search", this::searchMembers);
        router.add("GET", "members/{memberId}/invites", this::memberInvites);
        router.add("POST", "invites", this::storeInvite);
        router.add("POST", "invites/{inviteId}", this::updateInvite);
    }

    /** The member's friends by name; another member's only when that member shows them. */
    private Response friends(Request req) {
        Member member = state.member(req.pathLong("memberId"));
        if (member.id != req.member().id && !"yes".equalsIgnoreCase(member.friendsViewable)) {
            throw ApiError.forbidden("This member's friends are private.");
        }
        JsonArray data = new JsonArray();
        friendsOf(state, member).forEach(f -> data.add(view.friend(f)));
        return Response.data(data);
    }

    private Response addFriend(Request req) {
        Member me = MemberApi.self(req);
        Member friend = state.member(parseId(req.requireField("friendId"), "friendId"));
        if (me.friendIds.contains(friend.id)) throw ApiError.invalid("You are already friends with " + friend.name() + ".");
        String inviteId = req.field("invitePrimaryId");
        Invite invite;
        if (inviteId != null && !inviteId.isBlank()) {
            invite = state.invites.get(parseId(inviteId, "invitePrimaryId"));
            if (invite == null || !"friends".equals(invite.type) || invite.originatorId != friend.id
                    || invite.recipientId != me.id) {
                throw ApiError.notFound("No friend request found with id " + inviteId + ".");
            }
            if (invite.accepted || invite.denied) throw ApiError.invalid("This friend request was already answered.");
        } else {
            invite = pendingFriendInvite(friend.id, me.id);
            if (invite == null) throw ApiError.invalid(friend.name() + " has not sent you a friend request.");
        }
        befriend(state, me, friend);
        return Response.ok();
    }

    private Response removeFriend(Request req) {
        Member me = MemberApi.self(req);
        Member friend = state.member(parseId(req.requireField("friendId"), "friendId"));
        if (!me.friendIds.remove(friend.id)) throw ApiError.invalid("You are not friends with " + friend.name() + ".");
        friend.friendIds.remove(me.id);
        return Response.ok();
    }

    /** Other members whose username or name contains the search text, by username. */
    private Response searchMembers(Request req) {
        ChallengeApi.checkProgram(state, req.path("programId"));
        String needle = req.query("searchString") == null ? "" : req.query("searchString").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = state.members.values().stream()
                .filter(m -> !m.deleted && m.id != req.member().id)
                .filter(m -> needle.isEmpty() || lower(m.username).contains(needle) || lower(m.name()).contains(needle))
                .sorted(Comparator.comparing((Member m) -> lower(m.username)))
                .map(view::searchMember)
                .toList();
        return Response.paged(items, req.queryInt("page", 1), req.queryInt("perPage", 20));
    }

    /** DataResponse<List<InviteDto>>, newest first. */
    private Response memberInvites(Request req) {
        Member me = MemberApi.self(req);
        boolean received = req.queryInt("recipient", 1) == 1;
        String type = req.query("type");
        if (type != null && !INVITE_TYPES.contains(type)) throw ApiError.invalid("Unknown invite type " + type + ".");
        String filter = req.query("filter");
        boolean notResponded = "notResponded".equals(filter) || "isActiveAndNotResponded".equals(filter);
        boolean activeChallenge = "isActiveChallenge".equals(filter) || "isActiveAndNotResponded".equals(filter);
        if (filter != null && !notResponded && !activeChallenge) throw ApiError.invalid("Unknown invite filter " + filter + ".");
        boolean withChallenge = req.queryAll("includeRelation").contains("challenge");
        JsonArray data = new JsonArray();
        state.invites.values().stream()
                .filter(i -> received ? i.recipientId == me.id : i.originatorId == me.id)
                .filter(i -> type == null || type.equals(i.type))
                .filter(i -> !notResponded || (!i.accepted && !i.denied))
                .filter(i -> !activeChallenge || activeChallenge(i))
                .filter(i -> live(i.originatorId) && live(i.recipientId))
                .sorted(Comparator.comparing((Invite i) -> i.date == null ? Instant.EPOCH : i.date).reversed()
                        .thenComparing(i -> -i.id))
                .forEach(i -> data.add(view.invite(i, withChallenge)));
        return Response.data(data);
    }

    /** StoreInviteRequest (JSON): one invite per recipient; all are checked before any is made. */
    private Response storeInvite(Request req) {
        JsonObject body = req.jsonObject();
        Member me = req.member();
        String type = JournalApi.string(body, "type");
        if (type == null) throw ApiError.invalid("The type field is required.");
        Challenge challenge = null;
        Team team = null;
        switch (type) {
            case "friends" -> {
            }
            case "competitions" -> {
                String id = JournalApi.string(body, "challengeId");
                if (id == null) throw ApiError.invalid("The challengeId field is required.");
                challenge = ChallengeApi.challenge(state, id);
                if (!challenge.memberIds.contains(me.id) && challenge.initiatorId != me.id) {
                    throw ApiError.forbidden("Only the challenge's members may invite to it.");
                }
                if (challenges.status(challenge) == 2) throw ApiError.invalid("This challenge has ended.");
            }
            case "groups" -> {
                String id = JournalApi.string(body, "teamId");
                if (id == null) throw ApiError.invalid("The teamId field is required.");
                team = TeamApi.team(state, id);
                if (!team.memberIds.contains(me.id) && team.adminId != me.id) {
                    throw ApiError.forbidden("Only the team's members may invite to it.");
                }
            }
            default -> throw ApiError.invalid("Invites of type " + type + " are not supported.");
        }
        Set<Member> recipients = new LinkedHashSet<>();
        JsonElement ids = body.get("recipientIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) recipients.add(state.member(parseId(id.getAsString(), "recipientIds")));
        }
        JsonElement addAll = body.get("addAll");
        if (addAll != null && !addAll.isJsonNull() && addAll.getAsBoolean() && !type.equals("friends")) {
            for (Member friend : friendsOf(state, me)) {
                if (!alreadyIn(friend, challenge, team) && pendingInvite(type, friend.id, challenge, team) == null) {
                    recipients.add(friend);
                }
            }
        }
        if (recipients.isEmpty()) {
            throw ApiError.invalid(addAll != null && !addAll.isJsonNull() && addAll.getAsBoolean()
                    ? "All your friends have already joined or been invited." : "The recipientIds field is required.");
        }
        for (Member to : recipients) {
            if (to.id == me.id) throw ApiError.invalid("You cannot invite yourself.");
            if (type.equals("friends")) {
                if (me.friendIds.contains(to.id)) throw ApiError.invalid("You are already friends with " + to.name() + ".");
                if (pendingFriendInvite(me.id, to.id) != null) {
                    throw ApiError.invalid("You have already sent " + to.name() + " a friend request.");
                }
                if (pendingFriendInvite(to.id, me.id) != null) {
                    throw ApiError.invalid(to.name() + " has already sent you a friend request.");
                }
            } else {
                if (alreadyIn(to, challenge, team)) throw ApiError.invalid(to.name() + " has already joined.");
                if (pendingInvite(type, to.id, challenge, team) != null) {
                    throw ApiError.invalid(to.name() + " has already been invited.");
                }
            }
        }
        for (Member to : recipients) {
            Invite invite = new Invite();
            invite.id = state.nextId();
            invite.type = type;
            invite.originatorId = me.id;
            invite.recipientId = to.id;
            invite.challengeId = challenge == null ? null : challenge.id;
            invite.teamId = team == null ? null : team.id;
            invite.date = state.now();
            state.invites.put(invite.id, invite);
        }
        return Response.ok();
    }

    /** Form viewed, accepted, denied (1/0); only the recipient answers, and only once. */
    private Response updateInvite(Request req) {
        Invite invite = state.invites.get(req.pathLong("inviteId"));
        if (invite == null || !live(invite.originatorId)) {
            throw ApiError.notFound("No invite found with id " + req.path("inviteId") + ".");
        }
        Member me = req.member();
        if (invite.recipientId != me.id) throw ApiError.forbidden("Only the invite's recipient may answer it.");
        boolean viewed = flag(req, "viewed");
        boolean accepted = flag(req, "accepted");
        boolean denied = flag(req, "denied");
        if (accepted && denied) throw ApiError.invalid("An invite cannot be both accepted and denied.");
        if ((accepted || denied) && (invite.accepted || invite.denied)) {
            throw ApiError.invalid("This invite was already answered.");
        }
        if (accepted) {
            Member from = state.member(invite.originatorId);
            switch (invite.type) {
                case "friends" -> {
                    if (me.friendIds.contains(from.id)) throw ApiError.invalid("You are already friends with " + from.name() + ".");
                    befriend(state, me, from);
                }
                case "competitions" -> {
                    Challenge c = ChallengeApi.challenge(state, String.valueOf(invite.challengeId));
                    if (challenges.status(c) == 2) throw ApiError.invalid("This challenge has ended.");
                    if (c.deadlineDate != null && state.today().isAfter(c.deadlineDate)) {
                        throw ApiError.invalid("The deadline to join this challenge has passed.");
                    }
                    ChallengeApi.join(state, c, me);
                }
                case "groups" -> TeamApi.join(state, TeamApi.team(state, String.valueOf(invite.teamId)), me);
                default -> throw ApiError.invalid("Invites of type " + invite.type + " cannot be accepted here.");
            }
            invite.accepted = true;
            invite.viewed = true;
        }
        if (denied) {
            invite.denied = true;
            invite.viewed = true;
        }
        if (viewed) invite.viewed = true;
        return Response.data(view.invite(invite, invite.challengeId != null));
    }

    /** Makes the two members friends and marks the open friend requests between them accepted. */
    static void befriend(State state, Member a, Member b) {
        if (!a.friendIds.contains(b.id)) a.friendIds.add(b.id);
        if (!b.friendIds.contains(a.id)) b.friendIds.add(a.id);
        for (Invite i : state.invites.values()) {
            boolean between = (i.originatorId == a.id && i.recipientId == b.id) || (i.originatorId == b.id && i.recipientId == a.id);
            if ("friends".equals(i.type) && between && !i.accepted && !i.denied) {
                i.accepted = true;
                i.viewed = true;
            }
        }
    }

    /** The member's friends who still have an account, by name. */
    static List<Member> friendsOf(State state, Member m) {
        List<Member> friends = new ArrayList<>();
        for (Long id : m.friendIds) {
            Member friend = state.members.get(id);
            if (friend != null && !friend.deleted) friends.add(friend);
        }
        friends.sort(Comparator.comparing((Member f) -> lower(f.name())));
        return friends;
    }

    private Invite pendingFriendInvite(long from, long to) {
        return state.invites.values().stream()
                .filter(i -> "friends".equals(i.type) && i.originatorId == from && i.recipientId == to)
                .filter(i -> !i.accepted && !i.denied)
                .findFirst().orElse(null);
    }

    private Invite pendingInvite(String type, long recipientId, Challenge challenge, Team team) {
        return type.equals("competitions") ? ChallengeApi.pendingInvite(state, challenge, recipientId)
                : TeamApi.pendingInvite(state, team, recipientId);
    }

    private static boolean alreadyIn(Member m, Challenge challenge, Team team) {
        return challenge != null ? challenge.memberIds.contains(m.id) : team.memberIds.contains(m.id);
    }

    /** A challenge invite whose challenge has not ended; other invites always pass. */
    private boolean activeChallenge(Invite i) {
        if (i.challengeId == null) return true;
        Challenge c = state.challenges.get(i.challengeId);
        return c != null && challenges.status(c) != 2;
    }

    private boolean live(long memberId) {
        Member m = state.members.get(memberId);
        return m != null && !m.deleted;
    }

    private static boolean flag(Request req, String name) {
        String value = req.field(name);
        if (value == null || value.isBlank()) return false;
        String v = value.trim().toLowerCase(Locale.ROOT);
        if (v.equals("1") || v.equals("true")) return true;
        if (v.equals("0") || v.equals("false")) return false;
        throw ApiError.invalid("The " + name + " must be 1 or 0.");
    }

    private static long parseId(String text, String name) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid("The " + name + " must be a number.");
        }
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
