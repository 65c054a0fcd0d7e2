// Stand-in for Umeng Share (com.umeng.socialize) bean.SHARE_MEDIA, which is not served: the platforms the app
// names.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE;

    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mKeyword = name().toLowerCase();
        platform.mPlatform = this;
        return platform;
    }
}
