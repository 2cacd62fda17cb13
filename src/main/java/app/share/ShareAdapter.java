/*
 * Lists share platforms in a RecyclerView, one row per platform with its name and icon. Each row
 * inflates item_share and keeps its views in a ShareViewHolder. Binding attaches a
 * ShareClickListener that carries this adapter and the row's platform, and on a tap it reads the
 * listener passed to the constructor. platforms starts null and must be assigned from outside
 * before any rows appear.
 */
package app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.share.SharePlatform;

import java.util.List;

import app.res5.LayoutIds;
import app.res5.ResourceIds;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public List<SharePlatform> platforms;
    /**
     * ShareClickListener casts this to ShareTargetHolder.Listener, so the listener passed in must
     * be of that type.
     */
    public ShareListener listener;

    public ShareAdapter(Context context, ShareListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until platforms is set.
        return this.platforms != null ? this.platforms.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(LayoutIds.item_share, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareViewHolder viewHolder = (ShareViewHolder) holder;
        final SharePlatform platform = this.platforms.get(position);
        viewHolder.name.setText(platform.getName());
        viewHolder.icon.setImageDrawable(platform.getIcon());
        // A new listener is set on each bind, so a recycled row always acts on the platform it
        // currently shows.
        viewHolder.root.setOnClickListener(new ShareClickListener(this, platform));
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public LinearLayout root;

        public ShareViewHolder(View view) {
            super(view);
            // findViewById returns null if item_share lacks any of these ids.
            this.icon = (ImageView) view.findViewById(ResourceIds.iv_icon);
            this.name = (TextView) view.findViewById(ResourceIds.tv_name);
            this.root = (LinearLayout) view.findViewById(ResourceIds.item_root);
        }
    }

    /**
     * Has no methods; callers rely on the concrete type, as ShareClickListener does.
     */
    public interface ShareListener {
    }
}
