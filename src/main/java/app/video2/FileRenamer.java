/*
 * Names Luban's compressed image files after their source path.
 */
package app.video2;

import com.galnovo.video.activity.VideoPublishActivity;

import top.zibin.luban.OnRenameListener;

public class FileRenamer implements OnRenameListener {

    public FileRenamer(VideoPublishActivity activity) {
    }

    @Override
    public String rename(String content) {
        // Keeps the text after the last slash, or the whole string when there is none because
        // lastIndexOf gives -1, then replaces each .jpg; for example /d/pic.jpg becomes pic_c.jpg.
        return content.substring(content.lastIndexOf("/") + 1).replace(".jpg", "_c.jpg");
    }
}
