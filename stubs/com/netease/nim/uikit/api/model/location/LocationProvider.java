// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit) LocationProvider, which is not served: the
// location source the app hands to NimUIKit.
package com.netease.nim.uikit.api.model.location;

public interface LocationProvider {
}
