// Written in stubs/ for a class absent from the project's tree: com.alibaba.sdk.android.openaccount.a.f,
// which TokenLoginRunnable posts to the UI thread after a token login. It tells the login callback
// that the login succeeded, with the logged-in state just stored.
package com.alibaba.sdk.android.openaccount.a;

final class f implements Runnable {
    private final TokenLoginRunnable runnable;

    f(TokenLoginRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable.callback != null) {
            runnable.callback.onSuccess(com.alibaba.sdk.android.openaccount.impl.a.f.getLoginData());
        }
    }
}
