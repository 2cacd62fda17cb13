package com.galnovo.common.http;

import android.text.TextUtils;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import app.http.HttpInitCallbacks;
import app.res5.UserSession;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the app's requests against the backend at UserSession.BASE_URL. Service calls go to
 * {host}appapi/?service=Service.Method with the params as query (GET) or form fields (POST); REST paths
 * are posted as JSON to {host}path. Every request carries the session's uid and token unless the
 * caller sets its own.
 */
public class HttpClient {
    private static final int TIMEOUT = 10000;
    private static volatile HttpClient sInstance;

    private OkHttpClient mOkHttpClient;
    private String mHost;

    private HttpClient() {
        // The back-door screen's choice (pref back_door_host) outlives the process; production has no back door.
        setHost(UserSession.gIsPrd || com.galnovo.common.CommonAppContext.instance == null ? 1
                : app.util2.AppPrefs.getInstance().prefs.getInt("back_door_host", 1));
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    /** Builds the OkHttp client; interceptor (may be null) sees every call. */
    public synchronized void init(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        mOkHttpClient = builder.build();
    }

    private synchronized OkHttpClient client() {
        if (mOkHttpClient == null) {
            init(HttpInitCallbacks.DEFAULT);
        }
        return mOkHttpClient;
    }

    /**
     * Picks host 1, 2 or 3 (the back-door screen's choice): host 1 is the base URL setting, hosts 2 and 3 the
     * settings app.base_url.2 and app.base_url.3 (the base URL where unset).
     */
    public void setHost(int which) {
        String base = which > 1 ? System.getProperty("app.base_url." + which, "") : "";
        if (TextUtils.isEmpty(base)) {
            base = UserSession.BASE_URL;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        mHost = base;
    }

    public String getHost() {
        return mHost;
    }

    private String serviceUrl(String serviceName) {
        return mHost + "appapi/?service=" + serviceName;
    }

    private <R extends com.lzy.okgo.request.base.Request> R withSession(R request, Object tag) {
        request.tag(tag).client(client());
        String uid = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(uid)) {
            request.params("uid", uid);
        }
        if (!TextUtils.isEmpty(token)) {
            request.params("token", token);
        }
        return request;
    }

    public GetRequest<JsonBean> get(String serviceName, String tag) {
        return withSession(new GetRequest<JsonBean>(serviceUrl(serviceName)), tag);
    }

    public PostRequest<JsonBean> post(String serviceName, String tag) {
        return withSession(new PostRequest<JsonBean>(serviceUrl(serviceName)), tag);
    }

    public GetRequest<NoArrayJsonBean> getNoArrayData(String serviceName, String tag) {
        return withSession(new GetRequest<NoArrayJsonBean>(serviceUrl(serviceName)), tag);
    }

    public PostRequest<NoArrayJsonBean> noArrayDataPost(String serviceName, String tag) {
        return withSession(new PostRequest<NoArrayJsonBean>(serviceUrl(serviceName)), tag);
    }

    /** A path outside appapi/?service= (e.g. trade/finishGoogle), form fields, NoArrayData answer. */
    public PostRequest<NoArrayJsonBean> noServiceNoArrayDataPost(String path, String tag) {
        return withSession(new PostRequest<NoArrayJsonBean>(mHost + path), tag);
    }

    /** JSON body to a REST path; the answer reads as JsonRes. */
    public PostRequest<JsonRes> postJson(String path, org.json.JSONObject json) {
        return new PostRequest<JsonRes>(mHost + path).tag(path).client(client()).upJson(withSession(json).toString());
    }

    /** JSON body to a REST path; the answer reads as JsonRef. */
    public PostRequest<JsonRef> postJsonRec(String path, org.json.JSONObject json) {
        return new PostRequest<JsonRef>(mHost + path).tag(path).client(client()).upJson(withSession(json).toString());
    }

    private static org.json.JSONObject withSession(org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        try {
            String uid = UserSession.getInstance().getUid();
            String token = UserSession.getInstance().getToken();
            if (!json.has("uid") && !TextUtils.isEmpty(uid)) {
                json.put("uid", uid);
            }
            if (!json.has("token") && !TextUtils.isEmpty(token)) {
                json.put("token", token);
            }
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    /** Cancels the queued and running calls made with this tag; they report nothing. */
    public void cancel(String tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient c = client();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
