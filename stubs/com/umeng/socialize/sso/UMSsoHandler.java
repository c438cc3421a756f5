// Stand-in for the Umeng socialize SDK's SSO handler (com.umeng.socialize.sso.UMSsoHandler): the
// object that finishes a third-party authorization from an activity result.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
