// Stand-in for the LeanCloud SDK's save callback (com.avos.avoscloud.SaveCallback): told when a
// background save has finished, with null on success.
package com.avos.avoscloud;

public abstract class SaveCallback {

    public abstract void done(AVException e);
}
