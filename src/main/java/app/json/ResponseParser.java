package app.json;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Response;

public final class ResponseParser {

    /**
     * Null when the body can't be read; a body that isn't JSON of cls throws fastjson's JSONException.
     */
    public static <T> T parseResponse(Response response, Class<T> cls) {
        // Consumes the body; OkHttp lets string() be read only once per response.
        try {
            return JSON.parseObject(response.body().string(), cls);
        } catch (IOException e) {
            return null;
        }
    }
}
