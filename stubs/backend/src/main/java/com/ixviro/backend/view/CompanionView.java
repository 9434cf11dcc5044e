// Backend stand-in: the companion content as the app's companion DTOs read it (PascalCase keys):
// QuestionnaireDto (with the member's answers as Selected), PlanDto, ListedTopicDto, TopicDto,
// GuideDto (with NextGuide, the next part of the same guide), StrategyDto ("Relatedtopics", as
// spelled there), ArticleListDto, ArticleDto, WorkshopDto (StartDate/EndDate as ISO instants,
// IsUserRegistered for the member) and DailyContentDto.
package com.ixviro.backend.view;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixviro.backend.Json;
import com.ixviro.backend.state.Companion;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CompanionView {
    private final State state;

    public CompanionView(State state) {
        this.state = state;
    }

    private Companion content() {
        return state.companion;
    }

    public JsonObject questionnaire(Member m) {
        Json.Obj o = Json.obj();
        for (Map.Entry<String, String> text : content().questionnaire.texts.entrySet()) {
            o.put(text.getKey(), text.getKey().endsWith("ImageUrl") ? state.url(text.getValue()) : text.getValue());
        }
        JsonArray questions = new JsonArray();
        for (Companion.Question q : content().questionnaire.questions) {
            List<String> chosen = m.assessmentAnswers == null ? List.of() : m.assessmentAnswers.getOrDefault(q.id, List.of());
            JsonArray answers = new JsonArray();
            for (Companion.Answer a : q.answers) {
                answers.add(Json.obj().put("Id", a.id).put("Text", a.text).put("Selected", chosen.contains(a.id)).build());
            }
            questions.add(Json.obj()
                    .put("Id", q.id)
                    .put("Title", q.title)
                    .put("Text", q.text)
                    .put("RequiredAnswers", q.requiredAnswers)
                    .put("MaximumAnswers", q.maximumAnswers)
                    .put("Answers", answers)
                    .build());
        }
        return o.put("Questions", questions).build();
    }

    /** PlanDto: each chosen answer with the strategies it points at; no answers before the assessment. */
    public JsonObject plan(Member m) {
        JsonArray answers = new JsonArray();
        if (m.assessmentAnswers != null) {
            for (Companion.Question q : content().questionnaire.questions) {
                for (Companion.Answer a : q.answers) {
                    if (!m.assessmentAnswers.getOrDefault(q.id, List.of()).contains(a.id)) continue;
                    JsonArray strategies = new JsonArray();
                    for (String id : a.strategyIds) {
                        Companion.Strategy s = strategy(id);
                        if (s != null) {
                            strategies.add(Json.obj().put("Id", s.id).put("Title", s.title).put("ContentFree", s.contentFree).build());
                        }
                    }
                    answers.add(Json.obj().put("Id", a.id).put("Text", a.text).put("RelatedStrategies", strategies).build());
                }
            }
        }
        return Json.obj().put("Answers", answers).build();
    }

    /** ListedTopicDto, also the related-topic item of the other DTOs. */
    public JsonObject listedTopic(Companion.Topic t) {
        return Json.obj()
                .put("Id", t.id)
                .put("Title", t.title)
                .put("Summary", t.summary)
                .put("IntroText", t.introText)
                .put("Interest", t.interest)
                .put("PreviewImage", state.url(t.previewImage))
                .put("HeroImage", state.url(t.heroImage))
                .put("NumberOfGuides", guidesOf(t).size())
                .put("BackgroundColor", t.backgroundColor)
                .build();
    }

    public JsonObject topic(Companion.Topic t) {
        JsonArray strategies = new JsonArray();
        content().strategies.stream().filter(s -> t.id.equals(s.topicId)).forEach(s -> strategies.add(strategyItem(s)));
        JsonArray guides = new JsonArray();
        guidesOf(t).forEach(g -> guides.add(guideItem(g)));
        return Json.obj()
                .put("Id", t.id)
                .put("Title", t.title)
                .put("IntroText", t.introText)
                .put("PreviewImage", state.url(t.previewImage))
                .put("HeroImage", state.url(t.heroImage))
                .put("NumberOfGuides", guides.size())
                .put("BackgroundColor", t.backgroundColor)
                .put("Strategies", strategies)
                .put("Guides", guides)
                .build();
    }

    public JsonObject guide(Companion.Guide g) {
        Companion.Topic topic = topic(g.topicId);
        JsonArray chapters = new JsonArray();
        for (Companion.Chapter c : g.chapters) {
            chapters.add(Json.obj().put("Number", c.number).put("Title", c.title).put("Text", c.text).put("Timestamp", c.timestamp).build());
        }
        JsonArray strategies = new JsonArray();
        content().strategies.stream().filter(s -> s.guideIds.contains(g.id)).forEach(s -> strategies.add(strategyItem(s)));
        List<Companion.Guide> parts = content().guides.stream()
                .filter(p -> Objects.equals(p.guideId, g.guideId))
                .sorted(Comparator.comparing((Companion.Guide p) -> number(p.number)))
                .toList();
        int index = parts.indexOf(g);
        Companion.Guide next = index >= 0 && index + 1 < parts.size() ? parts.get(index + 1) : null;
        String audio = g.audioPath;
        return Json.obj()
                .put("Id", g.id)
                .put("GuideId", g.guideId)
                .put("Title", g.title)
                .put("Number", g.number)
                .put("Duration", g.duration)
                .put("DescriptiveText", g.descriptiveText)
                .put("IntroText", g.introText)
                .put("Tags", Json.strings(g.tags))
                .put("ContentFree", g.contentFree)
                .put("TopicTitle", topic == null ? null : topic.title)
                .put("PreviewImage", state.url(g.previewImage))
                .put("HeroImage", state.url(g.heroImage))
                .put("PlayerImage", state.url(g.playerImage))
                .put("BackgroundColor", g.backgroundColor)
                .put("AudioWithBackingMusicPath", state.url(audio))
                .put("AudioWithBackingMusicSize", g.audioSize)
                .put("AudioWithBackingMusicExt", audio == null || !audio.contains(".") ? null : audio.substring(audio.lastIndexOf('.') + 1))
                .put("HideChaptersNumberText", false)
                .put("NumberOfChapters", chapters.size())
                .put("Chapters", chapters)
                .put("RelatedTopics", topic == null ? new JsonArray() : array(listedTopic(topic)))
                .put("RelatedStrategies", strategies)
                .put("NextGuide", next == null ? null : Json.obj()
                        .put("Id", next.id)
                        .put("Title", next.title)
                        .put("Number", next.number)
                        .put("Duration", next.duration)
                        .put("DescriptiveText", next.descriptiveText)
                        .put("ContentFree", next.contentFree)
                        .put("PreviewImage", state.url(next.previewImage))
                        .put("NumberOfChapters", next.chapters.size())
                        .put("HideChaptersNumberText", false))
                .build();
    }

    public JsonObject strategy(Companion.Strategy s) {
        Companion.Topic topic = topic(s.topicId);
        return strategyObj(s)
                .put("TopicTitle", topic == null ? null : topic.title)
                .put("Text", s.text)
                .put("Tags", Json.strings(s.tags))
                .put("RelatedGuides", relatedGuides(s.guideIds))
                .put("Relatedtopics", topic == null ? new JsonArray() : array(listedTopic(topic)))
                .build();
    }

    /** ArticleListDto: the articles published up to today, newest first. */
    public JsonObject articleList() {
        JsonArray items = new JsonArray();
        published().forEach(a -> items.add(Json.obj()
                .put("Id", a.id)
                .put("Title", a.title)
                .put("Tag", a.tag)
                .put("PreviewText", a.previewText)
                .put("Duration", a.duration)
                .put("HeroImage", state.url(a.heroImage))
                .build()));
        return Json.obj().put("Name", "Articles").put("ArticleDisplayOrder", 1).put("Items", items).build();
    }

    public JsonObject article(Companion.Article a) {
        JsonArray topics = new JsonArray();
        for (String id : a.topicIds) {
            Companion.Topic t = topic(id);
            if (t != null) topics.add(listedTopic(t));
        }
        return Json.obj()
                .put("Id", a.id)
                .put("Title", a.title)
                .put("Tag", a.tag)
                .put("Duration", a.duration)
                .put("PreviewText", a.previewText)
                .put("Subheading", a.subheading)
                .put("Text", a.text)
                .put("HeroImage", state.url(a.heroImage))
                .put("BackgroundColor", a.backgroundColor)
                .put("RelatedTopics", topics)
                .put("RelatedGuides", relatedGuides(a.guideIds))
                .build();
    }

    public JsonObject workshop(Companion.Workshop w, Member m) {
        JsonArray topics = new JsonArray();
        for (String id : w.topicIds) {
            Companion.Topic t = topic(id);
            if (t != null) topics.add(listedTopic(t));
        }
        return Json.obj()
                .put("Id", w.id)
                .put("Title", w.title)
                .put("Instructor", w.instructor)
                .put("IntroText", w.introText)
                .put("PastIntroText", w.pastIntroText)
                .put("StartDate", w.start.toString())
                .put("EndDate", w.start.plusSeconds(60L * w.lengthMinutes).toString())
                .put("Length", w.lengthMinutes + " min")
                .put("JoiningUrl", w.joiningUrl)
                .put("JoiningUrlTitle", w.joiningUrlTitle)
                .put("JoiningDetails", w.joiningDetails)
                .put("CalendarNote", w.calendarNote)
                .put("VideoUrl", w.videoUrl)
                .put("VideoTitle", w.videoTitle)
                .put("WorksheetUrl", w.worksheetUrl)
                .put("WorksheetTitle", w.worksheetTitle)
                .put("DocumentUrl", w.documentUrl)
                .put("DocumentTitle", w.documentTitle)
                .put("ContentFree", w.contentFree)
                .put("AreReflectionsAllowed", false)
                .put("IsUserRegistered", registered(w, m))
                .put("PreviewImage", state.url(w.previewImage))
                .put("HeroImage", state.url(w.heroImage))
                .put("BackgroundColor", w.backgroundColor)
                .put("RelatedGuides", relatedGuides(w.guideIds))
                .put("RelatedTopics", topics)
                .build();
    }

    /** DailyContentDto: the message, with its strategy, the strategy's topic and latest article. */
    public JsonObject daily(Companion.Daily d) {
        Companion.Strategy s = strategy(d.strategyId);
        Json.Obj strategy = null;
        if (s != null) {
            Companion.Topic topic = topic(s.topicId);
            Companion.Article latest = published().stream().filter(a -> a.topicIds.contains(s.topicId)).findFirst()
                    .orElse(published().stream().findFirst().orElse(null));
            strategy = strategyObj(s)
                    .put("TopicTitle", topic == null ? null : topic.title)
                    .put("RelatedGuides", relatedGuides(s.guideIds))
                    .put("Relatedtopics", topic == null ? new JsonArray() : array(listedTopic(topic)))
                    .put("LatestArticle", latest == null ? null : Json.obj()
                            .put("Id", latest.id)
                            .put("Title", latest.title)
                            .put("Tag", latest.tag)
                            .put("Duration", latest.duration)
                            .put("PreviewText", latest.previewText)
                            .put("PreviewImage", state.url(latest.previewImage))
                            .put("HeroImage", state.url(latest.heroImage))
                            .put("BackgroundColor", latest.backgroundColor));
        }
        return Json.obj().put("Answer", Json.obj().put("Id", d.id).put("Text", d.text).put("Strategy", strategy)).build();
    }

    public boolean registered(Companion.Workshop w, Member m) {
        return w.registeredEmails.stream().anyMatch(e -> e.equalsIgnoreCase(m.email));
    }

    private Json.Obj strategyObj(Companion.Strategy s) {
        return Json.obj()
                .put("Id", s.id)
                .put("Title", s.title)
                .put("Summary", s.summary)
                .put("Duration", s.duration)
                .put("ContentFree", s.contentFree)
                .put("PreviewImage", state.url(s.previewImage))
                .put("HeroImage", state.url(s.heroImage))
                .put("BackgroundColor", s.backgroundColor);
    }

    private JsonObject strategyItem(Companion.Strategy s) {
        return Json.obj()
                .put("Id", s.id)
                .put("Title", s.title)
                .put("PreviewImage", state.url(s.previewImage))
                .put("BackgroundColor", s.backgroundColor)
                .build();
    }

    /** The related-guide item (GuidePartId is the id GET mental-wellness/guide/{id} takes). */
    private JsonObject guideItem(Companion.Guide g) {
        return Json.obj()
                .put("GuideId", g.guideId)
                .put("GuidePartId", g.id)
                .put("GuidePartTitle", g.title)
                .put("Number", g.number)
                .put("Duration", g.duration)
                .put("Summary", g.summary)
                .put("PreviewImage", state.url(g.previewImage))
                .put("HeroImage", state.url(g.heroImage))
                .put("NumberOfChapters", g.chapters.size())
                .put("BackgroundColor", g.backgroundColor)
                .build();
    }

    private JsonArray relatedGuides(List<String> ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            Companion.Guide g = guide(id);
            if (g != null) array.add(guideItem(g));
        }
        return array;
    }

    private List<Companion.Guide> guidesOf(Companion.Topic t) {
        return content().guides.stream().filter(g -> t.id.equals(g.topicId)).toList();
    }

    /** The articles published up to today, newest first. */
    public List<Companion.Article> published() {
        return content().articles.stream()
                .filter(a -> a.published == null || !a.published.isAfter(state.today()))
                .sorted(Comparator.comparing((Companion.Article a) -> a.published == null ? state.today() : a.published).reversed())
                .toList();
    }

    public Companion.Topic topic(String id) {
        return content().topics.stream().filter(t -> t.id.equals(id)).findFirst().orElse(null);
    }

    public Companion.Guide guide(String id) {
        return content().guides.stream().filter(g -> g.id.equals(id)).findFirst().orElse(null);
    }

    public Companion.Strategy strategy(String id) {
        return content().strategies.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    private static JsonArray array(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }
}
