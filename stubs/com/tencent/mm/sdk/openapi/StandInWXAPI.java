// Stand-in for the WeChat app as the old WeChat SDK (com.tencent.mm.sdk.openapi) reaches it. The
// app is "installed"; a sign-in request is shown to a user who declines it, so WeChat answers
// ERR_AUTH_DENIED. (A granted sign-in would go on to WeChat's https token service, which no
// stand-in on this host can answer.) The answer goes, on the main thread after the request, to
// the event handler the app last gave handleIntent: the entry activity that sent the request.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

class StandInWXAPI implements IWXAPI {
    private String registeredAppId;
    private IWXAPIEventHandler handler;

    StandInWXAPI(String appId) {
        this.registeredAppId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    /**
     * Keeps the handler for the answers to come. An intent from the app itself carries no WeChat
     * message, so there is nothing to hand over now.
     */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        this.handler = handler;
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req) || registeredAppId == null) {
            return false;
        }
        final SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        final IWXAPIEventHandler target = handler;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onResp(resp);
                }
            });
        }
        return true;
    }
}
