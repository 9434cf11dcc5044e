// Backend stand-in: a step challenge with its map (a route of [latitude, longitude] points) and the
// milestones along it (each reached at a step count). The maps a member may pick for a new
// challenge (State.maps) carry the route's length in steps and their own milestones.
package com.ixviro.backend.state;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class Challenge {
    public long id;
    public String name;
    public long initiatorId;
    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate deadlineDate;
    /** "individuals" or "teams". */
    public String between = "individuals";
    public int dailyStepGoal;
    public int totalStepsGoal;
    public boolean isPublic = true;
    public boolean open = true;
    public boolean featured;
    public boolean autoJoin;
    public boolean allowActivities = true;
    public boolean discussionClosed;
    public String atStake;
    public List<Long> memberIds = new ArrayList<>();
    public ChallengeMap map;
    public List<Milestone> milestones = new ArrayList<>();

    public static final class ChallengeMap {
        public long id;
        public String name;
        public String description;
        public String image;
        public String imageLarge;
        public List<List<Double>> lineCoordinates = new ArrayList<>();
        /** The route's length in steps (a new challenge's totalStepsGoal). */
        public long steps;
        /** The milestones a new challenge on this map gets. */
        public List<Milestone> milestones = new ArrayList<>();
    }

    public static final class Milestone {
        public long id;
        public String title;
        public String description;
        public long steps;
        public String image;
        public boolean imageLarge;
        public boolean video;
        public String moreInfoLink;
    }
}
