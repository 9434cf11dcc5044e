// Backend stand-in: the route table. A route is an HTTP method and a path template such as
// "members/{memberId}/journals" (no leading '/', as in the app's Retrofit annotations) with its
// handler. Authorised routes need "Authorization: Bearer <access token>": a missing, unknown or
// expired token gets 401, which makes the app's RefreshAuthenticator call GET refresh. Legacy routes
// (the v2.1 paths of ApiService/AuthService) also take the token from the "token" field that the
// legacy TokenRequestInterceptor appends. A route may carry a condition on the request, for two
// interfaces that share a method and path (POST teams). Literal paths are matched before templates.
// Handlers run one at a time, holding the state's lock, so they read and change the state freely.
package com.ixviro.backend;

import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Router {
    @FunctionalInterface
    public interface Handler {
        Response handle(Request request);
    }

    private enum Auth { NONE, BEARER, LEGACY }

    private record Route(String method, String template, Pattern pattern, List<String> names, Auth auth,
                         boolean plainErrors, Predicate<Request> condition, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final State state;

    public Router(State state) {
        this.state = state;
    }

    /** A route that needs a valid access token; request.member() is the signed-in member. */
    public Router add(String method, String template, Handler handler) {
        return register(method, template, Auth.BEARER, false, null, handler);
    }

    /** As add(), for the requests that meet the condition; others go on to the next route. */
    public Router add(String method, String template, Predicate<Request> condition, Handler handler) {
        return register(method, template, Auth.BEARER, false, condition, handler);
    }

    /** A route open without a token (sign-in, refresh, program lookup, uploaded files). */
    public Router addPublic(String method, String template, Handler handler) {
        return register(method, template, Auth.NONE, false, null, handler);
    }

    /**
     * A legacy v2.1 route: the member comes from "Authorization: Bearer" or from the "token" field
     * (a legacy token or an access token); without one the reply is 401 with the message
     * "auth_error", on which the legacy client logs out. plainErrors writes errors as
     * {"error":"message"}, the ErrorModel that the legacy calls returning Single<Response<T>> read;
     * otherwise errors have the v3 ErrorResponse body, which the suspend calls' handler reads.
     */
    public Router addLegacy(String method, String template, boolean plainErrors, Handler handler) {
        return register(method, template, Auth.LEGACY, plainErrors, null, handler);
    }

    private Router register(String method, String template, Auth auth, boolean plainErrors,
                            Predicate<Request> condition, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder("^");
        Matcher m = Pattern.compile("\\{([A-Za-z0-9_]+)}").matcher(template);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last))).append("$");
        // Routes with fewer path parameters are tried first, so "members/new" wins over
        // "members/{memberId}"; otherwise routes keep the order they were added in.
        int at = routes.size();
        while (at > 0 && routes.get(at - 1).names.size() > names.size()) at--;
        routes.add(at, new Route(method, template, Pattern.compile(regex.toString()), names, auth, plainErrors,
                condition, handler));
        return this;
    }

    /** Finds the route, checks the token and runs the handler; errors become error replies. */
    public Response dispatch(String method, String rawPath, String rawQuery, Map<String, List<String>> headers,
                             byte[] body) {
        String path = trimSlashes(rawPath);
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), java.net.URLDecoder.decode(m.group(i + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
            try {
                synchronized (state) {
                    Request request = new Request(method, path, rawQuery, headers, body, params);
                    if (route.condition != null && !route.condition.test(request)) continue;
                    if (route.auth == Auth.BEARER) request.member = authenticate(request);
                    if (route.auth == Auth.LEGACY) request.member = authenticateLegacy(request);
                    return route.handler.handle(request);
                }
            } catch (ApiError e) {
                return route.plainErrors ? Response.plainError(e) : Response.error(e);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Response.error(new ApiError(500, "server_error", "Server error: " + e));
            }
        }
        if (pathKnown) return Response.error(new ApiError(405, "method_not_allowed", method + " is not allowed on /" + path + "."));
        return Response.error(ApiError.notFound("No endpoint " + method + " /" + path + "."));
    }

    private Member authenticate(Request request) {
        String header = request.header("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw ApiError.unauthorized("Unauthenticated.");
        }
        Long memberId = state.tokens.memberForAccessToken(header.substring(7).trim(), state.now());
        Member member = memberId == null ? null : state.members.get(memberId);
        if (member == null || member.deleted) throw ApiError.unauthorized("The access token is invalid or has expired.");
        member.lastVisit = state.now();
        return member;
    }

    private Member authenticateLegacy(Request request) {
        String header = request.header("Authorization");
        String token = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)
                ? header.substring(7).trim() : request.field("token");
        Long memberId = token == null ? null : state.tokens.memberForLegacyToken(token);
        if (memberId == null && token != null) memberId = state.tokens.memberForAccessToken(token, state.now());
        Member member = memberId == null ? null : state.members.get(memberId);
        if (member == null || member.deleted) throw ApiError.unauthorized("auth_error");
        member.lastVisit = state.now();
        return member;
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') start++;
        while (end > start && path.charAt(end - 1) == '/') end--;
        return path.substring(start, end);
    }
}
