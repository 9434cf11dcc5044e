// Backend stand-in: a program notice shown to members between begins and expires until a member
// dismisses it.
package com.ixviro.backend.state;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class Notice {
    public long id;
    public String text;
    public String color;
    public String type;
    public Instant begins;
    public Instant expires;
    public boolean isActive = true;
    public boolean special;
    public boolean forNewRegisters;
    public boolean selectedUsers;
    public List<Long> dismissedBy = new ArrayList<>();
}
