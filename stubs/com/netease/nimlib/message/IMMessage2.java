/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: a message as the SDK keeps it: fields read from its protocol tags.
 */
package com.netease.nimlib.message;

import com.netease.nimlib.protocol.model.params.IntKeyedParams;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class IMMessage2 implements IMMessage {

    public static final int TAG_SESSION_TYPE = 0;
    public static final int TAG_SESSION_ID = 1;
    public static final int TAG_FROM_ACCOUNT = 2;
    public static final int TAG_MSG_TYPE = 4;
    public static final int TAG_CONTENT = 10;
    public static final int TAG_TIME = 7;
    public static final int TAG_MESSAGE_ID = 12;
    public static final int TAG_PUSH_CONTENT = 17;

    private final IntKeyedParams params;
    private final CustomMessageConfig config = new CustomMessageConfig();

    public IMMessage2(IntKeyedParams params) {
        this.params = params;
    }

    public CustomMessageConfig getConfig() {
        return config;
    }

    public String getContent() {
        return params.get(TAG_CONTENT);
    }

    @Override
    public String getFromAccount() {
        return params.get(TAG_FROM_ACCOUNT);
    }

    public long getMessageId() {
        return toLong(params.get(TAG_MESSAGE_ID));
    }

    public MsgTypeEnum getMsgType() {
        int i = (int) toLong(params.get(TAG_MSG_TYPE));
        MsgTypeEnum[] v = MsgTypeEnum.values();
        return i >= 0 && i < v.length ? v[i] : MsgTypeEnum.undef;
    }

    public String getPushContent() {
        return params.get(TAG_PUSH_CONTENT);
    }

    public String getSessionId() {
        return params.get(TAG_SESSION_ID);
    }

    public SessionTypeEnum getSessionType() {
        return "1".equals(params.get(TAG_SESSION_TYPE)) ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
    }

    public long getTime() {
        return toLong(params.get(TAG_TIME));
    }

    private static long toLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
