/*
 * Shows a list of music tracks in a RecyclerView, with position 0 using a header layout and every
 * other row a track layout, and lets the user expand one track at a time, mark a track as
 * collected, and confirm a track with a use button. Each view holder stores its adapter position
 * as a view tag, so the three shared click listeners can find the bean they act on. Expanding and
 * collapsing rows and updating the collect icon go through notifyItemChanged with a payload, so
 * only the icons and the use button are rebound. The collect listener records the bean and icon it
 * acted on in selectedBean and collectView; the server callback and the animation's repeat hook
 * both read those fields later.
 */
package com.galnovo.video.adapter;

import app.http.HttpRequestManager;
import image.glide.ImageLoader2;
import res.DrawableIds;
import res.LayoutIds;
import app.drawable.ViewIds;
import app.res5.UserSession;
import app.util2.CommonUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.video.bean.MusicBean;

import java.util.List;

public class MusicAdapter extends RefreshAdapter<MusicBean> {

    /**
     * Index of the one expanded row, or -1 when none is; kept in step with each bean's expand flag
     * by the item and use click listeners.
     */
    public int expandedPosition = -1;
    public Drawable collectedIcon;
    public Drawable uncollectedIcon;
    public Drawable playIcon;
    public Drawable pauseIcon;
    public Animation collectAnimation;
    /**
     * The bean and icon from the latest collect tap; the HTTP callback and the animation listener
     * read these later, so a newer tap replaces them.
     */
    public MusicBean selectedBean;
    public ImageView collectView;

    public MusicAdapter(Context context) {
        super(context);
        collectedIcon = context.getDrawable(DrawableIds.icon_video_music_collect_1);
        uncollectedIcon = context.getDrawable(DrawableIds.icon_video_music_collect_0);
        playIcon = context.getDrawable(DrawableIds.icon_video_music_play);
        pauseIcon = context.getDrawable(DrawableIds.icon_video_music_pause);
        // Shrinks the icon to 30% about its centre in 200 ms, then plays once in reverse, so one
        // run takes 400 ms and ends at full size.
        collectAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        collectAnimation.setDuration(200);
        collectAnimation.setRepeatCount(1);
        collectAnimation.setRepeatMode(Animation.REVERSE);
        collectAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // swap the icon while the view is shrunk, before it scales back up
                if (collectView != null && selectedBean != null) {
                    if (selectedBean.getCollect() == 1) {
                        collectView.setImageResource(DrawableIds.icon_video_music_collect_1);
                    } else {
                        collectView.setImageResource(DrawableIds.icon_video_music_collect_0);
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The first position always uses the header layout, whatever bean is there.
        if(position==0)
            return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicViewHolder(mInflater.inflate(viewType == 1 ? LayoutIds.item_music_head : LayoutIds.item_music, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position, List payloads) {
        // A null payload means a full bind; the listeners pass "payload", which skips the image
        // load and text and only refreshes the icons and the use button.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        MusicViewHolder holder = (MusicViewHolder) vh;
        MusicBean bean = this.mList.get(position);

        // The position is stored as a tag on the row and both buttons so the click listeners can
        // look up the bean without keeping a reference to the holder.
        holder.itemView.setTag(position);
        holder.collectButton.setTag(position);
        holder.useButton.setTag(position);

        if (payload == null) {
            ImageLoader2.loadUrl(mContext, bean.getImgUrl(), holder.coverImage);
            holder.titleView.setText(bean.getTitle());
            holder.authorView.setText(bean.getAuthor());
            holder.lengthView.setText(bean.getLength());
        }
        // The collect icon is set on every bind, because recycled holders may still show another
        // track's state.
        if (bean.getCollect() == 1) {
            holder.collectButton.setImageDrawable(collectedIcon);
        } else {
            holder.collectButton.setImageDrawable(uncollectedIcon);
        }
        if (bean.isExpand()) {
            holder.playButton.setImageDrawable(pauseIcon);
            // These early returns only skip setting a visibility the button already has; all other
            // work for the row is finished by this point.
            if (holder.useButton.getVisibility() == View.VISIBLE) {
                return;
            }
            holder.useButton.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setImageDrawable(playIcon);
            if (holder.useButton.getVisibility() != View.VISIBLE) {
                return;
            }
            holder.useButton.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty because all binding is done in the payload overload above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MusicViewHolder extends RecyclerView.ViewHolder {


        public ImageView coverImage;
        public TextView titleView;
        public TextView authorView;
        public TextView lengthView;
        public ImageView playButton;
        public ImageView collectButton;
        public View useButton;

        public MusicViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(ViewIds.img);
            titleView = view.findViewById(ViewIds.title);
            authorView = view.findViewById(ViewIds.author);
            lengthView = view.findViewById(ViewIds.length);
            playButton = view.findViewById(ViewIds.btn_play);
            collectButton = view.findViewById(ViewIds.btn_collect);
            useButton = view.findViewById(ViewIds.btn_use);
            // One listener object serves every holder; the row is chosen by the position tag on
            // the clicked view.
            collectButton.setOnClickListener(collectClickListener);
            useButton.setOnClickListener(useClickListener);
            view.setOnClickListener(itemClickListener);
        }


    }

    public View.OnClickListener collectClickListener=new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            if(!CommonUtils.isClickAllowed())
                return;
            Object tag= view.getTag();
            if(tag==null)
                return;
            int position=(int)tag;
            // Takes the bean from the stored position and the clicked view as the icon to animate.
            selectedBean = mList.get(position);
            collectView = (ImageView)view;
            // Same request tag as the one built below, so an earlier collect request still in flight
            // is cancelled first.
            HttpRequestManager.cancel("setMusicCollect");
            int musicid= selectedBean.getId();
            HttpCallback callback=new HttpCallback(){

                @Override
                public void onSuccess(int ret, String msg, String[] ext)
                {
                    // The collect state is read as iscollection from the JSON in the first ext
                    // string; with a non-zero ret or no ext, the bean and icon are left unchanged.
                    if(ret==0&&ext!=null&&ext.length>0)
                    {
                        JSONObject json=JSON.parseObject(ext[0]);
                        int isCollection=json.getIntValue("iscollection");
                        if(selectedBean!=null){
                            // The new state is saved before the animation starts, so the repeat
                            // hook shows the server's value and not the old one.
                            selectedBean.setCollect(isCollection);
                            if(collectView!=null&&collectAnimation!=null)
                                collectView.startAnimation(collectAnimation);
                        }
                    }
                }
            };
            // The second argument is the tag that the cancel call above uses.
            GetRequest request=HttpClient.getInstance().get("Music.SetCollection","setMusicCollect");
            request.params("uid", UserSession.getInstance().getUid());
            request.params("token", UserSession.getInstance().getToken());
            request.params("musicid",musicid);
            request.execute(callback);
        }
    };


    public View.OnClickListener useClickListener=new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            if(!CommonUtils.isClickAllowed()){
                return;
            }
            Object tag=view.getTag();
            if(tag==null)
                return;
            int pos=(int)tag;
            MusicBean bean=mList.get(pos);
            if(bean==null)
                return;
            // Collapses the row and clears expandedPosition even if it held some other index.
            bean.setExpand(false);
            notifyItemChanged(pos, "payload");
            expandedPosition = -1;
        }
        
    };
    
    public View.OnClickListener itemClickListener=new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            Object tag=view.getTag();
            if(tag==null)
                return;
            int pos=(int)tag;
            MusicBean bean=mList.get(pos);
            if(bean==null)
                return;
            // Tapping the row that is already expanded collapses it; tapping another row collapses
            // the old one first. Example: with row 2 expanded, tapping row 5 collapses row 2,
            // expands row 5 and sets expandedPosition to 5; tapping row 5 again sets it back to
            // -1.
            if(expandedPosition==pos){
                expandedPosition=-1;
                bean.setExpand(false);
                notifyItemChanged(pos, "payload");
            }else{
                // The bounds check skips a stored index that is now past the end of the list, for
                // example after the list got shorter.
                if(expandedPosition>=0&&expandedPosition<mList.size()){
                    mList.get(expandedPosition).setExpand(false);
                    notifyItemChanged(expandedPosition, "payload");
                }
                bean.setExpand(true);
                notifyItemChanged(pos, "payload");
                expandedPosition = pos;
            }
        }
    };
    
}
