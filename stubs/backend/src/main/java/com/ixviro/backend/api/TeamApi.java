// Backend stand-in: teams. GET programs/{programId}/team-search?searchString (name, tag or
// description), GET programs/{programId}/teams (both paged), GET members/{memberId}/teams, POST
// teams (form name, programId; the legacy POST teams without a name is LegacyApi's) and POST
// teams/{teamId}/add-member (form memberIds[0], memberIds[1] ...). The program's settings decide
// whether members may create teams (memberTeamCreation), how big a team may be (maxTeamSize) and
// whether a member may be on more than one (membersCanJoinMultipleTeams).
package com.ixviro.backend.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Invite;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.state.Team;
import com.ixviro.backend.view.SocialView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class TeamApi {
    private static final int MAX_NAME_LENGTH = 50;

    private final State state;
    private final SocialView view;

    public TeamApi(State state) {
        this.state = state;
        this.view = new SocialView(state);
    }

    public void register(Router router) {
        router.add("GET", "programs/{programId}/team-search", this::search);
        router.add("GET", "programs/{programId}/teams", this::programTeams);
        router.add("GET", "members/{memberId}/teams", this::memberTeams);
        router.add("POST", "teams", req -> req.field("name") != null, this::create);
        router.add("POST", "teams/{teamId}/add-member", this::addMembers);
    }

    private Response search(Request req) {
        ChallengeApi.checkProgram(state, req.path("programId"));
        String needle = req.query("searchString") == null ? "" : req.query("searchString").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = sorted().stream()
                .filter(t -> t.isPublic || t.memberIds.contains(req.member().id))
                .filter(t -> needle.isEmpty() || contains(t.name, needle) || contains(t.tag, needle) || contains(t.description, needle))
                .map(view::team)
                .toList();
        return Response.paged(items, req.queryInt("page", 1), req.queryInt("perPage", 20));
    }

    private Response programTeams(Request req) {
        ChallengeApi.checkProgram(state, req.path("programId"));
        List<JsonObject> items = sorted().stream()
                .filter(t -> t.isPublic || t.memberIds.contains(req.member().id))
                .map(view::team)
                .toList();
        return Response.paged(items, req.queryInt("page", 1), req.queryInt("perPage", 20));
    }

    private Response memberTeams(Request req) {
        Member member = state.member(req.pathLong("memberId"));
        JsonArray data = new JsonArray();
        sorted().stream()
                .filter(t -> t.memberIds.contains(member.id) || t.adminId == member.id)
                .filter(t -> t.isPublic || member.id == req.member().id || t.memberIds.contains(req.member().id))
                .forEach(t -> data.add(view.memberTeam(t, member)));
        return Response.data(data);
    }

    /** DataResponse<TeamDto>; the creator is its admin, and joins it with add-member. */
    private Response create(Request req) {
        ChallengeApi.checkProgram(state, req.requireField("programId"));
        Member me = req.member();
        if (state.program.flag("teamsOff") || !state.program.flag("memberTeamCreation")) {
            throw ApiError.forbidden("Members may not create teams in this program.");
        }
        String name = req.requireField("name").trim();
        if (name.length() > MAX_NAME_LENGTH) {
            throw ApiError.invalid("The name may not be longer than " + MAX_NAME_LENGTH + " characters.");
        }
        if (state.teams.values().stream().anyMatch(t -> t.name.equalsIgnoreCase(name))) {
            throw ApiError.invalid("The name has already been taken.");
        }
        if (!state.program.flag("membersCanJoinMultipleTeams") && teamOf(me) != null) {
            throw ApiError.invalid("You are already on a team.");
        }
        Team t = new Team();
        t.id = state.nextId();
        t.name = name;
        t.tag = name.length() <= 3 ? name.toUpperCase(Locale.ROOT) : name.substring(0, 3).toUpperCase(Locale.ROOT);
        t.description = "";
        t.teamNameURL = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
        t.adminId = me.id;
        t.maxMembers = maxSize();
        t.initiationDate = state.today();
        t.deadlineDate = state.program.endDate;
        t.topicId = state.nextId();
        state.teams.put(t.id, t);
        return Response.data(view.team(t));
    }

    /** Form fields memberIds[i]: the admin adds anyone; a member joins an open team, or with an invite. */
    private Response addMembers(Request req) {
        Team t = team(state, req.path("teamId"));
        Set<Member> members = new LinkedHashSet<>();
        for (Map.Entry<String, List<String>> field : req.form().entrySet()) {
            if (!field.getKey().startsWith("memberIds")) continue;
            for (String value : field.getValue()) {
                try {
                    members.add(state.member(Long.parseLong(value.trim())));
                } catch (NumberFormatException e) {
                    throw ApiError.invalid("Each member id must be a number.");
                }
            }
        }
        if (members.isEmpty()) throw ApiError.invalid("The memberIds field is required.");
        Member me = req.member();
        for (Member m : members) {
            if (t.adminId != me.id) {
                if (m.id != me.id) throw ApiError.forbidden("Only the team's admin may add other members.");
                if ((t.inviteOnly != 0 || !t.isPublic) && pendingInvite(state, t, m.id) == null) {
                    throw ApiError.forbidden("This team is by invitation only.");
                }
            }
        }
        if (t.memberIds.size() + members.size() > capacity(t)) throw ApiError.invalid("This team is full.");
        for (Member m : members) checkCanJoin(t, m);
        for (Member m : members) join(state, t, m);
        return Response.ok();
    }

    private void checkCanJoin(Team t, Member m) {
        if (t.memberIds.contains(m.id)) throw ApiError.invalid(m.name() + " is already on this team.");
        if (!state.program.flag("membersCanJoinMultipleTeams") && teamOf(m) != null) {
            throw ApiError.invalid(m.name() + " is already on a team.");
        }
    }

    /** Adds the member and marks the member's open invites to the team accepted. */
    static void join(State state, Team t, Member m) {
        if (!t.memberIds.contains(m.id)) t.memberIds.add(m.id);
        for (Invite i : state.invites.values()) {
            if (i.teamId != null && i.teamId == t.id && i.recipientId == m.id && !i.accepted && !i.denied) {
                i.accepted = true;
                i.viewed = true;
            }
        }
    }

    static Invite pendingInvite(State state, Team t, long memberId) {
        return state.invites.values().stream()
                .filter(i -> "groups".equals(i.type) && i.teamId != null && i.teamId == t.id)
                .filter(i -> i.recipientId == memberId && !i.accepted && !i.denied)
                .findFirst().orElse(null);
    }

    static Team team(State state, String id) {
        Team t = null;
        try {
            t = state.teams.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not found below
        }
        if (t == null) throw ApiError.notFound("No team found with id " + id + ".");
        return t;
    }

    /** The team size limit: the team's own, capped by the program's maxTeamSize. */
    private int capacity(Team t) {
        int program = maxSize();
        if (t.maxMembers <= 0) return program <= 0 ? Integer.MAX_VALUE : program;
        return program <= 0 ? t.maxMembers : Math.min(t.maxMembers, program);
    }

    private int maxSize() {
        String value = state.program.setting("maxTeamSize");
        return value == null ? 0 : Integer.parseInt(value);
    }

    private Team teamOf(Member m) {
        return state.teams.values().stream().filter(t -> t.memberIds.contains(m.id)).findFirst().orElse(null);
    }

    private List<Team> sorted() {
        List<Team> teams = new ArrayList<>(state.teams.values());
        teams.sort(Comparator.comparing((Team t) -> t.name.toLowerCase(Locale.ROOT)));
        return teams;
    }

    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }
}
