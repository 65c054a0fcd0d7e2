// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit) common.activity.UI, which is not served: only the
// client type the app sets before opening IM screens (0 buyer, 1 manager).
package com.netease.nim.uikit.common.activity;

public class UI {
    private static int clientType;

    public static void setClientType(int type) {
        clientType = type;
    }

    public static int getClientType() {
        return clientType;
    }
}
