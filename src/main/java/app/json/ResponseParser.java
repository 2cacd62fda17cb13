package app.json;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Response;

public final class ResponseParser {

    public static Object parseResponse(Response response, Class cls) throws IOException {
        // Consumes the body; OkHttp lets string() be read only once per response.
        return JSON.parseObject(response.body().string(), cls);
    }
}
