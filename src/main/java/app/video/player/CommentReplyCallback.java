/*
 * Handles a page of child replies fetched for a comment. On code 0 it parses the info strings as
 * VideoCommentBean objects, links each reply to the parent comment and appends them to the
 * parent's child list. It advances the parent's child page while fewer replies are held than its
 * reply count. It then scrolls the panel's RecyclerView to the comment's position and asks the
 * adapter to rebind from there with a payload.
 */
package app.video.player;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.video.adapter.VideoCommentAdapter;
import com.galnovo.video.bean.VideoCommentBean;

import java.util.Arrays;
import java.util.List;

public class CommentReplyCallback extends HttpCallback {

    public final VideoCommentPanel panel;
    public final VideoCommentBean parentComment;
    public final VideoCommentBean comment;

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            // Arrays.toString wraps the entries as "[a, b]", which parses as a JSON array only
            // because each entry is itself a JSON object string.
            String commentStr = Arrays.toString(info);
            List<VideoCommentBean> list = JSON.parseArray(commentStr, VideoCommentBean.class);
            if (list != null && list.size() != 0) {
                // The first page repeats the already shown reply, skip it
                if (parentComment.getChildPage() == 1 && list.size() > 1) {
                    // For example, five results on page 1 keep the last four; a single result is
                    // kept whole because the check needs more than one.
                    list = list.subList(1, list.size());
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    VideoCommentBean childBean = list.get(i);
                    // Each reply points back to its parent so the adapter can tie it to that
                    // comment.
                    childBean.setParentNodeBean(parentComment);
                }
                List<VideoCommentBean> parentChildList = parentComment.getChildList();
                // With no child list, the fetched replies are dropped and the list is not
                // refreshed.
                if (parentChildList != null) {
                    parentChildList.addAll(list);
                    // For example, with replyNum 10 and 6 children now held, the page goes up so
                    // the next request fetches the following page; once 10 are held it stays put.
                    if (parentChildList.size() < parentComment.getReplyNum()) {
                        parentComment.setChildPage(parentComment.getChildPage() + 1);
                    }
                    VideoCommentAdapter adapter = panel.adapter;
                    if (adapter != null) {
                        list.size();
                        RecyclerView recyclerView = adapter.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(comment.getPosition());
                        }
                        // Rebinds from the comment's position onward; the non-null payload reaches
                        // onBindViewHolder's payload list so the adapter can update rows
                        // partially.
                        adapter.notifyItemRangeChanged(comment.getPosition(), adapter.getItemCount(), "payload");
                    }
                }
            }
        }
    }

    public CommentReplyCallback(VideoCommentPanel panel, VideoCommentBean parentComment, VideoCommentBean comment) {
        super();
        this.panel = panel;
        this.parentComment = parentComment;
        this.comment = comment;
    }
}
