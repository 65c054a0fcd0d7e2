/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: team table; there is none here.
 */
package com.netease.nimlib.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamDBHelper {

    public static TeamMember queryTeamMember(String teamId, String account) {
        return null;
    }
}
