// Stand-in for the Alibaba (TAE) SDK's message (com.alibaba.sdk.android.message.Message): a code
// with its text, as handed to failure callbacks.
package com.alibaba.sdk.android.message;

public class Message {
    public int code;
    public String message;

    public static Message create(int code, String message) {
        Message m = new Message();
        m.code = code;
        m.message = message;
        return m;
    }
}
