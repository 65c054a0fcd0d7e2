/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: a team member.
 */
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {

    String getTeamNick();
}
