package app.video.player;

import com.galnovo.video.adapter.VideoCommentAdapter;

/**
 * Comment panel of the video player; CommentReplyCallback rebinds its adapter after loading replies.
 */
public class VideoCommentPanel {

    public VideoCommentAdapter adapter;
}
