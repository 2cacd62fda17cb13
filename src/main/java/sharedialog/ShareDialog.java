/*
 * Builds the share sheet as a RecyclerView of platforms created in code, with no layout file.
 * Image beans pass their url list to a ShareTargetHolder as a StringListBean, and the adapter's
 * listener reads that holder on a tap. The platform list holds one FacebookShareImpl.
 */
package sharedialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.share.SharePlatform;
import com.galnovo.common.share.impl.FacebookShareImpl;

import java.util.Collections;

import app.model3.StringListBean;
import app.share.ShareAdapter;
import sharecontent.ImageShareBean;
import sharemodel.ShareBean;
import sharing.ShareTargetHolder;

/**
 * The share sheet: lists the share platforms, and a tap shares the bean's content there. The
 * platforms share images only, so a text or link bean leaves the tap nothing to share.
 */
public class ShareDialog extends DialogFragment {
    public final ShareBean shareBean;

    public ShareDialog() {
        // The framework recreates dialog fragments through this constructor, which leaves
        // shareBean null and the holder's target unset.
        this(null);
    }

    public ShareDialog(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        ShareTargetHolder holder = new ShareTargetHolder();
        // Any other bean, or a null one, leaves holder.target null.
        if (shareBean instanceof ImageShareBean) {
            StringListBean images = new StringListBean();
            images.mList = ((ImageShareBean) shareBean).images;
            holder.target = images;
        }
        ShareAdapter adapter = new ShareAdapter(context, new ShareTargetHolder.Listener(holder));
        // The adapter gets a one-element, unmodifiable platform list.
        adapter.platforms = Collections.<SharePlatform>singletonList(new FacebookShareImpl(requireActivity()));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }
}
