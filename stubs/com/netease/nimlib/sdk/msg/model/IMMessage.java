/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: a received message.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {

    String getFromAccount();
}
