/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: message fields keyed by protocol tag.
 */
package com.netease.nimlib.protocol.model.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IntKeyedParams implements Serializable {

    private final Map<Integer, String> values = new HashMap<Integer, String>();

    public void put(int key, String value) {
        values.put(key, value);
    }

    public String get(int key) {
        return values.get(key);
    }
}
