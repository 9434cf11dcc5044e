// Backend stand-in: one member's entry for one day: steps, exercise activities (converted to
// steps), wellness metrics (water, mood, sleep ...), blog text, photo and comments.
package com.ixviro.backend.state;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Journal {
    public long id;
    public long memberId;
    public LocalDate date;
    public long steps;
    public String text;
    public int visibility = 1;
    public String image;
    public String imageLarge;
    public String syncSource;
    public Instant updated;
    public List<Activity> activities = new ArrayList<>();
    /** Metric type ("water", "mood", ...) -> value. */
    public Map<String, Metric> metrics = new LinkedHashMap<>();
    public List<Comment> comments = new ArrayList<>();

    public long activitySteps() {
        long total = 0;
        for (Activity activity : activities) total += activity.steps;
        return total;
    }

    public static final class Activity {
        public long id;
        public long metricId;
        public int amount;
        public long steps;
        public String text;
    }

    public static final class Metric {
        public int value;
        public String text;
        public Instant updated;
    }

    public static final class Comment {
        public long id;
        public long memberId;
        public String text;
        public Instant date;
        public boolean edited;
    }
}
