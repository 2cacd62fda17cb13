/*
 * Shows one profile wall entry full screen and offers replace or delete actions for it. main()
 * reads the entry from the launching intent and builds a video player or a photo page in the
 * container, registering this activity as its listener so that onMoreClick handles its more-action
 * callback. onMoreClick builds the action list, and the chosen item either opens an image or video
 * chooser to replace this entry or asks for confirmation before deleting. The wall field is set in
 * main() and read by every later action.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.text.TextUtils;

import app.chat.FeedVideoPlayerView;
import app.chat.ImageLoadCallback;
import app.chat.PhotoDetailPage;
import app.callback.WallDeleteListener;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.StringResolver;

import com.aliyun.player.source.UrlSource;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.bean.WallBean;

import java.util.ArrayList;
import java.util.List;

import image.glide.ImageLoader2;

/**
 * 个人资料动态详情页
 */
@Deprecated
public class MyWallDetailActivity extends AbsActivity implements PhotoDetailPage.PhotoMoreListener, FeedVideoPlayerView.MoreActionHandler {
    public static final int DEFAULT_ACTION = 0;

    /**
     * Null until main() reads it; onMoreClick and its item callback do nothing that needs it while
     * it is null.
     */
    public WallBean wall;
    /**
     * The number of images on the wall, used only to decide whether deleting is offered.
     */
    public int wallImageSize;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_empty;
    }

    @Override
    public void main() {
        Intent intent = getIntent();
        wall = intent.getParcelableExtra("wallBean");
        // Without an entry the empty layout stays as it is and no view or listener is created.
        if (wall == null) return;

        // Defaults to 1 when the extra is absent, which hides the delete action.
        wallImageSize = intent.getIntExtra("wallImageSize", 1);
        if (intent.getBooleanExtra("wallIsVideo", false)) {
            FeedVideoPlayerView playerView = new FeedVideoPlayerView(mContext,
                    findViewById(ViewIds.container),
                    wall.getHref(),
                    wall.getThumb()
            );
            playerView.moreActionHandler = this;
            playerView.attach();
            playerView.init();
            // The thumbnail loads asynchronously, and ImageLoadCallback receives the drawable for
            // the player.
            if (!TextUtils.isEmpty(playerView.thumbUrl)) {
                ImageLoader2.loadDrawable(playerView.context, playerView.thumbUrl, new ImageLoadCallback(playerView));
            }
            if (!TextUtils.isEmpty(playerView.videoUrl)) {
                // The Aliyun player gets the URL as a UrlSource and is prepared and started at
                // once; any failure is printed and leaves the video unplayed, while the activity
                // stays open.
                try {
                    UrlSource source = new UrlSource();
                    source.setUri(playerView.videoUrl);
                    playerView.player.setDataSource(source);
                    playerView.player.prepare();
                    playerView.player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The thumbnail is the image shown, so a photo entry needs no separate full-size URL.
            PhotoDetailPage detailPage = new PhotoDetailPage(
                    mContext,
                    findViewById(ViewIds.container),
                    wall.getThumb(),
                    true
            );
            detailPage.moreListener = this;
            detailPage.attach();
            detailPage.init();
        }
    }

    @Override
    public void onMoreClick() {
        if (wall == null) return;
        // The list holds string resource ids, which serve both as dialog labels and as the tags
        // passed back on click. Example: wallImageSize 1 gives two items (replace image, replace
        // video), and 3 adds delete as a third item.
        List<Integer> actions = new ArrayList<>();
        actions.add(StringIds.wall_replace_img);
        actions.add(StringIds.wall_replace_video);
        if (wallImageSize > 1) {
            actions.add(StringIds.delete);
        }
        // The callback compares the tag with the same StringIds values that were added above.
        DialogUitl.showItemsDialog(mContext, actions.toArray(new Integer[actions.size()]), true,
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String alertDialog, int tag) {
                        if (tag == StringIds.wall_replace_img) {
                            if (wall != null) {
                                Intent intent = new Intent(mContext, MyWallChooseImageActivity.class);
                                // Action 1 together with wallOldId tells the chooser which
                                // existing entry to replace.
                                intent.putExtra("wallAction", 1);
                                intent.putExtra("wallOldId", wall.getId());
                                mContext.startActivity(intent);
                            }
                        } else if (tag == StringIds.wall_replace_video) {
                            if (wall != null) {
                                Intent intent = new Intent(mContext, MyWallChooseVideoActivity.class);
                                intent.putExtra("wallAction", 1);
                                intent.putExtra("wallOldId", wall.getId());
                                mContext.startActivity(intent);
                            }
                        } else if (tag == StringIds.delete) {
                            // Deletion waits for the user to confirm, and WallDeleteListener
                            // receives this activity to act on.
                            DialogUitl.showConfirmDialog(mContext, StringResolver.getString(StringIds.wall_delete_tip),
                                    new WallDeleteListener(MyWallDetailActivity.this));
                        }
                    }
                });
    }

}
