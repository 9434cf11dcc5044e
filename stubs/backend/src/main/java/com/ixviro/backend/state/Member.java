// Backend stand-in: a member of the program: sign-in data, profile, the settings the app sends
// through POST members/{memberId} (kept in the forms the app sends: "yes"/"no" for allowComments
// and adminEmails, 1/0 for the e-mail flags, "Miles"/"Kilometers" for units), goals, device and
// the answers to the registration questions and to the companion assessment.
package com.ixviro.backend.state;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Member {
    public long id;
    public String username;
    public String email;
    public String password;
    public String firstName;
    public String lastName;
    public String avatar;
    public String timezone;
    public String location;
    public String companyAffiliation;
    public String employeeId;
    public String roleName = "member";
    public LocalDate registeredDate;
    public LocalDate inceptionDate;
    public boolean isProgramAdmin;
    public boolean showMobileOnboarding;
    public boolean mobileHealthAllowed = true;
    public boolean emailConfirmed = true;
    public boolean deleted;
    public Instant lastVisit;

    public long stepGoal = 10000;
    /** Goals by metric: weight, water, nutrition, mindfulness, heart, sleep. */
    public Map<String, Double> goals = new LinkedHashMap<>();
    public String profileText;
    public String notes;
    public String notificationPreference = "email";
    public String friendsViewable = "yes";
    public String units = "Miles";
    /** Stride length in inches (centimetres when units is "Kilometers"). */
    public String strideLength = "26";
    public String allowComments = "yes";
    public String adminEmails = "yes";
    public long weeklyStatsEmails = 1;
    public long milestoneEmails = 1;
    public long friendRequestEmails = 1;
    public long badgeEmails = 1;
    public long showMyActivity = 1;
    public long unsubscribedFromEmails;
    public long level = 1;
    public long points;
    public String stepReminder;
    public String stepReminderEmail;
    public String stepReminderFrequency;
    public String stepReminderTime;

    public Device device;
    public List<Long> friendIds = new ArrayList<>();
    /** Registration question id -> the member's answer. */
    public Map<Long, String> questionAnswers = new LinkedHashMap<>();
    /** Companion assessment: question id -> chosen answer ids; null until the member takes it. */
    public Map<String, List<String>> assessmentAnswers;
    /** Push endpoints (SNS target ARNs) saved by POST mobile/push-notification. */
    public List<String> pushTargetArns = new ArrayList<>();
    /** The token of the last Validic connect request, used up when the Validic device is registered. */
    public String validicToken;

    public String name() {
        String first = firstName == null ? "" : firstName;
        String last = lastName == null ? "" : lastName;
        String name = (first + " " + last).trim();
        return name.isEmpty() ? username : name;
    }

    public boolean metric() {
        return "Kilometers".equalsIgnoreCase(units);
    }

    /** A connected step device (UserDto.externalDevice). */
    public static final class Device {
        public long id;
        public String deviceName;
        public String deviceId;
        public String publicToken;
        public Instant lastContact;
    }
}
