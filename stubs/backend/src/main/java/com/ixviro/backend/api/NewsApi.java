// Backend stand-in: the news feed and journal comments. GET programs/{programId}/journals?friends
// (0 everyone, 1 friends only)&page&perPage: the program's journals up to today that have steps,
// activities, text or a photo, newest first, leaving out private entries and the members who hide
// their activity (except from their friends); POST journal-comments (form journalId, text), allowed
// when the program and the journal's owner allow comments; DELETE journal-comments/{id}, by the
// comment's author or the journal's owner.
package com.ixviro.backend.api;

import com.google.gson.JsonObject;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Journal;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.view.JournalView;
import java.util.Comparator;
import java.util.List;

public final class NewsApi {
    private static final int MAX_COMMENT_LENGTH = 1000;

    private final State state;
    private final JournalView view;

    public NewsApi(State state) {
        this.state = state;
        this.view = new JournalView(state);
    }

    public void register(Router router) {
        router.add("GET", "programs/{programId}/journals", this::feed);
        router.add("POST", "journal-comments", this::storeComment);
        router.add("DELETE", "journal-comments/{id}", this::destroyComment);
    }

    private Response feed(Request req) {
        ChallengeApi.checkProgram(state, req.path("programId"));
        Member me = req.member();
        boolean friendsOnly = req.queryInt("friends", 0) == 1;
        List<JsonObject> items = state.journals.values().stream()
                .filter(j -> !j.date.isAfter(state.today()))
                .filter(j -> j.steps > 0 || !j.activities.isEmpty() || j.text != null && !j.text.isBlank() || j.image != null)
                .filter(j -> JournalApi.visibleTo(j, me))
                .filter(j -> {
                    Member owner = state.members.get(j.memberId);
                    if (owner == null || owner.deleted) return false;
                    if (friendsOnly) return me.friendIds.contains(owner.id);
                    return owner.id == me.id || owner.friendIds.contains(me.id) || owner.showMyActivity == 1;
                })
                .sorted(Comparator.comparing((Journal j) -> j.date).thenComparing(j -> j.updated).reversed())
                .map(j -> view.journal(j, false))
                .toList();
        return Response.paged(items, req.queryInt("page", 1), req.queryInt("perPage", 20));
    }

    private Response storeComment(Request req) {
        Member me = req.member();
        String journalId = req.requireField("journalId");
        Journal j;
        try {
            j = state.journals.get(Long.parseLong(journalId.trim()));
        } catch (NumberFormatException e) {
            j = null;
        }
        Member owner = j == null ? null : state.members.get(j.memberId);
        if (j == null || owner == null || owner.deleted || !JournalApi.visibleTo(j, me)) {
            throw ApiError.notFound("No journal found with id " + journalId + ".");
        }
        if (owner.id != me.id && (!state.program.flag("allowCommentsOnMemberJournals") || !"yes".equalsIgnoreCase(owner.allowComments))) {
            throw ApiError.forbidden(owner.name() + " does not allow comments.");
        }
        String text = req.requireField("text").trim();
        if (text.length() > MAX_COMMENT_LENGTH) {
            throw ApiError.invalid("The text may not be longer than " + MAX_COMMENT_LENGTH + " characters.");
        }
        Journal.Comment comment = new Journal.Comment();
        comment.id = state.nextId();
        comment.memberId = me.id;
        comment.text = text;
        comment.date = state.now();
        j.comments.add(comment);
        return Response.ok();
    }

    private Response destroyComment(Request req) {
        long id = req.pathLong("id");
        for (Journal j : state.journals.values()) {
            for (Journal.Comment c : j.comments) {
                if (c.id != id) continue;
                if (c.memberId != req.member().id && j.memberId != req.member().id) {
                    throw ApiError.forbidden("You may only delete your own comments or those on your journal.");
                }
                j.comments.remove(c);
                return Response.ok();
            }
        }
        throw ApiError.notFound("No comment found with id " + id + ".");
    }
}
