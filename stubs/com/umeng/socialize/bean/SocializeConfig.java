// Stand-in for the Umeng socialize SDK's share configuration (com.umeng.socialize.bean.SocializeConfig).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /**
     * Sharing on this host goes through the system share sheet, which needs no single sign-on, so
     * no SSO handler is ever registered and no request code has one.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
