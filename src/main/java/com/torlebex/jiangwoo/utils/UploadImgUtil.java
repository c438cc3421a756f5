package com.torlebex.jiangwoo.utils;

import com.torlebex.jiangwoo.api.ApiResultCallback;
import com.torlebex.jiangwoo.api.net.OkHttpClientManager;
import com.torlebex.jiangwoo.base.utils.LogUtil;

import java.util.HashMap;

/**
 * Uploads a local file to Qiniu with a form upload: multipart fields token and key, and the file
 * in the field "file". The call returns at once; the result is only logged, the caller does not
 * wait for it.
 */
public class UploadImgUtil {
    private static final String QN_UPLOAD_URL = "http://upload.qiniu.com/";

    public static void upLoadByQN(String token, String filePath, String key) {
        final LogUtil logUtil = LogUtil.getLogger(UploadImgUtil.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("key", key);
        HashMap<String, String> files = new HashMap<>();
        files.put("file", filePath);
        OkHttpClientManager.getInstance().asyHttpPostFile(QN_UPLOAD_URL, params, files, null, new ApiResultCallback() {
            @Override
            public void onSuccess(Object data) {
                logUtil.d("upload success: " + data);
            }

            @Override
            public void onFailure(String code, String msg) {
                logUtil.e("upload failed: " + code + " " + msg);
            }
        });
    }
}
