/*
 * Opens a full-screen FeedCommentDialog for the post whose comment view was clicked. The post
 * comes from the view's tag and is passed as the "commentFeed" parcelable argument. Nothing
 * happens without the adapter's actionListener, which must be a DynamicFeed whose context is an
 * AbsDynamicActivity.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;

import java.util.Objects;

import app.chat.DynamicFeed;
import app.dialog2.FeedCommentDialog;
import app.res3.StyleRes;

public class FeedCommentClickListener implements View.OnClickListener {
    public FeedCommentClickListener(DynamicFeedAdapter adapter) {
      super();
      host = adapter;
   }

    @Override
   public void onClick(View view) {
      DynamicBean dynamicBean = (DynamicBean)view.getTag();
      if(host.actionListener != null) {
            // Event type 19 is reported with an empty source before the dialog opens.
            CommentTracker.report("", 19);
            final DynamicFeed feed = (DynamicFeed)host.actionListener;
            Objects.requireNonNull(feed);
            FeedCommentDialog dialog = new FeedCommentDialog();
            Bundle arg = new Bundle();
            arg.putParcelable("commentFeed", dynamicBean);
            dialog.setArguments(arg);
            dialog.setStyle(0,  StyleRes.Dialog_FullScreen);
            dialog.show(((AbsDynamicActivity) feed.mContext).getSupportFragmentManager(), "feed");
      }
   }

    public final DynamicFeedAdapter host;
}
