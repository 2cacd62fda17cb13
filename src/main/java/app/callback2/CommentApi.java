package app.callback2;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;

import app.res5.UserSession;

/** The comment lists of a moment: top comments (Dynamic.getComments) and replies (Dynamic.getReplys). */
public final class CommentApi {
    private CommentApi() {
    }

    /** Page p of the moment's top comments: info[0] = {comments, commentlist}. */
    public static void loadComments(String dynamicId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Dynamic.getComments", "Dynamic.getComments")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("dynamicid", dynamicId)
                .params("p", p)
                .execute(callback);
    }

    /** Replies to commentId after the reply lastId: info[0] = {lists}. */
    public static void loadChildren(String commentId, String lastId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Dynamic.getReplys", "Dynamic.getReplys")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("commentid", commentId)
                .params("last_replyid", lastId)
                .params("p", p)
                .execute(callback);
    }
}
