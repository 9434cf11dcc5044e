// Backend stand-in: the mental-wellness companion content: the assessment (questions whose answers
// point at strategies), topics, guides (audio with chapters), strategies, articles, workshops and
// the daily messages. Ids are strings, as the app's companion DTOs have them.
package com.ixviro.backend.state;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Companion {
    public Questionnaire questionnaire = new Questionnaire();
    public List<Topic> topics = new ArrayList<>();
    public List<Guide> guides = new ArrayList<>();
    public List<Strategy> strategies = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Workshop> workshops = new ArrayList<>();
    public List<Daily> daily = new ArrayList<>();

    public static final class Questionnaire {
        /** The start/end titles, texts and images under their QuestionnaireDto keys. */
        public Map<String, String> texts = new LinkedHashMap<>();
        public List<Question> questions = new ArrayList<>();
    }

    public static final class Question {
        public String id;
        public String title;
        public String text;
        public int requiredAnswers = 1;
        public int maximumAnswers = 1;
        public List<Answer> answers = new ArrayList<>();
    }

    public static final class Answer {
        public String id;
        public String text;
        public List<String> strategyIds = new ArrayList<>();
    }

    public static final class Topic {
        public String id;
        public String title;
        public String summary;
        public String introText;
        public String interest;
        public String previewImage;
        public String heroImage;
        public String backgroundColor;
    }

    public static final class Guide {
        /** The guide part id (GuidePartId); guideId groups the parts of one guide. */
        public String id;
        public String guideId;
        public String topicId;
        public String title;
        public String number;
        public String duration;
        public String summary;
        public String descriptiveText;
        public String introText;
        public List<String> tags = new ArrayList<>();
        public boolean contentFree = true;
        public String previewImage;
        public String heroImage;
        public String playerImage;
        public String backgroundColor;
        public String audioPath;
        public int audioSize;
        public List<Chapter> chapters = new ArrayList<>();
    }

    public static final class Chapter {
        public int number;
        public String title;
        public String text;
        public String timestamp;
    }

    public static final class Strategy {
        public String id;
        public String topicId;
        public String title;
        public String summary;
        public String text;
        public String duration;
        public List<String> tags = new ArrayList<>();
        public List<String> guideIds = new ArrayList<>();
        public boolean contentFree = true;
        public String previewImage;
        public String heroImage;
        public String backgroundColor;
    }

    public static final class Article {
        public String id;
        public String title;
        public String tag;
        public String duration;
        public String previewText;
        public String subheading;
        public String text;
        public List<String> topicIds = new ArrayList<>();
        public List<String> guideIds = new ArrayList<>();
        public String previewImage;
        public String heroImage;
        public String backgroundColor;
        public LocalDate published;
    }

    public static final class Workshop {
        public String id;
        public String title;
        public String instructor;
        public String introText;
        public String pastIntroText;
        public Instant start;
        public int lengthMinutes;
        public String joiningUrl;
        public String joiningUrlTitle;
        public String joiningDetails;
        public String calendarNote;
        public String videoUrl;
        public String videoTitle;
        public String worksheetUrl;
        public String worksheetTitle;
        public String documentUrl;
        public String documentTitle;
        public boolean contentFree = true;
        public String previewImage;
        public String heroImage;
        public String backgroundColor;
        public List<String> topicIds = new ArrayList<>();
        public List<String> guideIds = new ArrayList<>();
        /** E-mails of the members who booked a place. */
        public List<String> registeredEmails = new ArrayList<>();
    }

    /** A daily message; the one shown rotates by day, and points at a strategy. */
    public static final class Daily {
        public String id;
        public String text;
        public String strategyId;
    }
}
