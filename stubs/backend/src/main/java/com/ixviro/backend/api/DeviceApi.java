// Backend stand-in: the member's step device, onboarding, push endpoints and the app update check.
// POST devices/register-device (RegisterDeviceRequest: deviceType fitbit (with the OAuth authCode),
// validic (after a connect request), googlefit or healthconnect (when mobile health is allowed)),
// DELETE devices/disconnect, POST devices/sync, GET devices/validic/connect-request (a one-time
// token and the page to open, served at devices/validic/connect/{token}), POST
// onboarding_status/{memberId} (the member's setup steps as a bare list; onboarding is then done),
// POST and DELETE mobile/push-notification (targetArn), and GET
// mobile/update-check/Android/{BuildNumber}, open without a token, compared with State.appVersion.
package com.ixviro.backend.api;

import com.google.gson.JsonArray;
import com.ixviro.backend.ApiError;
import com.ixviro.backend.Json;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.Member;
import com.ixviro.backend.state.State;
import com.ixviro.backend.view.UserView;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DeviceApi {
    /** deviceType -> the device name shown to the member (UserDto.externalDevice.deviceName). */
    private static final Map<String, String> DEVICES = Map.of(
            "fitbit", "Fitbit", "validic", "Validic", "googlefit", "googlefit", "healthconnect", "healthconnect");
    /** Devices whose steps the phone uploads itself (POST journals/bulk), so the server has nothing to sync. */
    private static final Set<String> PHONE_DEVICES = Set.of("googlefit", "healthconnect");

    private final State state;

    public DeviceApi(State state) {
        this.state = state;
    }

    public void register(Router router) {
        router.add("POST", "devices/register-device", this::registerDevice);
        router.add("DELETE", "devices/disconnect", this::disconnect);
        router.add("POST", "devices/sync", this::sync);
        router.add("GET", "devices/validic/connect-request", this::validicConnectRequest);
        router.addPublic("GET", "devices/validic/connect/{token}", this::validicPage);
        router.add("POST", "onboarding_status/{memberId}", this::onboardingStatus);
        router.add("POST", "mobile/push-notification", this::saveArn);
        router.add("DELETE", "mobile/push-notification", this::removeArn);
        router.addPublic("GET", "mobile/update-check/Android/{BuildNumber}", this::updateCheck);
    }

    /** Connects the device, replacing any other. */
    private Response registerDevice(Request req) {
        Member me = req.member();
        String type = req.requireField("deviceType").trim().toLowerCase(Locale.ROOT);
        if (!DEVICES.containsKey(type)) throw ApiError.invalid("Unknown device type " + type + ".");
        String authCode = req.field("authCode");
        switch (type) {
            case "fitbit" -> {
                if (authCode == null || authCode.isBlank()) throw ApiError.invalid("The authCode field is required.");
            }
            case "validic" -> {
                if (me.validicToken == null) throw ApiError.invalid("The Validic connection was not started.");
                me.validicToken = null;
            }
            default -> {
                if (!state.program.flag("mobileHealthAllowed") || !me.mobileHealthAllowed) {
                    throw ApiError.forbidden("Phone step tracking is not allowed in this program.");
                }
            }
        }
        Member.Device device = new Member.Device();
        device.id = state.nextId();
        device.deviceName = DEVICES.get(type);
        device.deviceId = type.toUpperCase(Locale.ROOT) + "-" + me.id + "-" + device.id;
        device.publicToken = authCode == null ? null : type + "-public-" + device.id;
        device.lastContact = state.now();
        me.device = device;
        return Response.ok();
    }

    private Response disconnect(Request req) {
        Member me = req.member();
        if (me.device == null) throw ApiError.invalid("No device is connected.");
        me.device = null;
        return Response.ok();
    }

    /** The server-side pull of a connected device's data: its last contact becomes now. */
    private Response sync(Request req) {
        Member me = req.member();
        if (me.device == null) throw ApiError.invalid("No device is connected.");
        if (PHONE_DEVICES.contains(me.device.deviceName)) {
            throw ApiError.invalid(me.device.deviceName + " syncs from the phone.");
        }
        me.device.lastContact = state.now();
        return Response.ok();
    }

    /** DataResponse<ValidicConnectResponse>: {"url","token"}; a new request replaces the last. */
    private Response validicConnectRequest(Request req) {
        Member me = req.member();
        byte[] bytes = new byte[12];
        new SecureRandom().nextBytes(bytes);
        me.validicToken = HexFormat.of().formatHex(bytes);
        return Response.data(Json.obj()
                .put("url", state.url("devices/validic/connect/" + me.validicToken))
                .put("token", me.validicToken)
                .build());
    }

    private Response validicPage(Request req) {
        String token = req.path("token");
        boolean known = state.members.values().stream().anyMatch(m -> token.equals(m.validicToken));
        if (!known) throw ApiError.notFound("This connect link is not valid.");
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Validic</title></head>"
                + "<body><h1>Device linked</h1><p>Return to the app to finish connecting.</p></body></html>";
        return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The setup steps (photo, device, step goal) as List<OnboardingStatusDto>, not wrapped. */
    private Response onboardingStatus(Request req) {
        Member me = MemberApi.self(req);
        me.showMobileOnboarding = false;
        JsonArray list = new JsonArray();
        list.add(Json.obj()
                .put("title", "Profile photo")
                .put("description", me.avatar != null ? "Your photo is set." : "Add a photo in Settings.")
                .put("icon", state.url(me.avatar != null ? me.avatar : "images/onboarding-photo.png"))
                .build());
        list.add(Json.obj()
                .put("title", "Step device")
                .put("description", me.device != null ? "Connected: " + me.device.deviceName + "." : "No device connected yet.")
                .put("icon", state.url("images/onboarding-device.png"))
                .build());
        list.add(Json.obj()
                .put("title", "Daily step goal")
                .put("description", UserView.grouped(me.stepGoal) + " steps a day.")
                .put("icon", state.url("images/onboarding-goal.png"))
                .put("link", "https://" + state.program.url + "/mobile/goals")
                .build());
        return Response.json(200, list);
    }

    /** Form targetArn. */
    private Response saveArn(Request req) {
        Member me = req.member();
        String arn = req.requireField("targetArn").trim();
        if (!arn.startsWith("arn:")) throw ApiError.invalid("The targetArn must be an ARN.");
        if (!me.pushTargetArns.contains(arn)) me.pushTargetArns.add(arn);
        return Response.ok();
    }

    /** JSON {"targetArn": ...}. */
    private Response removeArn(Request req) {
        Member me = req.member();
        String arn = req.requireField("targetArn").trim();
        if (!me.pushTargetArns.remove(arn)) throw ApiError.notFound("No push endpoint " + arn + " is saved.");
        return Response.ok();
    }

    /** DataResponse<AppVersionStatusDto>: {"isUpdateAvailable","isForceUpdate","targetVersion"}. */
    private Response updateCheck(Request req) {
        long build;
        try {
            build = Long.parseLong(req.path("BuildNumber").trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid("The build number must be a number.");
        }
        boolean available = build < state.appVersion.latestBuild;
        return Response.data(Json.obj()
                .put("isUpdateAvailable", available)
                .put("isForceUpdate", build < state.appVersion.minimumBuild)
                .put("targetVersion", available ? state.appVersion.latestVersion : null)
                .build());
    }
}
