// Backend stand-in: the app's REST backend (the endpoints of ApiV3Service and CompanionApi that the
// jobs call, and the legacy v2.1 paths of ApiService/AuthService that some jobs still use), served
// on 127.0.0.1 by the JDK's HttpServer with its state in memory, seeded from
// seed.json. Tests start it in-process on a free port (start(0)) and point the app's API base URL
// at baseUrl(); the start command runs main(). Test hooks: state(), lastOneTimeCode(email),
// expireAccessTokens().
package com.ixviro.backend;

import com.ixviro.backend.api.AuthApi;
import com.ixviro.backend.api.ChallengeApi;
import com.ixviro.backend.api.CompanionApi;
import com.ixviro.backend.api.ContentApi;
import com.ixviro.backend.api.DeviceApi;
import com.ixviro.backend.api.FilesApi;
import com.ixviro.backend.api.JournalApi;
import com.ixviro.backend.api.LegacyApi;
import com.ixviro.backend.api.MemberApi;
import com.ixviro.backend.api.NewsApi;
import com.ixviro.backend.api.SocialApi;
import com.ixviro.backend.api.TeamApi;
import com.ixviro.backend.state.State;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Clock;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final State state;
    private final Router router;
    private HttpServer server;
    private ExecutorService executor;

    /** A server over the bundled seed, with the system clock and zone. */
    public BackendServer() {
        this(Clock.systemDefaultZone());
    }

    /** A server over the bundled seed; the clock sets "today" for the seed's day offsets and for expiry. */
    public BackendServer(Clock clock) {
        this(State.fromBundledSeed(clock));
    }

    public BackendServer(State state) {
        this.state = state;
        this.router = new Router(state);
        new AuthApi(state).register(router);
        new MemberApi(state).register(router);
        new JournalApi(state).register(router);
        new ContentApi(state).register(router);
        new FilesApi(state).register(router);
        new ChallengeApi(state).register(router);
        new NewsApi(state).register(router);
        new SocialApi(state).register(router);
        new TeamApi(state).register(router);
        new DeviceApi(state).register(router);
        new CompanionApi(state).register(router);
        // After TeamApi: its POST teams (with a name) comes before the legacy list of teams.
        new LegacyApi(state).register(router);
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one) and returns the bound port. */
    public synchronized int start(int port) {
        if (server != null) throw new IllegalStateException("already started");
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        synchronized (state) {
            state.baseUrl = baseUrl();
        }
        return port();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", ending in '/' as Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The live state; lock it (synchronized (state)) while reading or changing it from a test. */
    public State state() {
        return state;
    }

    /** The code POST onetime-token last made for the e-mail and not yet used, or null. */
    public String lastOneTimeCode(String email) {
        synchronized (state) {
            return state.tokens.lastCode(email);
        }
    }

    /** Ends every access token, so the app's next call gets 401 and refreshes. */
    public void expireAccessTokens() {
        synchronized (state) {
            state.tokens.expireAccessTokens();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Response response = router.dispatch(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            // One request a connection: the JDK server at times closed kept-alive connections that
            // OkHttp's pool then handed to the next call ("unexpected end of stream").
            exchange.getResponseHeaders().set("Connection", "close");
            boolean noBody = response.body.length == 0 || exchange.getRequestMethod().equals("HEAD");
            exchange.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(response.body);
                }
            }
        }
    }

    /** Runs the server on 127.0.0.1 at the port given first (default 8080) and prints its base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer();
        server.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        System.out.flush();
    }
}
