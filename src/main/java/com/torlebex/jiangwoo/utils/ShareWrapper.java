package com.torlebex.jiangwoo.utils;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Holds the app's one Umeng share controller. Screens that share hand their activity results to
 * its SSO handlers.
 */
public class ShareWrapper {
    public static final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
}
