/*
 * Handles the common-words response. On code 0 with rows, it joins the array into one JSON list,
 * parses that into host.commonWords and hands it to the words adapter. It then always tells the
 * host whether any words are available.
 */
package app.chat5;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.bean.CommonWordsBean;
import com.galnovo.common.http.HttpCallback;

import java.util.Arrays;

public class WordsCallback extends HttpCallback {
    public WordsCallback(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    @Override
    public void onSuccess(int code, String message, String[] infos) {
        boolean hasWords = false;
        if (code == 0 && infos != null && infos.length > 0) {
            // Arrays.toString wraps the entries as "[a, b]", which parses as a JSON array when
            // each entry is a JSON object.
            host.commonWords = JSON.parseArray(Arrays.toString(infos), CommonWordsBean.class);
            if (host.commonWords != null && host.commonWords.size() > 0) {
                hasWords = true;
                host.wordsAdapter.setItems(host.commonWords);
            }
        }

        // Called with false on an error code, empty input or an empty parse result.
        host.updateCommonWordsVisibility(hasWords);
    }

    public final ChatRoomView host;
}
