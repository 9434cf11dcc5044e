// Backend stand-in: the signed-in member and other members: GET authuser, GET/POST/DELETE
// members/{memberId} (POST is the settings form or a multipart "image" part for the avatar),
// and POST members/{memberId}/metric-goals.
package com.ixviro.backend.api;

import com.google.gson.JsonElement;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.view.UserView;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MemberApi {
    private static final Set<String> GOALS = Set.of("weight", "water", "nutrition", "mindfulness", "heart", "sleep");

    private final State state;
    private final UserView users;

    public MemberApi(State state) {
        this.state = state;
        this.users = new UserView(state);
    }

    public void register(Router router) {
        router.add("GET", "authuser", this::authUser);
        router.add("GET", "members/{memberId}", this::getMember);
        router.add("POST", "members/{memberId}", this::updateMember);
        router.add("DELETE", "members/{memberId}", this::deleteMember);
        router.add("POST", "members/{memberId}/metric-goals", this::setMetricGoals);
    }

    private Response authUser(Request req) {
        return Response.data(users.user(req.member(), new HashSet<>(req.queryAll("includeRelation")), true));
    }

    private Response getMember(Request req) {
        Member member = state.member(req.pathLong("memberId"));
        boolean self = member.id == req.member().id;
        return Response.data(users.user(member, new HashSet<>(req.queryAll("includeRelation")), self));
    }

    /** The form fields the app sends; a field left out is left as it is. */
    private Response updateMember(Request req) {
        Member m = self(req);
        if (req.isMultipart()) {
            Request.Part image = req.part("image");
            if (image == null) {
                image = req.parts().stream().filter(p -> p.filename != null).findFirst().orElse(null);
            }
            if (image == null || image.content.length == 0) throw ApiError.invalid("The image field is required.");
            m.avatar = FilesApi.store(state, "avatar-" + m.id, image);
            return Response.data(users.user(m, Set.of(), true));
        }
        String username = req.field("username");
        if (username != null) {
            if (username.isBlank()) throw ApiError.invalid("The username may not be empty.");
            state.memberByLogin(username).filter(other -> other.id != m.id).ifPresent(other -> {
                throw ApiError.invalid("The username has already been taken.");
            });
            m.username = username.trim();
        }
        String email = req.field("email");
        if (email != null) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.invalid("The email must be a valid email address.");
            state.memberByLogin(email).filter(other -> other.id != m.id).ifPresent(other -> {
                throw ApiError.invalid("The email has already been taken.");
            });
            m.email = email.trim();
        }
        m.firstName = valueOr(req, "firstName", m.firstName);
        m.lastName = valueOr(req, "lastName", m.lastName);
        m.timezone = valueOr(req, "timezone", m.timezone);
        m.friendsViewable = valueOr(req, "friendsViewable", m.friendsViewable);
        m.profileText = valueOr(req, "profileText", m.profileText);
        m.location = valueOr(req, "locationText", m.location);
        m.notificationPreference = valueOr(req, "notificationPreference", m.notificationPreference);
        m.companyAffiliation = valueOr(req, "affiliation", m.companyAffiliation);
        m.stepReminder = valueOr(req, "stepReminder", m.stepReminder);
        m.stepReminderEmail = valueOr(req, "stepReminderEmail", m.stepReminderEmail);
        m.stepReminderFrequency = valueOr(req, "stepReminderFrequency", m.stepReminderFrequency);
        m.stepReminderTime = valueOr(req, "stepReminderTime", m.stepReminderTime);
        m.allowComments = yesNo(req, "allowComments", m.allowComments);
        m.adminEmails = yesNo(req, "adminEmails", m.adminEmails);
        m.showMyActivity = oneZero(req, "showMyActivity", m.showMyActivity);
        m.weeklyStatsEmails = oneZero(req, "weeklyStatsEmails", m.weeklyStatsEmails);
        m.milestoneEmails = oneZero(req, "milestoneEmails", m.milestoneEmails);
        m.badgeEmails = oneZero(req, "badgeEmails", m.badgeEmails);
        String units = req.field("units");
        if (units != null) {
            if (!units.equalsIgnoreCase("Miles") && !units.equalsIgnoreCase("Kilometers")) {
                throw ApiError.invalid("The units must be Miles or Kilometers.");
            }
            m.units = units.equalsIgnoreCase("Miles") ? "Miles" : "Kilometers";
        }
        String stride = req.field("strideLength");
        if (stride != null) {
            number(stride, "strideLength", 1, 100);
            m.strideLength = stride.trim();
        }
        String stepGoal = req.field("dailyStepGoal");
        if (stepGoal != null) m.stepGoal = (long) number(stepGoal, "dailyStepGoal", 0, 100_000);
        return Response.data(users.user(m, Set.of(), true));
    }

    private Response deleteMember(Request req) {
        Member m = self(req);
        m.deleted = true;
        state.tokens.revokeAll(m.id);
        for (Member other : state.members.values()) other.friendIds.remove(m.id);
        return Response.ok();
    }

    /** SetMetricGoalsRequest: {"metricGoals":{"steps":..,"water":..,...}}. */
    private Response setMetricGoals(Request req) {
        Member m = self(req);
        JsonElement goals = req.jsonObject().get("metricGoals");
        if (goals == null || !goals.isJsonObject()) throw ApiError.invalid("The metricGoals field is required.");
        for (Map.Entry<String, JsonElement> e : goals.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            String key = e.getKey();
            double value = number(e.getValue().getAsString(), key, 0, 1_000_000);
            if (key.equals("steps")) m.stepGoal = (long) value;
            else if (GOALS.contains(key)) m.goals.put(key, value);
            else throw ApiError.invalid("Unknown metric goal " + key + ".");
        }
        return Response.ok();
    }

    /** The member in the path, who must be the signed-in member. */
    static Member self(Request req) {
        Member me = req.member();
        if (req.pathLong("memberId") != me.id) throw ApiError.forbidden("You may only change your own account.");
        return me;
    }

    private static String valueOr(Request req, String name, String current) {
        String value = req.field(name);
        return value == null ? current : value;
    }

    private static String yesNo(Request req, String name, String current) {
        String value = req.field(name);
        if (value == null) return current;
        String v = value.trim().toLowerCase(Locale.ROOT);
        if (v.equals("yes") || v.equals("1") || v.equals("true")) return "yes";
        if (v.equals("no") || v.equals("0") || v.equals("false")) return "no";
        throw ApiError.invalid("The " + name + " must be yes or no.");
    }

    private static long oneZero(Request req, String name, long current) {
        String value = req.field(name);
        if (value == null) return current;
        String v = value.trim().toLowerCase(Locale.ROOT);
        if (v.equals("1") || v.equals("yes") || v.equals("true")) return 1;
        if (v.equals("0") || v.equals("no") || v.equals("false")) return 0;
        throw ApiError.invalid("The " + name + " must be 1 or 0.");
    }

    static double number(String text, String name, double min, double max) {
        double value;
        try {
            value = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid("The " + name + " must be a number.");
        }
        if (value < min || value > max) {
            throw ApiError.invalid("The " + name + " must be between " + fmt(min) + " and " + fmt(max) + ".");
        }
        return value;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
