// Backend stand-in: members and the program as the app's DTOs read them: UserDto (with its
// memberData, and the program / externalDevice / walkData relations when asked for with
// includeRelation[]), ProgramInfoDto and the registration questions (QuestionDto).
package com.ixviro.backend.view;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixviro.backend.Dates;
import com.ixviro.backend.Json;
import com.ixviro.backend.state.Journal;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.Program;
import com.ixviro.backend.state.State;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the user, program and registration-info JSON from the shared State. user writes the
 * profile and a memberData block whose totals run over the member's journals from the program's
 * start to today. Those counts, totals, average and distance are written as US-grouped text by
 * grouped. E-mail, employee id and questions are added only when self is set, and each relation
 * only when its name is in relations. program copies the settings, adds id, name, url and dates,
 * counts members not deleted, and resolves the logo through state.url. programInfo copies only the
 * listed setting keys. It reports registration as open when the allowRegistration flag holds and
 * today lies within whichever start and end dates are set. distance uses a stride of 66 (metric)
 * or 26 when strideLength does not parse, divides by 100,000 or 63,360, and rounds to two
 * decimals.
 */
public final class UserView {
    /** ProgramInfoDto keys that come from the program's settings. */
    private static final List<String> PROGRAM_INFO_KEYS = List.of(
            "registrationTargetEmailTo", "customLoginPageContent", "type", "organizationsOn",
            "employeeIdDescription", "customLoginPage", "terryberryCompanyUrl", "isNewPlatform",
            "teamJoiningOptional", "memberCanManageTeams", "teamJoinerOn", "programLogo", "employeeIdTitle",
            "frontPageText", "requireEmployeeId");

    private final State state;

    public UserView(State state) {
        this.state = state;
    }

    /**
     * UserDto. self adds what only the member sees about themself (e-mail, questions); relations
     * holds the includeRelation values ("program", "externalDevice", "walkData").
     */
    public JsonObject user(Member m, Collection<String> relations, boolean self) {
        Json.Obj o = Json.obj()
                .put("id", m.id)
                .put("programId", state.program.id)
                .put("username", m.username)
                .put("firstName", m.firstName)
                .put("lastName", m.lastName)
                .put("name", m.name())
                .put("avatar", state.url(m.avatar))
                .put("timezone", m.timezone)
                .put("location", m.location)
                .put("companyAffiliation", m.companyAffiliation)
                .put("registeredDate", m.registeredDate == null ? null
                        : m.registeredDate.atStartOfDay(state.zone()).toEpochSecond())
                .put("lastVisitDate", m.lastVisit == null ? null : m.lastVisit.getEpochSecond())
                .put("emailConfirmed", m.emailConfirmed)
                .put("adminLevel", m.isProgramAdmin ? 1 : 0)
                .put("isWtAdmin", false)
                .put("isAdmin", m.isProgramAdmin)
                .put("isProgramAdmin", m.isProgramAdmin)
                .put("roleName", m.roleName)
                .put("deviceApi", m.device == null ? null : m.device.deviceName)
                .put("showWelcomeFlow", false)
                .put("showGetStartedGuide", false)
                .put("dismissedRequiredModal", 0)
                .put("mobileHealthAllowed", m.mobileHealthAllowed)
                .put("showMobileOnboarding", m.showMobileOnboarding)
                .put("memberData", memberData(m));
        if (self) {
            o.put("email", m.email).put("employeeId", m.employeeId).put("questions", questions(m));
        }
        if (relations.contains("program")) o.put("program", program());
        if (relations.contains("externalDevice") && m.device != null) {
            o.put("externalDevice", Json.obj()
                    .put("id", m.device.id)
                    .put("deviceId", m.device.deviceId)
                    .put("deviceName", m.device.deviceName)
                    .put("publicToken", m.device.publicToken)
                    .put("deviceLastContact", Dates.timestamp(m.device.lastContact)));
        }
        if (relations.contains("walkData")) {
            Journal today = state.journal(m.id, state.today()).orElse(null);
            long steps = today == null ? 0 : today.steps;
            long activities = today == null ? 0 : today.activitySteps();
            o.put("walkData", Json.obj()
                    .put("todaysSteps", grouped(steps))
                    .put("todaysActivities", grouped(activities))
                    .put("todaysStepsAndActivities", grouped(steps + activities)));
        }
        return o.build();
    }

    private JsonObject memberData(Member m) {
        LocalDate from = state.program.startDate;
        LocalDate to = state.today();
        long stepTotal = 0;
        long activityTotal = 0;
        int entries = 0;
        for (Journal j : state.journalsOf(m.id, from, to)) {
            stepTotal += j.steps;
            activityTotal += j.activitySteps();
            if (j.steps > 0 || !j.activities.isEmpty() || !j.metrics.isEmpty()) entries++;
        }
        Json.Obj o = Json.obj()
                .put("stepGoal", m.stepGoal)
                .put("profileText", m.profileText)
                .put("notes", m.notes)
                .put("level", m.level)
                .put("notificationPreference", m.notificationPreference)
                .put("friendsViewable", m.friendsViewable)
                .put("units", m.units)
                .put("metricSystem", m.metric())
                .put("unsubscribedFromEmails", m.unsubscribedFromEmails)
                .put("strideLength", m.strideLength)
                .put("allowComments", m.allowComments)
                .put("adminEmails", m.adminEmails)
                .put("milestoneEmails", m.milestoneEmails)
                .put("weeklyStatsEmails", m.weeklyStatsEmails)
                .put("friendRequestEmails", m.friendRequestEmails)
                .put("showMyActivity", m.showMyActivity)
                .put("totalPoints", m.points)
                .put("inceptionDate", Dates.day(m.inceptionDate != null ? m.inceptionDate : from))
                .put("profileSetupComplete", m.avatar != null)
                // PrettyDoubleAdapter fields: grouped text, as that adapter writes them.
                .put("numberOfEntries", grouped(entries))
                .put("stepTotal", grouped(stepTotal))
                .put("activityTotal", grouped(activityTotal))
                .put("stepAverage", grouped(entries == 0 ? 0 : (double) (stepTotal + activityTotal) / entries))
                .put("stepsDistance", grouped(distance(m, stepTotal + activityTotal)));
        for (Map.Entry<String, Double> goal : m.goals.entrySet()) {
            double value = goal.getValue();
            o.put(goal.getKey() + "Goal", value == Math.rint(value) ? (Object) (long) value : value);
        }
        return o.build();
    }

    private JsonArray questions(Member m) {
        JsonArray array = new JsonArray();
        for (Program.Question q : state.program.questions) {
            String answer = m.questionAnswers.get(q.id);
            array.add(Json.obj()
                    .put("id", q.id)
                    .put("programId", state.program.id)
                    .put("name", q.name)
                    .put("question", q.question)
                    .put("description", q.description)
                    .put("type", q.type)
                    .put("category", q.category)
                    .put("required", q.required)
                    .put("order", q.order)
                    .put("pointValue", q.pointValue)
                    .put("active", true)
                    .put("draft", false)
                    .put("archived", 0)
                    .put("registration", true)
                    .put("memberAnswered", answer != null)
                    .put("memberAnswer", answer == null ? null : Json.obj().put("response", answer))
                    .build());
        }
        return array;
    }

    /** UserDto.Program: the settings, plus id, name, url, dates and member count. */
    public JsonObject program() {
        Program p = state.program;
        JsonObject o = p.settings.deepCopy();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("url", "https://" + p.url);
        o.addProperty("startDate", Dates.day(p.startDate));
        o.addProperty("endDate", Dates.day(p.endDate));
        if (p.registrationStartDate != null) o.addProperty("registrationStartDate", Dates.day(p.registrationStartDate));
        if (p.registrationEndDate != null) o.addProperty("registrationEndDate", Dates.day(p.registrationEndDate));
        o.addProperty("membersCount", state.members.values().stream().filter(m -> !m.deleted).count());
        JsonElement logo = o.get("programLogo");
        if (logo != null && logo.isJsonPrimitive()) o.addProperty("programLogo", state.url(logo.getAsString()));
        return o;
    }

    /** ProgramInfoDto, for GET registration/{programUrl}. */
    public JsonObject programInfo() {
        Program p = state.program;
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        for (String key : PROGRAM_INFO_KEYS) {
            JsonElement value = p.settings.get(key);
            if (value != null && !value.isJsonNull()) o.add(key, value.deepCopy());
        }
        if (o.has("programLogo")) o.addProperty("programLogo", state.url(o.get("programLogo").getAsString()));
        LocalDate today = state.today();
        boolean open = p.flag("allowRegistration")
                && (p.registrationStartDate == null || !today.isBefore(p.registrationStartDate))
                && (p.registrationEndDate == null || !today.isAfter(p.registrationEndDate));
        o.addProperty("allowRegistration", open);
        if (p.registrationStartDate != null) o.addProperty("registrationStartDate", Dates.day(p.registrationStartDate));
        return o;
    }

    /** Distance walked in the member's units (miles or kilometres). */
    public static double distance(Member m, long steps) {
        double stride;
        try {
            stride = Double.parseDouble(m.strideLength);
        } catch (RuntimeException e) {
            stride = m.metric() ? 66 : 26;
        }
        double value = m.metric() ? steps * stride / 100_000.0 : steps * stride / 63_360.0;
        return Math.round(value * 100) / 100.0;
    }

    /** A number as the app's PrettyDoubleAdapter writes it: "12,345.67". */
    public static String grouped(double value) {
        return NumberFormat.getNumberInstance(Locale.US).format(value);
    }
}
