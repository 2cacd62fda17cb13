/*
 * Sends the delete request for one video by id, tagged deleteVideo. The server's answer is left
 * wholly to the caller's callback.
 */
package video;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;

/**
 * Requests on the user's own private-album videos.
 */
public class VideoApi {

    public static void deleteVideo(String videoId, HttpCallback callback) {
        HttpClient.getInstance().get("Video.DelVideo", "deleteVideo")
                .params("videoid", videoId)
                .execute(callback);
    }
}
