// Backend stand-in: the sign-in credentials the server hands out: access tokens (short-lived, sent
// as "Authorization: Bearer"), refresh tokens (exchanged once at GET refresh for a new pair), the
// one-time codes mailed by POST onetime-token, and legacy tokens (accepted by POST login's "token").
package com.ixviro.backend.state;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.HexFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Tokens {
    public Duration accessTtl = Duration.ofHours(1);
    public Duration refreshTtl = Duration.ofDays(30);
    public Duration codeTtl = Duration.ofMinutes(15);

    private record Grant(long memberId, Instant expires) {
    }

    private record Code(String code, long memberId, Instant expires) {
    }

    public record Pair(String token, String refreshToken) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> access = new HashMap<>();
    private final Map<String, Grant> refresh = new HashMap<>();
    private final Map<String, Long> legacy = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();

    /** A new access and refresh token for the member. */
    public Pair issue(long memberId, Instant now) {
        String token = randomToken();
        String refreshToken = randomToken();
        access.put(token, new Grant(memberId, now.plus(accessTtl)));
        refresh.put(refreshToken, new Grant(memberId, now.plus(refreshTtl)));
        return new Pair(token, refreshToken);
    }

    /** The member a live access token belongs to, or null. */
    public Long memberForAccessToken(String token, Instant now) {
        Grant grant = access.get(token);
        return grant == null || !now.isBefore(grant.expires) ? null : grant.memberId;
    }

    /**
     * Exchanges a live refresh token for a new pair; the old refresh token is used up. Null when
     * the refresh token is unknown, used or expired.
     */
    public Pair refresh(String refreshToken, Instant now) {
        Grant grant = refreshToken == null ? null : refresh.remove(refreshToken);
        if (grant == null || !now.isBefore(grant.expires)) return null;
        return issue(grant.memberId, now);
    }

    /** Ends every access token (refresh tokens stay valid), so the next call gets 401. */
    public void expireAccessTokens() {
        access.clear();
    }

    /** Ends every token and code of the member (after the account is deleted). */
    public void revokeAll(long memberId) {
        access.values().removeIf(g -> g.memberId == memberId);
        refresh.values().removeIf(g -> g.memberId == memberId);
        legacy.values().removeIf(id -> id == memberId);
        codes.values().removeIf(c -> c.memberId == memberId);
    }

    public String newLegacyToken(long memberId) {
        String token = randomToken();
        legacy.put(token, memberId);
        return token;
    }

    public Long memberForLegacyToken(String token) {
        return token == null ? null : legacy.get(token);
    }

    /** A new six-digit code for the e-mail, replacing an earlier one. */
    public String newCode(String email, long memberId, Instant now) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(key(email), new Code(code, memberId, now.plus(codeTtl)));
        return code;
    }

    /** The code last sent to the e-mail and not yet used, or null. */
    public String lastCode(String email) {
        Code code = codes.get(key(email));
        return code == null ? null : code.code;
    }

    /**
     * Uses up the code if it matches the e-mail's live code; returns its member id, else null.
     * Without an e-mail (a sign-in link carries the code alone) the code is looked up by value.
     */
    public Long useCode(String email, String code, Instant now) {
        if (email == null && code != null) {
            email = codes.entrySet().stream().filter(e -> e.getValue().code.equals(code.trim()))
                    .map(Map.Entry::getKey).findFirst().orElse(null);
        }
        Code stored = codes.get(key(email));
        if (stored == null || code == null || !stored.code.equals(code.trim()) || !now.isBefore(stored.expires)) {
            return null;
        }
        codes.remove(key(email));
        return stored.memberId;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
