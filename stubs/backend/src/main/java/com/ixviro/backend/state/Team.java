// Backend stand-in: a team of members.
package com.ixviro.backend.state;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class Team {
    public long id;
    public String name;
    public String tag;
    public String description;
    public String teamNameURL;
    public String logo;
    public long adminId;
    public List<Long> memberIds = new ArrayList<>();
    public long inviteOnly;
    public boolean isPublic = true;
    public int maxMembers;
    public LocalDate initiationDate;
    public LocalDate deadlineDate;
    public long topicId;
    public long organizationId;
}
