// Stand-in for the old WeChat SDK's sign-in messages (com.tencent.mm.sdk.modelmsg.SendAuth): the
// app's authorization request and WeChat's answer (an auth code when the user grants it).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    /** The message type of a sign-in request. */
    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
