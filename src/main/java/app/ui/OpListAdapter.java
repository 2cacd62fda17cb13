/*
 * Lists search results as cards. The constructor runs the keyword through
 * SourceSelector(2).searchList once, and getView binds each ItemDetail into a recycled row through
 * a ViewHolder. For each item, name is the card title and title holds epoch milliseconds shown as
 * a yyyy-MM-dd date. subtitle is an image URL loaded with memory and disk caching, and author goes
 * to OpLogTask when the card is tapped. A null item list gives a count of 0.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import garrimex.ui.OpListFragment;
import garrimex.ui.OpLogTask;

import app.model.ItemDetail;
import app.source.SourceSelector;
import app.chat.util.MessageUtils;
import app.chat.util.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OpListAdapter extends BaseAdapter {
    public Context context;
    public OpListFragment listener;
    public List<ItemDetail> items = null;

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return (long) i;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<ItemDetail> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Holds the row's child views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public LinearLayout layout;
        public TextView title;
        public TextView date;
        public ImageView image;
    }

    @Override // android.widget.Adapter
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (this.items == null) {
            return null;
        }
        ViewHolder viewHolder;
        // Only a fresh row is inflated and looked up; a recycled row brings its holder back
        // through getTag.
        if (view == null) {
            ViewHolder newHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(ResourceUtils.getLayoutId(this.context, "garrimex_op_list_item_layout"), (ViewGroup) null);
            newHolder.layout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(view.getContext(), "id", "garrimex_ll_op_listview_item"));
            newHolder.title = (TextView) view.findViewById(ResourceUtils.getResourceId(view.getContext(), "id", "garrimex_elva_card_title"));
            newHolder.date = (TextView) view.findViewById(ResourceUtils.getResourceId(view.getContext(), "id", "garrimex_elva_card_date"));
            newHolder.image = (ImageView) view.findViewById(ResourceUtils.getResourceId(view.getContext(), "id", "garrimex_elva_card_img"));
            view.setTag(newHolder);
            viewHolder = newHolder;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.title.setText(this.items.get(i).name);
        // Long.parseLong needs a numeric string, so a non-numeric title throws. SimpleDateFormat
        // uses the default time zone, so 86400000 shows as 1970-01-02 in UTC. A blank title clears
        // the date so a recycled row does not keep the previous item's.
        if (!MessageUtils.isBlank(this.items.get(i).title)) {
            viewHolder.date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(this.items.get(i).title))));
        } else {
            viewHolder.date.setText("");
        }
        String imageUrl = this.items.get(i).subtitle;
        // A row with an image URL starts a cached load into its ImageView; exceptions from
        // starting the load are only printed.
        if (!MessageUtils.isBlank(this.items.get(i).subtitle)) {
            if (!TextUtils.isEmpty(imageUrl)) {
                try {
                    ImageLoader.getInstance().displayImage(imageUrl, viewHolder.image, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build(), (ImageLoadingListener) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!MessageUtils.isBlank(this.items.get(i).title)) {
                TextView dateView = viewHolder.date;
                Date date = new Date(Long.parseLong(this.items.get(i).title));
                dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        } else {
            // Before init the loader has no tasks, and cancelDisplayTask would throw.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.image);
            }
            // Clearing the drawable keeps a recycled row from showing the previous item's picture.
            viewHolder.image.setImageDrawable(null);
        }
        // A new listener is set on every bind so it captures the current position i, not the one
        // the recycled row first showed.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                OpListAdapter adapter = OpListAdapter.this;
                OpListFragment opListFragment = adapter.listener;
                if (opListFragment != null) {
                    String author = adapter.items.get(i).author;
                    // A detached fragment has no activity, so the tap is dropped; otherwise
                    // OpLogTask runs on the UI thread with the item's author.
                    if (opListFragment.getActivity() != null) {
                        opListFragment.getActivity().runOnUiThread(new OpLogTask(opListFragment, author));
                    }
                }
            }
        });
        return view;
    }

    public OpListAdapter(Context context, String keyword, OpListFragment opListFragment) {
        this.context = context;
        this.listener = opListFragment;
        // The search runs once here; items keeps whatever it returns, and a null result is counted
        // as 0 rows.
        this.items = new SourceSelector(2).searchList(keyword);
    }
}
