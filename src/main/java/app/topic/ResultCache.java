package app.topic;

import java.util.Map;
import java.util.concurrent.Executor;

public class ResultCache {
    public final Map<String, v5.i_2<String>> cache = new p.a_2<>();
    public final Executor executor;

    public ResultCache(Executor executor) {
        this.executor = executor;
    }
}
