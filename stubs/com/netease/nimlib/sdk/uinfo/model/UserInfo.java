/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: user info.
 */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
}
