// Backend stand-in: a post in the discussion of a challenge or of a team (POST discussions), with
// its optional photo.
package com.ixviro.backend.state;

import java.time.Instant;

public final class Discussion {
    public long id;
    public Long challengeId;
    public Long teamId;
    public long memberId;
    public String text;
    public String image;
    public Instant date;
}
