// Backend stand-in: an invitation from one member to another: to be friends ("friends"), to join a
// challenge ("competitions") or a team ("groups").
package com.ixviro.backend.state;

import java.time.Instant;

public final class Invite {
    public long id;
    public String type;
    public long originatorId;
    public long recipientId;
    public Long challengeId;
    public Long teamId;
    public Instant date;
    public boolean viewed;
    public boolean accepted;
    public boolean denied;
}
