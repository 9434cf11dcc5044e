/*
 * Gson-mapped model of a user record, with four nested classes for the linked device, walk
 * summary, member goals and settings, and program settings. Gson reads each JSON key named in a
 * @SerializedName into the matching constructor property. A nested JSON object becomes an instance
 * of the matching nested class, and the questions array becomes a list of QuestionDto. Every
 * property has a default, so Kotlin emits a no-argument constructor; Gson builds each object
 * through it, and any key the JSON omits stays null. The classes hold no behaviour and no shared
 * state, so callers must null-check every value they read.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixviro.data.network.serializers.PrettyDoubleAdapter
import java.math.BigDecimal

/**
 * Top-level user record. registeredDate and lastVisitDate are typed Long, so the JSON must carry
 * numbers there. Gson also accepts a numeric string such as "123", but text such as a formatted
 * date string makes it throw JsonSyntaxException instead of leaving null. id and programId sit
 * beside program.id, and nothing here checks that they agree. Data class equals and hashCode cover
 * every constructor property, including the nested objects and the questions list, so two
 * instances are equal only when all nested values match as well.
 */
data class UserDto(
    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("registeredDate")
    val registeredDate: Long? = null,

    @SerializedName("emailConfirmed")
    val emailConfirmed: Boolean? = null,

    @SerializedName("adminLevel")
    val adminLevel: Long? = null,

    @SerializedName("isWtAdmin")
    val isWtAdmin: Boolean? = null,

    @SerializedName("externalDevice")
    val externalDevice: ExternalDevice? = null,

    @SerializedName("timezone")
    val timezone: String? = null,

    @SerializedName("showWelcomeFlow")
    val showWelcomeFlow: Boolean? = null,

    @SerializedName("program")
    val program: Program? = null,

    @SerializedName("dismissedRequiredModal")
    val dismissedRequiredModal: Long? = null,

    @SerializedName("showGetStartedGuide")
    val showGetStartedGuide: Boolean? = null,

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("isProgramAdmin")
    val isProgramAdmin: Boolean? = null,

    @SerializedName("deviceApi")
    val deviceApi: String? = null,

    @SerializedName("walkData")
    val walkData: WalkData? = null,

    @SerializedName("employeeId")
    val employeeId: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("isAdmin")
    val isAdmin: Boolean? = null,

    @SerializedName("lastVisitDate")
    val lastVisitDate: Long? = null,

    @SerializedName("memberData")
    val memberData: MemberData? = null,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("roleName")
    val roleName: String? = null,

    @SerializedName("location")
    val location: String? = null,

    @SerializedName("companyAffiliation")
    val companyAffiliation: String? = null,

    @SerializedName("programId")
    val programId: Long? = null,

    @SerializedName("username")
    val username: String? = null,

    @SerializedName("mobileHealthAllowed")
    val mobileHealthAllowed: Boolean? = null,

    @SerializedName("showMobileOnboarding")
    val showMobileOnboarding: Boolean? = null,

    @SerializedName("questions")
    val questions: List<QuestionDto>? = null
) {
    // Device link read from the externalDevice key. deviceLastContact is a java.util.Date, so its
    // JSON form is parsed by the date handling of the Gson instance in use. This differs from the
    // Long timestamps on UserDto, which Gson reads as plain numbers. id here belongs to the device
    // object and is independent of UserDto.id. publicToken and deviceId are kept as plain strings
    // with no format check.
    data class ExternalDevice(
        @SerializedName("publicToken")
        val publicToken: String? = null,

        @SerializedName("deviceLastContact")
        val deviceLastContact: java.util.Date? = null,

        @SerializedName("id")
        val id: Long? = null,

        @SerializedName("deviceId")
        val deviceId: String? = null,

        @SerializedName("deviceName")
        val deviceName: String? = null
    )

    // Each of the three values is a String, so step counts arrive as text. Gson's string handling
    // also accepts a bare JSON number and keeps its text, so 8500 becomes "8500". A nested object
    // or array under these keys fails parsing with JsonSyntaxException. Callers that need
    // arithmetic must parse the text themselves and cope with null or non-numeric content.
    data class WalkData(
        @SerializedName("todaysStepsAndActivities")
        val todaysStepsAndActivities: String? = null,

        @SerializedName("todaysSteps")
        val todaysSteps: String? = null,

        @SerializedName("todaysActivities")
        val todaysActivities: String? = null
    )

    // Per-member goals and preferences. Goal amounts other than stepGoal are BigDecimal, which
    // keeps the digits exactly as sent. A value of 2.50 keeps scale 2, and BigDecimal.equals
    // treats 2.5 and 2.50 as different, so two otherwise identical MemberData objects can compare
    // unequal. numberOfEntries, stepAverage, activityTotal, stepTotal and stepsDistance go through
    // PrettyDoubleAdapter instead of Gson's default double handling. Changing their type therefore
    // also means checking that adapter. Several email and visibility settings are Long or String
    // rather than Boolean, so their meaning depends on the numeric or text value the server sends.
    data class MemberData(
        @SerializedName("stepGoal")
        val stepGoal: Long? = null,

        @SerializedName("weightGoal")
        val weightGoal: BigDecimal? = null,

        @SerializedName("waterGoal")
        val waterGoal: BigDecimal? = null,

        @SerializedName("nutritionGoal")
        val nutritionGoal: BigDecimal? = null,

        @SerializedName("mindfulnessGoal")
        val mindfulnessGoal: BigDecimal? = null,

        @SerializedName("heartGoal")
        val heartGoal: BigDecimal? = null,

        @SerializedName("sleepGoal")
        val sleepGoal: BigDecimal? = null,

        @JsonAdapter(PrettyDoubleAdapter::class)
        @SerializedName("numberOfEntries")
        val numberOfEntries: Double? = null,

        @SerializedName("profileText")
        val profileText: String? = null,

        @SerializedName("notes")
        val notes: String? = null,

        @SerializedName("level")
        val level: Long? = null,

        @SerializedName("notificationPreference")
        val notificationPreference: String? = null,

        @SerializedName("friendsViewable")
        val friendsViewable: String? = null,

        @SerializedName("units")
        val units: String? = null,

        @SerializedName("unsubscribedFromEmails")
        val unsubscribedFromEmails: Long? = null,

        @SerializedName("strideLength")
        val strideLength: String? = null,

        @JsonAdapter(PrettyDoubleAdapter::class)
        @SerializedName("stepAverage")
        val stepAverage: Double? = null,

        @SerializedName("allowComments")
        val allowComments: String? = null,

        @SerializedName("milestoneEmails")
        val milestoneEmails: Long? = null,

        @SerializedName("weeklyStatsEmails")
        val weeklyStatsEmails: Long? = null,

        @JsonAdapter(PrettyDoubleAdapter::class)
        @SerializedName("activityTotal")
        val activityTotal: Double? = null,

        @JsonAdapter(PrettyDoubleAdapter::class)
        @SerializedName("stepTotal")
        val stepTotal: Double? = null,

        @SerializedName("inceptionDate")
        val inceptionDate: java.util.Date? = null,

        @SerializedName("adminEmails")
        val adminEmails: String? = null,

        @SerializedName("profileSetupComplete")
        val profileSetupComplete: Boolean? = null,

        @SerializedName("metricSystem")
        val metricSystem: Boolean? = null,

        @JsonAdapter(PrettyDoubleAdapter::class)
        @SerializedName("stepsDistance")
        val stepsDistance: Double? = null,

        @SerializedName("friendRequestEmails")
        val friendRequestEmails: Long? = null,

        @SerializedName("showMyActivity")
        val showMyActivity: Long? = null,

        @SerializedName("totalPoints")
        val totalPoints: Long? = null
    )

    // Program-wide settings read from the program key. Two properties differ from their keys: JSON
    // isWellnessMetricsOn fills wellnessMetricsOn, and SNSTopicARN fills topicARN. Parsing and any
    // serialized output use the annotated key, so renaming a property is harmless, but editing an
    // annotation changes the wire format. registrationStartDate, registrationEndDate and
    // badgesOnDate are Strings, while startDate and endDate are Date, so the two groups need
    // different handling before they can be compared. milestoneEmails and weeklyStatsEmails are
    // Boolean here but Long in MemberData, so values cannot move between the two without
    // conversion.
    data class Program(
        @SerializedName("customButtonDestination")
        val customButtonDestination: String? = null,

        @SerializedName("registrationTargetEmailTo")
        val registrationTargetEmailTo: String? = null,

        @SerializedName("challengesInSidebar")
        val challengesInSidebar: Boolean? = null,

        @SerializedName("registrationStartDate")
        val registrationStartDate: String? = null,

        @SerializedName("endDate")
        val endDate: java.util.Date? = null,

        @SerializedName("converter")
        val converter: Boolean? = null,

        @SerializedName("hideSubscriptionPage")
        val hideSubscriptionPage: Boolean? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("organizationsName")
        val organizationsName: String? = null,

        @SerializedName("secondaryContact")
        val secondaryContact: String? = null,

        @SerializedName("points")
        val points: Boolean? = null,

        @SerializedName("organizationsOn")
        val organizationsOn: Boolean? = null,

        @SerializedName("registrationTarget")
        val registrationTarget: Long? = null,

        @SerializedName("milestoneEmails")
        val milestoneEmails: Boolean? = null,

        @SerializedName("teamJoinerOn")
        val teamJoinerOn: Boolean? = null,

        @SerializedName("daysUntilDeletion")
        val daysUntilDeletion: Long? = null,

        @SerializedName("customButtonText")
        val customButtonText: String? = null,

        @SerializedName("id")
        val id: Long? = null,

        @SerializedName("customPageLink")
        val customPageLink: String? = null,

        @SerializedName("membersCount")
        val membersCount: Long? = null,

        @SerializedName("teamInviteEmails")
        val teamInviteEmails: Boolean? = null,

        @SerializedName("customLoginPageContent")
        val customLoginPageContent: String? = null,

        @SerializedName("customButtonImage")
        val customButtonImage: String? = null,

        @SerializedName("active")
        val active: Boolean? = null,

        @SerializedName("terryberryLocation")
        val terryberryLocation: String? = null,

        @SerializedName("decisionMaker")
        val decisionMaker: String? = null,

        @SerializedName("seventhDayEmail")
        val seventhDayEmail: Boolean? = null,

        @SerializedName("activityBadgesOn")
        val activityBadgesOn: Boolean? = null,

        @SerializedName("customButtonStyle")
        val customButtonStyle: String? = null,

        @SerializedName("maxTeamSize")
        val maxTeamSize: Long? = null,

        @SerializedName("teamDiscussion")
        val teamDiscussion: Boolean? = null,

        @SerializedName("employeeIdDescription")
        val employeeIdDescription: String? = null,

        @SerializedName("terryberryCompanyUrl")
        val terryberryCompanyUrl: String? = null,

        @SerializedName("teamJoiningOptional")
        val teamJoiningOptional: Boolean? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("allowCommentsOnMemberJournals")
        val allowCommentsOnMemberJournals: Boolean? = null,

        @SerializedName("terryberryCompanyId")
        val terryberryCompanyId: String? = null,

        @SerializedName("startDate")
        val startDate: java.util.Date? = null,

        @SerializedName("wellnessBadgesOn")
        val wellnessBadgesOn: Boolean? = null,

        @SerializedName("customSidebarButton")
        val customSidebarButton: Boolean? = null,

        @SerializedName("teamsOff")
        val teamsOff: Boolean? = null,

        @SerializedName("allowJournals")
        val allowJournals: Boolean? = null,

        @SerializedName("customPageContent")
        val customPageContent: String? = null,

        @SerializedName("manualEntry")
        val manualEntry: Boolean? = null,

        @SerializedName("hraEnabled")
        val hraEnabled: Boolean? = null,

        @SerializedName("realNameRequired")
        val realNameRequired: Boolean? = null,

        @SerializedName("timezone")
        val timezone: String? = null,

        @SerializedName("hraGuid")
        val hraGuid: String? = null,

        @SerializedName("units")
        val units: String? = null,

        @SerializedName("challengeInviteEmails")
        val challengeInviteEmails: Boolean? = null,

        @SerializedName("enforceStepGoal")
        val enforceStepGoal: Boolean? = null,

        @SerializedName("languageTranslator")
        val languageTranslator: Boolean? = null,

        @SerializedName("customLoginPage")
        val customLoginPage: Boolean? = null,

        @SerializedName("socialBadgesOn")
        val socialBadgesOn: Boolean? = null,

        @SerializedName("weeklyStatsEmails")
        val weeklyStatsEmails: Boolean? = null,

        @SerializedName("registrationEndDate")
        val registrationEndDate: String? = null,

        @SerializedName("defaultStepGoal")
        val defaultStepGoal: Long? = null,

        @SerializedName("showRealNames")
        val showRealNames: Boolean? = null,

        @SerializedName("badgesOnDate")
        val badgesOnDate: String? = null,

        @SerializedName("welcomeText")
        val welcomeText: String? = null,

        @SerializedName("url")
        val url: String? = null,

        @SerializedName("incentiveIntegrationOn")
        val incentiveIntegrationOn: Boolean? = null,

        @SerializedName("badges")
        val badges: Boolean? = null,

        @SerializedName("totalPrivacy")
        val totalPrivacy: Boolean? = null,

        @SerializedName("memberChallengeCreation")
        val memberChallengeCreation: Boolean? = null,

        @SerializedName("supportEmail")
        val supportEmail: String? = null,

        @SerializedName("programLogo")
        val programLogo: String? = null,

        @SerializedName("primaryContact")
        val primaryContact: String? = null,

        @SerializedName("membersCanLeaveTeams")
        val membersCanLeaveTeams: Boolean? = null,

        @SerializedName("employeeIdTitle")
        val employeeIdTitle: String? = null,

        @SerializedName("programHeaderImage")
        val programHeaderImage: String? = null,

        @SerializedName("showBlog")
        val showBlog: Boolean? = null,

        @SerializedName("allowRegistration")
        val allowRegistration: Boolean? = null,

        @SerializedName("memberTeamCreation")
        val memberTeamCreation: Boolean? = null,

        @SerializedName("membersCanJoinMultipleTeams")
        val membersCanJoinMultipleTeams: Boolean? = null,

        @SerializedName("requireEmployeeId")
        val requireEmployeeId: Boolean? = null,

        @SerializedName("registrationTargetEmails")
        val registrationTargetEmails: Boolean? = null,

        @SerializedName("challengeDiscussion")
        val challengeDiscussion: Boolean? = null,

        @SerializedName("lockJournalEntries")
        val lockJournalEntries: Boolean? = null,

        @SerializedName("isWellnessMetricsOn")
        val wellnessMetricsOn: Boolean? = null,

        @SerializedName("mobileHealthAllowed")
        val mobileHealthAllowed: Boolean? = null,

        @SerializedName("SNSTopicARN")
        val topicARN: String? = null,

        @SerializedName("allowPostPictures")
        val allowPostPictures: Boolean? = null,

        @SerializedName("mentalWellnessEnabled")
        val mentalWellnessEnabled: Boolean? = null
    )
}
