// Backend stand-in: friends, invites and teams as the app reads them: FriendMemberDto (id, username,
// name, avatar), SearchMemberDto, InviteDto (inviteId is the challenge's or team's id, as
// CompetitionV3ModelMapper reads it; the challenge relation on request), TeamDto and MemberTeamDto,
// and the legacy v2.1 models MyFriend and MyTeam (snake_case keys).
package com.ixviro.backend.view;

import com.google.gson.JsonObject;
import com.ixviro.backend.Dates;
import com.ixviro.backend.Json;
import com.ixviro.backend.state.Challenge;
import com.ixviro.backend.state.Invite;
import com.ixviro.backend.state.Journal;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.state.Team;

/**
 * Builds JSON for friends, search results, invites and teams from the shared State. Search results
 * reuse JournalView.memberFields. A ChallengeView, made in the constructor, writes the challenge
 * nested in an invite. An invite's inviteId and name come from its challenge, else its team, and
 * the name falls back to the originator's name. memberTeam adds role flags to the same fields team
 * writes: admin when the member's id equals adminId, and member when memberIds holds it.
 * legacyFriend sums steps and activity steps over journals from the program's start to today. It
 * averages them over days with steps or activities, and gives 0 when there are none.
 */
public final class SocialView {
    /** The picture of a member without an avatar, in the legacy models whose avatar may not be null. */
    private static final String DEFAULT_AVATAR = "images/avatar-default.png";

    private final State state;
    private final ChallengeView challenges;

    public SocialView(State state) {
        this.state = state;
        this.challenges = new ChallengeView(state);
    }

    /** FriendMemberDto. */
    public JsonObject friend(Member m) {
        return Json.obj()
                .put("id", m.id)
                .put("username", m.username)
                .put("name", m.name())
                .put("avatar", state.url(m.avatar))
                .build();
    }

    /** SearchMemberDto: dates as epoch seconds, flags as numbers where the DTO reads Int. */
    public JsonObject searchMember(Member m) {
        return new JournalView(state).memberFields(m)
                .put("showWelcomeFlow", false)
                .put("showGetStartedGuide", false)
                .put("dismissedRequiredModal", 0)
                .put("hasChangedUsername", 0)
                .build();
    }

    /** InviteDto; withChallenge adds the challenge (with its map) of a challenge invite. */
    public JsonObject invite(Invite i, boolean withChallenge) {
        Member from = state.members.get(i.originatorId);
        Member to = state.members.get(i.recipientId);
        Challenge challenge = i.challengeId == null ? null : state.challenges.get(i.challengeId);
        Team team = i.teamId == null ? null : state.teams.get(i.teamId);
        String name = challenge != null ? challenge.name : team != null ? team.name : from == null ? null : from.name();
        return Json.obj()
                .put("id", i.id)
                .put("type", i.type)
                .put("inviteId", i.challengeId != null ? i.challengeId : i.teamId)
                .put("name", name)
                .put("date", Dates.raw(i.date, state.zone()))
                .put("viewed", i.viewed)
                .put("accepted", i.accepted)
                .put("denied", i.denied)
                .put("recipientId", i.recipientId)
                .put("recipientUsername", to == null ? null : to.username)
                .put("originator", from == null ? null : Json.obj()
                        .put("id", from.id)
                        .put("username", from.username)
                        .put("name", from.name())
                        .put("avatar", state.url(from.avatar)))
                .put("challenge", withChallenge && challenge != null ? challenges.competition(challenge, true) : null)
                .build();
    }

    /** TeamDto. */
    public JsonObject team(Team t) {
        return teamObj(t).build();
    }

    /** MemberTeamDto: TeamDto with the member's roles in the team. */
    public JsonObject memberTeam(Team t, Member m) {
        boolean admin = t.adminId == m.id;
        boolean member = t.memberIds.contains(m.id);
        return teamObj(t)
                .put("isTeamAdmin", admin)
                .put("isTeamLeader", admin)
                .put("isAdmin", admin)
                .put("isMember", member)
                .put("isTeamMember", member)
                .build();
    }

    private Json.Obj teamObj(Team t) {
        return Json.obj()
                .put("id", t.id)
                .put("name", t.name)
                .put("tag", t.tag)
                .put("description", t.description)
                .put("teamNameURL", t.teamNameURL)
                .put("logo", state.url(t.logo))
                .put("teamAdminId", t.adminId)
                .put("numMembers", t.memberIds.size())
                .put("maxMembers", t.maxMembers)
                .put("inviteOnly", t.inviteOnly)
                .put("public", t.isPublic)
                .put("initiationDate", t.initiationDate == null ? null : Dates.raw(t.initiationDate.atStartOfDay()))
                .put("deadlineDate", t.deadlineDate == null ? null : Dates.raw(t.deadlineDate.atStartOfDay()))
                .put("teamTopicId", t.topicId)
                .put("organizationId", t.organizationId);
    }

    /** The legacy MyFriend: totals over the program so far. */
    public JsonObject legacyFriend(Member m) {
        long steps = 0;
        long activities = 0;
        int days = 0;
        for (Journal j : state.journalsOf(m.id, state.program.startDate, state.today())) {
            steps += j.steps;
            activities += j.activitySteps();
            if (j.steps > 0 || !j.activities.isEmpty()) days++;
        }
        String avatar = state.url(m.avatar != null ? m.avatar : DEFAULT_AVATAR);
        return Json.obj()
                .put("id", m.id)
                .put("username", m.username)
                .put("firstname", m.firstName)
                .put("lastname", m.lastName)
                .put("avatar_url", avatar)
                .put("avatar_url_med", avatar)
                .put("avatar_url_big", avatar)
                .put("steps_goal", m.stepGoal)
                .put("steps_total", steps)
                .put("steps_avg", days == 0 ? 0 : (steps + activities) / days)
                .put("activities_total", activities)
                .put("profile_txt", m.profileText)
                .put("points", m.points)
                .put("friend_status", "friend")
                .build();
    }

    /** The legacy MyTeam. */
    public JsonObject legacyTeam(Team t) {
        String start = t.initiationDate == null ? null : Dates.raw(t.initiationDate.atStartOfDay());
        return Json.obj()
                .put("id", t.id)
                .put("team_joindate", start)
                .put("team_startdate", start)
                .put("team_admin", t.adminId)
                .put("team_parent_id", t.organizationId)
                .put("team_name", t.name)
                .put("team_short_name", t.tag == null ? "" : t.tag)
                .put("team_description", t.description == null ? "" : t.description)
                .put("team_logo", state.url(t.logo))
                .put("team_discussion", state.program.flag("teamDiscussion"))
                .put("team_public", t.isPublic)
                .put("team_num_members", t.memberIds.size())
                .put("team_max_members", t.maxMembers)
                .put("can_leave_teams", state.program.flag("membersCanLeaveTeams"))
                .build();
    }
}
