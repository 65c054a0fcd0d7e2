// Stand-in for Umeng Share (com.umeng.socialize) shareboard.SnsPlatform, which is not served.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mKeyword;
    public SHARE_MEDIA mPlatform;
}
