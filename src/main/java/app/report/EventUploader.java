/*
 * Posts queued events to EventTracker.uploadUrl as JSON over the OkHttp client that
 * EventTracker.init installs, and keeps failed batches for later. A non-empty list is posted as
 * one JSON array. If that post fails, the array body joins lostEvents, which is mirrored to shared
 * preferences under lost_data and, on the first failure, merged with what was stored there before.
 * An empty list instead resends one stored body and drops it after an HTTP 200. FlushWorker calls
 * upload every cycle, so stored batches are retried one per cycle with an empty queue.
 */
package app.report;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.prefs.SpUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EventUploader  implements EventSink {
    public OkHttpClient httpClient;
    public CopyOnWriteArraySet<String> lostEvents;
    public boolean retryMode = false;

    /**
     * Joins the strings with commas inside brackets and does no escaping, so each element must
     * already be valid JSON for the body to form a JSON array.
     */
    public void upload(List<String> eventJsonList) {
        if (!eventJsonList.isEmpty()) {
            StringBuilder body = new StringBuilder("[");
            for (int i = 0; i < eventJsonList.size(); ++i) {
                body.append(i != eventJsonList.size() - 1 ? eventJsonList.get(i) + "," : eventJsonList.get(i));
            }
            body.append("]");
            final Request request = new Request.Builder()
                    .url(EventTracker.uploadUrl)
                    .post(
                            RequestBody.create(
                                    MediaType.parse("application/json; charset=utf-8"),
                                    body.toString()
                            )
                    )
                    .build();
            // Only transport failures reach onFailure. A response with an error status goes to
            // onResponse, which just closes it, so that batch is not kept.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    // 上报失败，存储到SP中
                    if (retryMode) {
                        // Once in retry mode, a body is kept only while the set holds at most 300
                        // entries, which caps it at 301. Before retry mode, the first failed body
                        // is always kept.
                        if (lostEvents.size() <= 300) {
                            lostEvents.add(body.toString());
                        }
                    } else {
                        lostEvents.add(body.toString());
                    }
                    // The first failure switches to retry mode, merges the previously stored
                    // lost_data set into memory and writes the combined set back. Later failures
                    // just rewrite the stored set.
                    if (!retryMode) {
                        retryMode = true;
                        // 从sp中获取之前上报失败的数据
                        if (EventTracker.context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).contains("lost_data")) {
                            Set<String> events = (Set<String>) SpUtils.get(EventTracker.context,
                                    "lost_data", new HashSet<String>()
                            );
                            if (events != null && !events.isEmpty()) {
                                lostEvents.addAll(events);
                            }
                        }
                        SpUtils.put(EventTracker.context,"lost_data",lostEvents);
                    } else {
                        SpUtils.put(EventTracker.context,"lost_data", lostEvents);
                    }
                }
                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    response.close();
                }
            });
        } else {
            // 处理历史异常数据
            Iterator<String> iterator = lostEvents.iterator();
            if (!iterator.hasNext()) {
                return;
            }
            // Only the first body in iteration order is resent per call; it goes out as is because
            // it is already a complete JSON array.
            String first = iterator.next();
            final Request request = new Request.Builder()
                    .url(EventTracker.uploadUrl)
                    .post(
                            RequestBody.create(
                                    MediaType.parse("application/json; charset=utf-8"),
                                    first
                            )
                    )
                    .build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    //after upload successfully, remove the data
                    response.close();
                    // Only status 200 removes the body. Any other status, or a failure, leaves it
                    // to be sent again on a later empty cycle. Reading code() after close() still
                    // works because the status line is already parsed.
                    if (response.code() == 200) {
                        lostEvents.remove(first);
                        SpUtils.put(EventTracker.context,"lost_data", lostEvents);
                    }
                }
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                }
            });
        }

    }
}
