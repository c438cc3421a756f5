// Stand-in for the Umeng socialize SDK's share controller (com.umeng.socialize.controller.UMSocialService).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }
}
