// Backend stand-in: everything the server knows, in memory: the program, members, journals, teams,
// challenges (and the maps for new ones), invites, discussion posts, notices, reference content,
// companion content, the app releases, tokens and uploaded files.
// Loaded from seed.json, whose dates are day offsets from today (0 today, -1 yesterday, or a
// "yyyy-MM-dd" text) and whose moments are "<day offset> HH:mm" in the server's zone, so the data
// stays around the real date. Handlers read and change the public fields directly, holding this
// object's lock (the router takes it).
package com.ixviro.backend.state;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixviro.backend.ApiError;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public final class State {
    public final Clock clock;
    public final Tokens tokens = new Tokens();
    /** Set by the server once bound: "http://127.0.0.1:PORT/". Relative image paths resolve against it. */
    public String baseUrl = "http://127.0.0.1/";

    public Program program;
    public final Map<Long, Member> members = new LinkedHashMap<>();
    public final Map<Long, Journal> journals = new LinkedHashMap<>();
    public final Map<Long, Team> teams = new LinkedHashMap<>();
    public final Map<Long, Challenge> challenges = new LinkedHashMap<>();
    /** The maps a member may pick for a new challenge (the seed's maps and those of its challenges). */
    public final Map<Long, Challenge.ChallengeMap> maps = new LinkedHashMap<>();
    public final Map<Long, Invite> invites = new LinkedHashMap<>();
    public final Map<Long, Discussion> discussions = new LinkedHashMap<>();
    public final Map<Long, Notice> notices = new LinkedHashMap<>();
    public List<Content.WellnessTip> wellnessTips = new ArrayList<>();
    public Map<String, Content.MetricRange> metricRanges = new LinkedHashMap<>();
    public Map<String, List<String>> moodValues = new LinkedHashMap<>();
    public List<Content.ActivitySpec> activities = new ArrayList<>();
    public Companion companion = new Companion();
    public AppVersion appVersion = new AppVersion();
    /** Files uploaded by members (avatars, journal photos), served at uploads/{name}. */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** E-mails that asked for a password reset, in order. */
    public final List<String> passwordResets = new ArrayList<>();

    private long nextId = 10_000;

    public record Upload(String contentType, byte[] bytes) {
    }

    private State(Clock clock) {
        this.clock = clock;
    }

    public Instant now() {
        return clock.instant();
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public ZoneId zone() {
        return clock.getZone();
    }

    /** A fresh id for any new record. */
    public long nextId() {
        return nextId++;
    }

    /** An absolute URL for a stored path ("images/x.png" becomes baseUrl + that); null stays null. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) return path;
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    public Member member(long id) {
        Member member = members.get(id);
        if (member == null || member.deleted) throw ApiError.notFound("No member found with id " + id + ".");
        return member;
    }

    public Optional<Member> memberByLogin(String login) {
        if (login == null) return Optional.empty();
        String key = login.trim().toLowerCase(Locale.ROOT);
        return members.values().stream()
                .filter(m -> !m.deleted)
                .filter(m -> key.equals(lower(m.email)) || key.equals(lower(m.username)))
                .findFirst();
    }

    /** The member's journal for the day, if any. */
    public Optional<Journal> journal(long memberId, LocalDate date) {
        return journals.values().stream().filter(j -> j.memberId == memberId && j.date.equals(date)).findFirst();
    }

    /** The member's journal for the day, created empty when missing. */
    public Journal journalOrCreate(long memberId, LocalDate date) {
        return journal(memberId, date).orElseGet(() -> {
            Journal journal = new Journal();
            journal.id = nextId();
            journal.memberId = memberId;
            journal.date = date;
            journal.updated = now();
            journals.put(journal.id, journal);
            return journal;
        });
    }

    /** The member's journals from start to end (either may be null), newest first. */
    public List<Journal> journalsOf(long memberId, LocalDate start, LocalDate end) {
        return journals.values().stream()
                .filter(j -> j.memberId == memberId)
                .filter(j -> start == null || !j.date.isBefore(start))
                .filter(j -> end == null || !j.date.isAfter(end))
                .sorted(Comparator.comparing((Journal j) -> j.date).reversed())
                .toList();
    }

    private static String lower(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    // region Seed

    private static final class Seed {
        Program program;
        List<Member> members = new ArrayList<>();
        List<Journal> journals = new ArrayList<>();
        List<Team> teams = new ArrayList<>();
        List<Challenge> challenges = new ArrayList<>();
        List<Challenge.ChallengeMap> maps = new ArrayList<>();
        List<Invite> invites = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Content.WellnessTip> wellnessTips = new ArrayList<>();
        Map<String, Content.MetricRange> metricRanges = new LinkedHashMap<>();
        Map<String, List<String>> moodValues = new LinkedHashMap<>();
        List<Content.ActivitySpec> activities = new ArrayList<>();
        Companion companion = new Companion();
        AppVersion appVersion = new AppVersion();
    }

    /** The state from the seed that ships with the server (seed.json on the class path). */
    public static State fromBundledSeed(Clock clock) {
        InputStream in = State.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the class path");
        try (in) {
            return load(in, clock);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed.json", e);
        }
    }

    public static State load(InputStream seedJson, Clock clock) {
        State state = new State(clock);
        LocalDate today = state.today();
        ZoneId zone = state.zone();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDate.class, new DayAdapter(today))
                .registerTypeAdapter(Instant.class, new MomentAdapter(today, zone))
                .create();
        Seed seed = gson.fromJson(new InputStreamReader(seedJson, StandardCharsets.UTF_8), Seed.class);
        state.program = seed.program;
        long maxId = 0;
        for (Member m : seed.members) {
            state.members.put(m.id, m);
            maxId = Math.max(maxId, m.id);
        }
        // Friendship goes both ways.
        for (Member m : seed.members) {
            for (Long friendId : m.friendIds) {
                Member friend = state.members.get(friendId);
                if (friend != null && !friend.friendIds.contains(m.id)) friend.friendIds.add(m.id);
            }
        }
        for (Journal j : seed.journals) {
            state.journals.put(j.id, j);
            if (j.updated == null) j.updated = j.date.atTime(LocalTime.of(20, 0)).atZone(zone).toInstant();
            maxId = Math.max(maxId, j.id);
            for (Journal.Activity a : j.activities) maxId = Math.max(maxId, a.id);
            for (Journal.Comment c : j.comments) maxId = Math.max(maxId, c.id);
        }
        for (Team t : seed.teams) {
            state.teams.put(t.id, t);
            maxId = Math.max(maxId, t.id);
        }
        for (Challenge.ChallengeMap map : seed.maps) {
            state.maps.put(map.id, map);
            maxId = Math.max(maxId, map.id);
            for (Challenge.Milestone ms : map.milestones) maxId = Math.max(maxId, ms.id);
        }
        for (Challenge c : seed.challenges) {
            state.challenges.put(c.id, c);
            maxId = Math.max(maxId, c.id);
            for (Challenge.Milestone ms : c.milestones) maxId = Math.max(maxId, ms.id);
            if (c.map != null && !state.maps.containsKey(c.map.id)) {
                // A challenge's map is offered for new challenges too, with its length and milestones.
                if (c.map.steps == 0) c.map.steps = c.totalStepsGoal;
                if (c.map.milestones.isEmpty()) c.map.milestones = c.milestones;
                state.maps.put(c.map.id, c.map);
                maxId = Math.max(maxId, c.map.id);
            }
        }
        for (Invite i : seed.invites) {
            state.invites.put(i.id, i);
            maxId = Math.max(maxId, i.id);
        }
        for (Notice n : seed.notices) {
            state.notices.put(n.id, n);
            maxId = Math.max(maxId, n.id);
        }
        state.wellnessTips = seed.wellnessTips;
        state.metricRanges = seed.metricRanges;
        state.moodValues = seed.moodValues;
        state.activities = seed.activities;
        state.companion = seed.companion;
        state.appVersion = seed.appVersion;
        state.nextId = Math.max(state.nextId, maxId + 1);
        return state;
    }

    /** A day: a number is an offset from today, a text is "yyyy-MM-dd". */
    private static final class DayAdapter extends TypeAdapter<LocalDate> {
        private final LocalDate today;

        DayAdapter(LocalDate today) {
            this.today = today;
        }

        @Override
        public void write(JsonWriter out, LocalDate value) throws IOException {
            out.value(value == null ? null : value.toString());
        }

        @Override
        public LocalDate read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String text = in.nextString().trim();
            return text.matches("[+-]?\\d+") ? today.plusDays(Long.parseLong(text)) : LocalDate.parse(text);
        }
    }

    /** A moment: "<day offset> HH:mm" in the server's zone (a bare number is that day's start). */
    private static final class MomentAdapter extends TypeAdapter<Instant> {
        private final LocalDate today;
        private final ZoneId zone;

        MomentAdapter(LocalDate today, ZoneId zone) {
            this.today = today;
            this.zone = zone;
        }

        @Override
        public void write(JsonWriter out, Instant value) throws IOException {
            out.value(value == null ? null : value.toString());
        }

        @Override
        public Instant read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String[] parts = in.nextString().trim().split("\\s+");
            LocalDate day = today.plusDays(Long.parseLong(parts[0]));
            LocalTime time = parts.length > 1 ? LocalTime.parse(parts[1]) : LocalTime.MIDNIGHT;
            return day.atTime(time).atZone(zone).toInstant();
        }
    }

    // endregion
}
