// Backend stand-in: the legacy v2.1 paths that some jobs still call (ApiService, AuthService), served
// under the same paths and replying with the domain.model.response / data.network.model models.
// Signed in (Router.addLegacy): POST competitions/maps (List<MapResponse>), competitions/create
// (form start, end as yyyy-MM-dd, daily_goal, name, at_stake, allow_activities, map_id ->
// {"competition_id"}), competition/update/{id} (the same but map_id -> {"success"}),
// competition/delete/{id}, competition/invitees/{id} ({memberId: "joined" | "invited"}),
// competition/{id}/invite (invitee_user_id), friends ({id: MyFriend}), teams without a name field
// ({id: MyTeam}) and teams/info (CreateTeamInfo). Open: POST members/new (UserSignUp JSON ->
// {"token"}: a legacy token, which POST login exchanges), POST members/password (UserRestore JSON
// -> Message {"message"}) and GET programs/registration_fields/{id} (RegistrationFields; also POST,
// which the legacy token interceptor turns every call into).
package com.ixviro.backend.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Dates;
import com.ixviro.backend.Json;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Challenge;
import com.ixviro.backend.state.Invite;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.Program;
import com.ixviro.backend.state.State;
import com.ixviro.backend.state.Team;
import com.ixviro.backend.view.ChallengeView;
import com.ixviro.backend.view.SocialView;
import com.ixviro.backend.view.UserView;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class LegacyApi {
    private static final int MAX_DAILY_GOAL = 100_000;
    private static final int MIN_PASSWORD_LENGTH = 8;

    private final State state;
    private final ChallengeView challenges;
    private final SocialView social;
    private final UserView users;

    public LegacyApi(State state) {
        this.state = state;
        this.challenges = new ChallengeView(state);
        this.social = new SocialView(state);
        this.users = new UserView(state);
    }

    public void register(Router router) {
        router.addLegacy("POST", "competitions/maps", false, this::maps);
        router.addLegacy("POST", "competitions/create", false, this::createChallenge);
        router.addLegacy("POST", "competition/update/{id}", false, this::updateChallenge);
        router.addLegacy("POST", "competition/delete/{id}", false, this::deleteChallenge);
        router.addLegacy("POST", "competition/invitees/{id}", false, this::invitees);
        router.addLegacy("POST", "competition/{id}/invite", false, this::invite);
        router.addLegacy("POST", "friends", true, this::friends);
        router.addLegacy("POST", "teams", true, this::teams);
        router.addLegacy("POST", "teams/info", true, this::teamsInfo);
        router.addPublic("POST", "members/new", this::signUp);
        router.addPublic("POST", "members/password", this::restore);
        router.addPublic("GET", "programs/registration_fields/{id}", this::registrationFields);
        router.addPublic("POST", "programs/registration_fields/{id}", this::registrationFields);
    }

    /** The maps for a new challenge, as a bare list. */
    private Response maps(Request req) {
        JsonArray list = new JsonArray();
        state.maps.values().forEach(m -> list.add(challenges.legacyMap(m)));
        return Response.json(200, list);
    }

    /** A private challenge made by the member, who is its first member; friends join by invite. */
    private Response createChallenge(Request req) {
        Member me = req.member();
        if (!state.program.flag("memberChallengeCreation")) throw ApiError.forbidden("Members may not create challenges in this program.");
        String mapId = req.requireField("map_id");
        Challenge.ChallengeMap map = null;
        try {
            map = state.maps.get(Long.parseLong(mapId.trim()));
        } catch (NumberFormatException e) {
            // not found below
        }
        if (map == null) throw ApiError.notFound("No map found with id " + mapId + ".");
        Challenge c = new Challenge();
        apply(c, req);
        if (c.startDate.isBefore(state.today())) throw ApiError.invalid("The start date may not be in the past.");
        c.id = state.nextId();
        c.initiatorId = me.id;
        c.isPublic = false;
        c.open = false;
        c.map = map;
        c.totalStepsGoal = (int) map.steps;
        c.milestones = new ArrayList<>(map.milestones);
        c.memberIds.add(me.id);
        state.challenges.put(c.id, c);
        return Response.json(200, Json.obj().put("competition_id", c.id).build());
    }

    private Response updateChallenge(Request req) {
        Challenge c = ownChallenge(req);
        Challenge changed = new Challenge();
        apply(changed, req);
        if (challenges.status(c) == 0 && changed.startDate.isBefore(state.today())) {
            throw ApiError.invalid("The start date may not be in the past.");
        }
        if (challenges.status(c) != 0 && !changed.startDate.equals(c.startDate)) {
            throw ApiError.invalid("The start date cannot change once the challenge has started.");
        }
        c.startDate = changed.startDate;
        c.endDate = changed.endDate;
        c.deadlineDate = changed.deadlineDate;
        c.dailyStepGoal = changed.dailyStepGoal;
        c.name = changed.name;
        c.atStake = changed.atStake;
        c.allowActivities = changed.allowActivities;
        return Response.json(200, Json.obj().put("success", "The challenge was updated.").build());
    }

    private Response deleteChallenge(Request req) {
        Challenge c = ownChallenge(req);
        state.challenges.remove(c.id);
        state.invites.values().removeIf(i -> i.challengeId != null && i.challengeId == c.id);
        state.discussions.values().removeIf(d -> d.challengeId != null && d.challengeId == c.id);
        return Response.ok();
    }

    /** {memberId: "joined"} for the members and {memberId: "invited"} for open invites. */
    private Response invitees(Request req) {
        Challenge c = ChallengeApi.visibleChallenge(state, req, req.path("id"));
        JsonObject map = new JsonObject();
        for (Invite i : state.invites.values()) {
            if (i.challengeId != null && i.challengeId == c.id && !i.accepted && !i.denied) {
                map.addProperty(String.valueOf(i.recipientId), "invited");
            }
        }
        for (Long memberId : c.memberIds) map.addProperty(String.valueOf(memberId), "joined");
        return Response.json(200, map);
    }

    /** Form invitee_user_id; any member of the challenge invites. */
    private Response invite(Request req) {
        Challenge c = ChallengeApi.challenge(state, req.path("id"));
        Member me = req.member();
        if (!c.memberIds.contains(me.id) && c.initiatorId != me.id) throw ApiError.forbidden("Only the challenge's members may invite to it.");
        if (challenges.status(c) == 2) throw ApiError.invalid("This challenge has ended.");
        Member to;
        try {
            to = state.member(Long.parseLong(req.requireField("invitee_user_id").trim()));
        } catch (NumberFormatException e) {
            throw ApiError.invalid("The invitee_user_id must be a number.");
        }
        if (to.id == me.id) throw ApiError.invalid("You cannot invite yourself.");
        if (c.memberIds.contains(to.id)) throw ApiError.invalid(to.name() + " has already joined.");
        if (ChallengeApi.pendingInvite(state, c, to.id) != null) throw ApiError.invalid(to.name() + " has already been invited.");
        Invite i = new Invite();
        i.id = state.nextId();
        i.type = "competitions";
        i.originatorId = me.id;
        i.recipientId = to.id;
        i.challengeId = c.id;
        i.date = state.now();
        state.invites.put(i.id, i);
        return Response.ok();
    }

    /** {id: MyFriend}. */
    private Response friends(Request req) {
        JsonObject map = new JsonObject();
        for (Member f : SocialApi.friendsOf(state, req.member())) map.add(String.valueOf(f.id), social.legacyFriend(f));
        return Response.json(200, map);
    }

    /** {id: MyTeam} of the member's teams. */
    private Response teams(Request req) {
        JsonObject map = new JsonObject();
        for (Team t : state.teams.values()) {
            if (t.memberIds.contains(req.member().id)) map.add(String.valueOf(t.id), social.legacyTeam(t));
        }
        return Response.json(200, map);
    }

    /** CreateTeamInfo {"create_teams","max_team_size"}. */
    private Response teamsInfo(Request req) {
        String size = state.program.setting("maxTeamSize");
        return Response.json(200, Json.obj()
                .put("create_teams", !state.program.flag("teamsOff") && state.program.flag("memberTeamCreation"))
                .put("max_team_size", size == null ? 0 : Integer.parseInt(size))
                .build());
    }

    /**
     * UserSignUp JSON: username, password, email, firstname, lastname, questions [{id, answer}]. The
     * app signs up before it shows the questions, so required ones may still be unanswered.
     */
    private Response signUp(Request req) {
        if (!users.programInfo().get("allowRegistration").getAsBoolean()) throw ApiError.forbidden("Registration is closed.");
        JsonObject body = req.jsonObject();
        boolean names = state.program.flag("showRealNames");
        String username = required(body, "username", true);
        String password = required(body, "password", true);
        String email = required(body, "email", true);
        String firstName = required(body, "firstname", names);
        String lastName = required(body, "lastname", names);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.invalid("The email must be a valid email address.");
        if (password.length() < MIN_PASSWORD_LENGTH) {
            throw ApiError.invalid("The password must be at least " + MIN_PASSWORD_LENGTH + " characters.");
        }
        if (state.memberByLogin(username).isPresent()) throw ApiError.invalid("The username has already been taken.");
        if (state.memberByLogin(email).isPresent()) throw ApiError.invalid("The email has already been taken.");
        Map<Long, String> answers = new LinkedHashMap<>();
        JsonElement questions = body.get("questions");
        if (questions != null && questions.isJsonArray()) {
            for (JsonElement element : questions.getAsJsonArray()) {
                JsonObject answer = element.getAsJsonObject();
                Integer id = JournalApi.integer(answer, "id");
                String text = JournalApi.string(answer, "answer");
                if (id == null || state.program.questions.stream().noneMatch(q -> q.id == id)) {
                    throw ApiError.invalid("Unknown question " + id + ".");
                }
                if (text != null && !text.isBlank()) answers.put((long) id, text.trim());
            }
        }
        Member m = new Member();
        m.id = state.nextId();
        m.username = username;
        m.password = password;
        m.email = email;
        m.firstName = firstName;
        m.lastName = lastName;
        m.timezone = state.program.setting("timezone");
        m.units = state.program.setting("units") == null ? m.units : state.program.setting("units");
        m.stepGoal = state.program.setting("defaultStepGoal") == null ? m.stepGoal : Long.parseLong(state.program.setting("defaultStepGoal"));
        m.registeredDate = state.today();
        m.inceptionDate = state.today();
        m.showMobileOnboarding = true;
        m.questionAnswers = answers;
        state.members.put(m.id, m);
        return Response.json(200, Json.obj().put("token", state.tokens.newLegacyToken(m.id)).build());
    }

    /** UserRestore JSON {"email"} -> Message {"message"}; the reset is recorded as for forgot-password. */
    private Response restore(Request req) {
        String email = required(req.jsonObject(), "email", true);
        Member member = state.memberByLogin(email)
                .orElseThrow(() -> ApiError.notFound("No member found with this e-mail address."));
        state.passwordResets.add(member.email);
        return Response.json(200, Json.obj().put("message", "We have sent a link to reset your password to " + member.email + ".").build());
    }

    /** RegistrationFields {"fields":{username..lastname: required}, "questions":[Question]}. */
    private Response registrationFields(Request req) {
        ChallengeApi.checkProgram(state, req.path("id"));
        boolean names = state.program.flag("showRealNames");
        JsonArray questions = new JsonArray();
        state.program.questions.stream()
                .sorted(Comparator.comparingInt((Program.Question q) -> q.order))
                .forEach(q -> questions.add(Json.obj()
                        .put("id", q.id)
                        .put("title", q.question)
                        .put("description", q.description)
                        .put("type", q.type == null ? "TEXT" : q.type.toUpperCase(Locale.ROOT))
                        .put("required", q.required)
                        .put("data", new JsonObject())
                        .build()));
        return Response.json(200, Json.obj()
                .put("fields", Json.obj()
                        .put("username", true)
                        .put("password", true)
                        .put("email", true)
                        .put("firstname", names)
                        .put("lastname", names))
                .put("questions", questions)
                .build());
    }

    /** Form start, end (yyyy-MM-dd), daily_goal, name, at_stake, allow_activities (1/0). */
    private void apply(Challenge c, Request req) {
        String name = req.requireField("name").trim();
        LocalDate start = Dates.parseDay(req.field("start"), "start");
        LocalDate end = Dates.parseDay(req.field("end"), "end");
        if (!end.isAfter(start)) throw ApiError.invalid("The end date must be after the start date.");
        c.name = name;
        c.startDate = start;
        c.endDate = end;
        c.deadlineDate = start;
        c.dailyStepGoal = (int) MemberApi.number(req.requireField("daily_goal"), "daily_goal", 1, MAX_DAILY_GOAL);
        String stake = req.field("at_stake");
        c.atStake = stake == null || stake.isBlank() ? null : stake.trim();
        String allow = req.field("allow_activities");
        c.allowActivities = allow == null || allow.trim().equals("1");
    }

    private Challenge ownChallenge(Request req) {
        Challenge c = ChallengeApi.challenge(state, req.path("id"));
        if (c.initiatorId != req.member().id) throw ApiError.forbidden("Only the challenge's creator may change it.");
        return c;
    }

    private static String required(JsonObject body, String name, boolean required) {
        String value = JournalApi.string(body, name);
        if (value == null || value.isBlank()) {
            if (required) throw ApiError.invalid("The " + name + " field is required.");
            return null;
        }
        return value.trim();
    }
}
