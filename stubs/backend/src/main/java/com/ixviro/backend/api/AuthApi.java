// Backend stand-in: signing in. POST login (password, or a legacy "token"), GET refresh (a refresh
// token for a new token pair), POST onetime-token (a six-digit code for the e-mail, readable by
// tests through BackendServer.lastOneTimeCode), POST onetime-token/validate, POST forgot-password
// and GET registration/{programUrl}. All are open without an access token.
package com.ixviro.backend.api;

import com.google.gson.JsonObject;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Json;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.state.Tokens;
import com.ixviro.backend.view.UserView;
import java.util.Locale;

public final class AuthApi {
    private final State state;
    private final UserView users;

    public AuthApi(State state) {
        this.state = state;
        this.users = new UserView(state);
    }

    public void register(Router router) {
        router.addPublic("POST", "login", this::login);
        router.addPublic("GET", "refresh", this::refresh);
        router.addPublic("POST", "onetime-token", this::sendCode);
        router.addPublic("POST", "onetime-token/validate", this::validateCode);
        router.addPublic("POST", "forgot-password", this::forgotPassword);
        router.addPublic("GET", "registration/{programUrl}", this::programInfo);
    }

    /** LoginResponse {"token","refreshToken"}, not wrapped. */
    private Response login(Request req) {
        String legacyToken = req.field("token");
        Member member;
        if (legacyToken != null) {
            Long memberId = state.tokens.memberForLegacyToken(legacyToken);
            if (memberId == null) throw ApiError.badRequest("invalid_token", "The token is invalid.");
            member = state.member(memberId);
        } else {
            String username = req.requireField("username");
            String password = req.requireField("password");
            member = state.memberByLogin(username).orElse(null);
            if (member == null || !password.equals(member.password)) {
                throw ApiError.badRequest("invalid_credentials", "These credentials do not match our records.");
            }
        }
        return Response.json(200, pair(state.tokens.issue(member.id, state.now())));
    }

    /** RefreshResponse {"token","refreshToken"}, not wrapped; 401 for a bad refresh token. */
    private Response refresh(Request req) {
        Tokens.Pair pair = state.tokens.refresh(req.query("refreshToken"), state.now());
        if (pair == null) throw ApiError.unauthorized("The refresh token is invalid or has expired.");
        return Response.json(200, pair(pair));
    }

    private Response sendCode(Request req) {
        String email = req.field("email");
        Member member = state.memberByLogin(email)
                .orElseThrow(() -> ApiError.notFound("No member found with this e-mail address."));
        state.tokens.newCode(email, member.id, state.now());
        return Response.ok();
    }

    /** DataResponse<LoginWithCodeResponse>: {"wellness":{"token","refreshToken","legacyToken"}}. */
    private Response validateCode(Request req) {
        String code = req.requireField("loginCode");
        String email = req.field("email");
        Long memberId = state.tokens.useCode(email, code, state.now());
        if (memberId == null) throw ApiError.invalid("The login code is invalid or has expired.");
        JsonObject wellness = pair(state.tokens.issue(memberId, state.now()));
        wellness.addProperty("legacyToken", state.tokens.newLegacyToken(memberId));
        return Response.data(Json.obj().put("wellness", wellness).build());
    }

    /** The app sends the e-mail in the field "memberId". */
    private Response forgotPassword(Request req) {
        String email = req.requireField("memberId");
        Member member = state.memberByLogin(email)
                .orElseThrow(() -> ApiError.notFound("No member found with this e-mail address."));
        state.passwordResets.add(member.email);
        return Response.ok();
    }

    /** DataResponse<ProgramInfoDto>; the program is found by its host, any case, with or without scheme. */
    private Response programInfo(Request req) {
        String wanted = host(req.path("programUrl"));
        if (!wanted.equals(host(state.program.url))) {
            throw ApiError.notFound("No program found at " + req.path("programUrl") + ".");
        }
        return Response.data(users.programInfo());
    }

    private static String host(String url) {
        String text = url == null ? "" : url.trim().toLowerCase(Locale.ROOT);
        int scheme = text.indexOf("://");
        if (scheme >= 0) text = text.substring(scheme + 3);
        while (text.endsWith("/")) text = text.substring(0, text.length() - 1);
        return text;
    }

    private static JsonObject pair(Tokens.Pair pair) {
        return Json.obj().put("token", pair.token()).put("refreshToken", pair.refreshToken()).build();
    }
}
