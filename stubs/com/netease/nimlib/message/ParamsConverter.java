/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: builds messages from protocol fields.
 */
package com.netease.nimlib.message;

import com.netease.nimlib.protocol.model.params.IntKeyedParams;

public class ParamsConverter {

    public static IMMessage2 toMessage(IntKeyedParams params, boolean received) {
        return new IMMessage2(params);
    }
}
