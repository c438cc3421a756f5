/*
 * Sends HTTP requests asynchronously through one shared OkHttp client and delivers the results to
 * an ApiResultCallback on the main thread. Each public asyHttp method builds a Request with a
 * form, multipart or JSON body and passes it to deliveryResult, which enqueues it. Replies with
 * status 200 to 206 are mapped by Gson to the caller's type or passed on as raw text, and other
 * replies are read as HttpErrorJsonBean. Every callback goes through a main-looper Handler, so
 * none runs on OkHttp's thread.
 */
package com.torlebex.jiangwoo.api.net;

import android.os.Handler;
import android.os.Looper;

import com.torlebex.jiangwoo.api.ApiResultCallback;
import com.torlebex.jiangwoo.base.model.HttpErrorJsonBean;
import com.torlebex.jiangwoo.base.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Okhttp client manager class
 */
public class OkHttpClientManager {
    /**
     * JSON is the media type for every JSON body built here, both in httpMethodBuild and in the
     * asyHttp*ByJson methods.
     */
    public static final MediaType JSON = MediaType.parse("application/json");
    public static final MediaType JSON_UTF_8 = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
    private static final MediaType MEDIA_TYPE_MUTIPART = MediaType.parse("multipart/form-data");
    /**
     * Created lazily by getInstance; the one client it holds shares cookies, cache and connection
     * settings across all requests.
     */
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    private Handler mHandler;
    private LogUtil logUtil;
    /**
     * The Gson target for non-success response bodies, built once in the constructor and reused
     * for each error reply.
     */
    private final Type errorType;

    /**
     * The outer null check skips locking once an instance exists; the inner check stops two
     * threads that both saw null from each creating a manager.
     */
    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }

        return mInstance;
    }

    private OkHttpClientManager() {
        // A null store gives an in-memory cookie store, and cookies are accepted only from the
        // server the request went to, then sent again on later requests.
        mOkHttpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        // Both timeouts are 5 seconds, and the cache holds up to 10485760 bytes (10 MiB) in a
        // "cache" folder under the system temp directory.
        mOkHttpClient.setConnectTimeout(HttpConstants.connectionTime, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(HttpConstants.readTime, TimeUnit.SECONDS);

        //set cache.
        Cache cache = new Cache(HttpConstants.cacheDirectory, HttpConstants.cacheSize);
        mOkHttpClient.setCache(cache);

        // Bound to the main looper, so every runnable posted through it runs on the UI thread
        // rather than on OkHttp's worker thread.
        mHandler = new Handler(Looper.getMainLooper());

        this.logUtil = LogUtil.getLogger(OkHttpClientManager.class);

        errorType = new TypeToken<HttpErrorJsonBean>() {
        }.getType();
    }

    /**
     * Https异步请求，Get、Post等
     *
     * @param url      请求地址
     * @param callback 回调
     */
    public void asyHttp(String url, int httpMethod, HashMap<String, String> httpHeader, Type convertFrom, ApiResultCallback callback) {
        // The header map actually carries the request parameters: httpMethodBuild turns it into a
        // form body for POST or a JSON body for DELETE and PATCH, and ignores it for GET.
        Request request = httpMethodBuild(httpMethod, url, httpHeader);
        deliveryResult(convertFrom, callback, request);
    }

    public void asyHttpObject(String url, int httpMethod, HashMap<String, Object> httpObjectHeader, Type convertFrom, ApiResultCallback callback) {
        // Same as asyHttp, but with Object values; POST form fields use each value's toString, and
        // JSON bodies serialise the values through JSONObject.
        Request request = httpMethodBuild(httpMethod, url, httpObjectHeader);
        deliveryResult(convertFrom, callback, request);
    }

    /**
     * 多个文件/参数上传
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param files    上传的文件
     * @param callback 回调
     */

    public void asyHttpPostFile(String url, HashMap<String, String> params, HashMap<String, String> files, Type convertFrom, ApiResultCallback callback) {
        // Parameters are added first as plain form parts. Each file then follows as a part whose
        // name and filename are both the map key, with the file read from the path in the map
        // value and sent as application/octet-stream.
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }

        for (String key : files.keySet()) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(files.get(key)));
            builder.addFormDataPart(key, key, fileBody);
        }

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();

        deliveryResult(convertFrom, callback, request);
    }

    public void asyHttpPostByJson(String url, String json, Type convertFrom, ApiResultCallback callback) {
        // The JSON string is sent unchanged as the body; nothing parses or validates it here.
        RequestBody body = RequestBody.create(OkHttpClientManager.JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        deliveryResult(convertFrom, callback, request);
    }

    public void asyHttpDeleteByJson(String url, String json, Type convertFrom, ApiResultCallback callback) {
        RequestBody body = RequestBody.create(OkHttpClientManager.JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .build();
        deliveryResult(convertFrom, callback, request);
    }


    public void asyHttpPatchByJson(String url, String json, Type convertFrom, ApiResultCallback callback) {
        RequestBody body = RequestBody.create(OkHttpClientManager.JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .patch(body)
                .build();
        deliveryResult(convertFrom, callback, request);
    }

    /**
     * 设置请求参数  将键值对的参数封装到Request.Builder中
     *
     * @param httpMethod  请求种类
     * @param url         请求地址
     * @param httpHeader  请求参数键值对
     * @return 封装了参数的Request
     */
    private Request httpMethodBuild(int httpMethod, String url, HashMap httpHeader) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Codes other than these four reach default, which sets neither a method nor a body, so
        // PUT, HEAD, OPTIONS and TRACE go out with the builder's default method.
        switch (httpMethod) {
            case HttpMethod.GET:
                builder.get();
                break;
            case HttpMethod.POST:
                RequestBody requestBody = getPostRequestBody(httpHeader);
                builder.post(requestBody);
                break;
            case HttpMethod.DELETE:

                // JSONObject copies the map's entries, so a key id with value "7" yields the body
                // {"id":"7"}.
                JSONObject jsonObject = new JSONObject(httpHeader);
                RequestBody requestBody_delete = RequestBody.create(OkHttpClientManager.JSON, jsonObject.toString());
                builder.delete(requestBody_delete);
                break;

            case HttpMethod.PATCH:

                JSONObject jsonObject_patch = new JSONObject(httpHeader);
                RequestBody patchBody = RequestBody.create(OkHttpClientManager.JSON, jsonObject_patch.toString());
                builder.patch(patchBody);
                break;
            default:
                break;
        }

        return builder.build();
    }

    /**
     * Input parameters
     *
     * @param httpHeader 请求参数
     * @return 表单请求体
     */
    private RequestBody getPostRequestBody(HashMap httpHeader) {
        // A null map is replaced with an empty one, so a POST without parameters sends an empty
        // form body.
        if (httpHeader == null) {
            httpHeader = new HashMap();
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        Set<Map.Entry<String, Object>> params = httpHeader.entrySet();
        for (Map.Entry<String, Object> param : params) {

            String key = param.getKey();
            Object value = param.getValue();
            // Values are converted with toString, so a key a with the Integer value 1 is encoded
            // as a=1.
            builder.add(key, value.toString());
        }
        return builder.build();
    }

    /**
     * @param httpResultCallback 请求完成时"回调"的接口
     * @param request            请求
     */
    private void deliveryResult(final Type jsonBeanType, final ApiResultCallback httpResultCallback, Request request) {
        // enqueue returns at once; OkHttp calls one of these methods on its own thread, and each
        // outcome is handed to the main thread through mHandler.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                //Error Log.
                logUtil.e(request.method(), e.toString());
                // Network failures such as a timeout report the method name joined with the
                // exception text as the code, along with a fixed retry message.
                sendFailedStringCallback(request.method() + e.toString(), "网络错误，请稍后重试:)", httpResultCallback);
            }

            @Override
            public void onResponse(final Response response) {
                try {
                    // With no callback, the response is dropped before its body is read.
                    if (response == null || httpResultCallback == null) {
                        return;
                    }

                    final int code = response.code();

                    // The body can be read only once, so it is kept in responseString and reused
                    // by both the success parse and the error parse.
                    String responseString = response.body().string();
                    Gson gson = new Gson();

                    if (isSuccess(code)) {
                        // A null target type delivers the raw body string; otherwise Gson maps the
                        // JSON to that type.
                        if (jsonBeanType != null) {
                            sendSuccessResultCallback(gson.fromJson(responseString, jsonBeanType), httpResultCallback);
                        } else {
                            sendSuccessResultCallback(responseString, httpResultCallback);
                        }
                    } else {
                        //Error Log.
                        logUtil.e(response.body().toString());
                        try {
                            // If parsing the error body throws, the HTTP status alone becomes the
                            // code, so a 500 status with an HTML page reports "500".
                            HttpErrorJsonBean errorJson = gson.fromJson(responseString, errorType);
                            sendFailedStringCallback(errorJson, httpResultCallback);
                        } catch (Exception e) {
                            logUtil.e(e.toString());
                            sendFailedStringCallback(code + "", "网络错误，请稍后重试:)", httpResultCallback);
                        }
                    }
                } catch (Exception e) {
                    //Error Log.
                    logUtil.e(e.toString());
                    // Any other exception while reading or mapping the response, including a Gson
                    // mismatch on a success body, ends here with the exception text in the code.
                    sendFailedStringCallback("Response Error: " + e.toString(), "网络错误，请稍后重试:)", httpResultCallback);
                }
            }
        });
    }

    /**
     * 用于跨线程通信，即在子线程中运行的需要在主线程中执行的任务，通过该函数发起一次"回调"
     *
     * @param data              错误信息
     * @param httpResultCallback 请求完成时"回调"的接口
     */
    private void sendFailedStringCallback(final String errorCode, final String data, final ApiResultCallback httpResultCallback) {
        // The runnable runs on the main thread; the null check is needed because onFailure posts
        // without checking the callback first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (httpResultCallback != null) {
                    httpResultCallback.onFailure(errorCode, data);
                }
            }
        });
    }

    private void sendSuccessResultCallback(final Object object, final ApiResultCallback httpResultCallback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (httpResultCallback != null) {
                    httpResultCallback.onSuccess(object);
                }
            }
        });
    }

    private void sendFailedStringCallback(final HttpErrorJsonBean httpErrorJsonBean, final ApiResultCallback httpResultCallback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (httpResultCallback != null) {
                    // These defaults apply when no bean was parsed, for example when Gson returns
                    // null for an empty body.
                    String errorMsg = "服务器错误";
                    String errorCode = "404";
                    if (httpErrorJsonBean != null) {
                        // error_message takes priority over error, and the code is getError_code
                        // turned into text by string concatenation.
                        if (httpErrorJsonBean.getError_message() != null) {
                            errorMsg = httpErrorJsonBean.getError_message();
                        } else if (httpErrorJsonBean.getError() != null) {
                            errorMsg = httpErrorJsonBean.getError();
                        }

                        errorCode = httpErrorJsonBean.getError_code() + "";
                    }
                    httpResultCallback.onFailure(errorCode, errorMsg);
                }
            }
        });
    }


    //判断请求是否成功
    private boolean isSuccess(int code) {
        // Only statuses 200 through 206 count as success; a 304 or any 4xx or 5xx status goes to
        // the error parse.
        return (200 == code) || (201 == code) || (202 == code) || (203 == code) || (204 == code) || (205 == code) || (206 == code);
    }
}
