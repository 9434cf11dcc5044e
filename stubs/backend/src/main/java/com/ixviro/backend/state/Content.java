// Backend stand-in: the program's reference content: wellness tips by metric category, the allowed
// range of each wellness metric, the words offered for each mood and the exercise activities with
// their conversion to steps.
package com.ixviro.backend.state;

import java.time.Instant;

public final class Content {
    private Content() {
    }

    public static final class WellnessTip {
        public int id;
        /** A metric type value: "steps", "water", "sleep", "mood" ... */
        public String category;
        public String title;
        public String tip;
        public String tipLong;
        public String source;
        public String sourceLink;
        public String submittedBy;
        public int active = 1;
        public int feedbackLevel;
        public Instant timestamp;
    }

    public static final class MetricRange {
        public String unit;
        public int min;
        public int max;
    }

    public static final class ActivitySpec {
        public long id;
        /** "Name (detail)", as the app splits it. */
        public String name;
        /** Steps per unit of conversionMetric. */
        public int conversionRate;
        /** "minutes" or another unit. */
        public String conversionMetric;
        public boolean forMembers = true;
    }
}
