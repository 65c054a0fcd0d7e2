/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: per-message push settings.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {

    public boolean enablePushNick = true;
}
