// Backend stand-in: the mental-wellness companion (the app's CompanionApi), open while the program
// has mentalWellnessEnabled. GET mental-wellness/assessment/questions, POST
// mental-wellness/assessment/save (SubmitQuestionnaireRequest; the answers make the plan, so the
// app stops asking for the assessment), GET mental-wellness/plan, GET mental-wellness/daily-content
// (one message a day, from the member's plan when there is one), GET strategy/{id}, guide/{id}
// (a guide part id), v2/content-list/topics, topic/{id}, content-list/articles, article/{id},
// user-workshops?orderBy (startDateAsc, startDateDesc), workshop/{id}, and POST
// mental-wellness/workshops?registrationState=register|unregister&workshopId&memberEmail (booking
// and cancelling a place, for the signed-in member's own e-mail, before the workshop starts).
// A guide's audio (AudioWithBackingMusicPath, "media/<name>") is served at media/{name} without
// sign-in, as the app's FileCache fetches it: audioSize bytes of silent MP3 frames.
package com.ixviro.backend.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Companion;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.view.CompanionView;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CompanionApi {
    private final State state;
    private final CompanionView view;

    public CompanionApi(State state) {
        this.state = state;
        this.view = new CompanionView(state);
    }

    public void register(Router router) {
        router.add("GET", "mental-wellness/assessment/questions", req -> Response.data(view.questionnaire(member(req))));
        router.add("POST", "mental-wellness/assessment/save", this::saveAssessment);
        router.add("GET", "mental-wellness/plan", req -> Response.data(view.plan(member(req))));
        router.add("GET", "mental-wellness/daily-content", this::dailyContent);
        router.add("GET", "mental-wellness/strategy/{id}", this::strategy);
        router.add("GET", "mental-wellness/guide/{id}", this::guide);
        router.add("GET", "mental-wellness/v2/content-list/topics", this::topics);
        router.add("GET", "mental-wellness/topic/{id}", this::topic);
        router.add("GET", "mental-wellness/content-list/articles", req -> {
            member(req);
            return Response.data(view.articleList());
        });
        router.add("GET", "mental-wellness/article/{id}", this::article);
        router.add("GET", "mental-wellness/user-workshops", this::workshops);
        router.add("GET", "mental-wellness/workshop/{id}", this::workshop);
        router.add("POST", "mental-wellness/workshops", this::updateRegistration);
        router.addPublic("GET", "media/{name}", this::audio);
    }

    /** MPEG-2.5 Layer III frames, 8 kbit/s, 8 kHz mono, 72 bytes each, all silent (72 ms a frame). */
    private Response audio(Request req) {
        Companion.Guide g = state.companion.guides.stream()
                .filter(candidate -> ("media/" + req.path("name")).equals(candidate.audioPath)).findFirst()
                .orElseThrow(() -> ApiError.notFound("No file " + req.path("name") + "."));
        byte[] bytes = new byte[g.audioSize];
        for (int frame = 0; frame + 4 <= bytes.length; frame += 72) {
            bytes[frame] = (byte) 0xFF;
            bytes[frame + 1] = (byte) 0xE3;
            bytes[frame + 2] = (byte) 0x18;
            bytes[frame + 3] = (byte) 0xC0;
        }
        return Response.bytes("audio/mpeg", bytes);
    }

    /** {"Questionnaire":{"Questions":[{"Id","Answers":[{"Id"}]}]}}; every question within its answer limits. */
    private Response saveAssessment(Request req) {
        Member me = member(req);
        JsonElement questionnaire = req.jsonObject().get("Questionnaire");
        JsonElement questions = questionnaire == null || !questionnaire.isJsonObject() ? null
                : questionnaire.getAsJsonObject().get("Questions");
        if (questions == null || !questions.isJsonArray()) throw ApiError.invalid("The Questionnaire.Questions field is required.");
        Map<String, List<String>> given = new LinkedHashMap<>();
        for (JsonElement element : questions.getAsJsonArray()) {
            JsonObject q = element.getAsJsonObject();
            String id = JournalApi.string(q, "Id");
            Companion.Question question = state.companion.questionnaire.questions.stream()
                    .filter(candidate -> candidate.id.equals(id)).findFirst()
                    .orElseThrow(() -> ApiError.invalid("Unknown question " + id + "."));
            List<String> answers = new ArrayList<>();
            JsonElement list = q.get("Answers");
            if (list != null && list.isJsonArray()) {
                for (JsonElement a : list.getAsJsonArray()) {
                    String answerId = JournalApi.string(a.getAsJsonObject(), "Id");
                    if (question.answers.stream().noneMatch(candidate -> candidate.id.equals(answerId))) {
                        throw ApiError.invalid("Unknown answer " + answerId + " to question " + id + ".");
                    }
                    if (!answers.contains(answerId)) answers.add(answerId);
                }
            }
            given.put(id, answers);
        }
        Map<String, List<String>> saved = new LinkedHashMap<>();
        for (Companion.Question q : state.companion.questionnaire.questions) {
            List<String> answers = given.getOrDefault(q.id, List.of());
            if (answers.size() < q.requiredAnswers) {
                throw ApiError.invalid("Please answer \"" + q.text + "\" (at least " + q.requiredAnswers + ").");
            }
            if (q.maximumAnswers > 0 && answers.size() > q.maximumAnswers) {
                throw ApiError.invalid("Choose at most " + q.maximumAnswers + " answers to \"" + q.text + "\".");
            }
            saved.put(q.id, answers);
        }
        me.assessmentAnswers = saved;
        return Response.ok();
    }

    /** The day's message: the messages of the member's plan (all before the assessment) in turn by day. */
    private Response dailyContent(Request req) {
        Member me = member(req);
        List<String> planned = new ArrayList<>();
        if (me.assessmentAnswers != null) {
            for (Companion.Question q : state.companion.questionnaire.questions) {
                for (Companion.Answer a : q.answers) {
                    if (me.assessmentAnswers.getOrDefault(q.id, List.of()).contains(a.id)) planned.addAll(a.strategyIds);
                }
            }
        }
        List<Companion.Daily> messages = state.companion.daily.stream().filter(d -> planned.contains(d.strategyId)).toList();
        if (messages.isEmpty()) messages = state.companion.daily;
        if (messages.isEmpty()) throw ApiError.notFound("No daily content.");
        int index = (int) Math.floorMod(state.today().toEpochDay(), (long) messages.size());
        return Response.data(view.daily(messages.get(index)));
    }

    private Response strategy(Request req) {
        member(req);
        Companion.Strategy s = view.strategy(req.path("id"));
        if (s == null) throw ApiError.notFound("No strategy found with id " + req.path("id") + ".");
        return Response.data(view.strategy(s));
    }

    private Response guide(Request req) {
        member(req);
        Companion.Guide g = view.guide(req.path("id"));
        if (g == null) throw ApiError.notFound("No guide found with id " + req.path("id") + ".");
        return Response.data(view.guide(g));
    }

    private Response topics(Request req) {
        member(req);
        JsonArray data = new JsonArray();
        state.companion.topics.forEach(t -> data.add(view.listedTopic(t)));
        return Response.data(data);
    }

    private Response topic(Request req) {
        member(req);
        Companion.Topic t = view.topic(req.path("id"));
        if (t == null) throw ApiError.notFound("No topic found with id " + req.path("id") + ".");
        return Response.data(view.topic(t));
    }

    private Response article(Request req) {
        member(req);
        Companion.Article a = view.published().stream().filter(candidate -> candidate.id.equals(req.path("id")))
                .findFirst().orElseThrow(() -> ApiError.notFound("No article found with id " + req.path("id") + "."));
        return Response.data(view.article(a));
    }

    private Response workshops(Request req) {
        Member me = member(req);
        String order = req.query("orderBy") == null ? "startDateAsc" : req.query("orderBy");
        Comparator<Companion.Workshop> byStart = Comparator.comparing(w -> w.start);
        if (order.equals("startDateDesc")) byStart = byStart.reversed();
        else if (!order.equals("startDateAsc")) throw ApiError.invalid("The orderBy must be startDateAsc or startDateDesc.");
        JsonArray data = new JsonArray();
        state.companion.workshops.stream().sorted(byStart).forEach(w -> data.add(view.workshop(w, me)));
        return Response.data(data);
    }

    private Response workshop(Request req) {
        return Response.data(view.workshop(workshop(req.path("id")), member(req)));
    }

    /** Query registrationState, workshopId, memberEmail; DataResponse with the workshop. */
    private Response updateRegistration(Request req) {
        Member me = member(req);
        String registration = req.query("registrationState");
        String email = req.query("memberEmail");
        if (req.query("workshopId") == null) throw ApiError.invalid("The workshopId field is required.");
        Companion.Workshop w = workshop(req.query("workshopId"));
        if (email == null || !email.trim().equalsIgnoreCase(me.email)) {
            throw ApiError.forbidden("You may only book places for yourself.");
        }
        if (!state.now().isBefore(w.start)) throw ApiError.invalid("This workshop has already started.");
        boolean booked = view.registered(w, me);
        if ("register".equals(registration)) {
            if (booked) throw ApiError.invalid("You have already booked a place on this workshop.");
            w.registeredEmails.add(me.email);
        } else if ("unregister".equals(registration)) {
            if (!booked) throw ApiError.invalid("You have not booked a place on this workshop.");
            w.registeredEmails.removeIf(e -> e.equalsIgnoreCase(me.email));
        } else {
            throw ApiError.invalid("The registrationState must be register or unregister.");
        }
        return Response.data(view.workshop(w, me));
    }

    private Companion.Workshop workshop(String id) {
        return state.companion.workshops.stream().filter(w -> w.id.equals(id)).findFirst()
                .orElseThrow(() -> ApiError.notFound("No workshop found with id " + id + "."));
    }

    /** The signed-in member, once the program's companion is checked to be on. */
    private Member member(Request req) {
        if (!state.program.flag("mentalWellnessEnabled")) throw ApiError.forbidden("Mental wellness is not enabled for this program.");
        return req.member();
    }
}
