/*
 * Tinker entry Application that enables all patch types and loads DhbApplication by its class-name
 * string, so renaming that class breaks startup.
 */
package com.rs.dhb.base.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class MyDhbApplication extends TinkerApplication {


    public MyDhbApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.rs.dhb.base.app.DhbApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
