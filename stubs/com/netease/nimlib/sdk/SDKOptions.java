/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: init options.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;

    public UserInfoProvider userInfoProvider;

    public MessageNotifierCustomization messageNotifierCustomization;

    public String sdkStorageRootPath;

    public boolean preloadAttach = true;

    public int thumbnailSize;
}
