/*
 * Drives a RecyclerView of comments on one feed post. Position 0 is a header row showing the
 * comment count. Below it, each parent comment in mList is followed by its replies, and findItemAt
 * maps every row back to its bean. getItemViewType picks one of five holder types from whether a
 * bean is a parent and whether it is a voice comment. Each holder tags its clickable views with
 * the bean, so the listeners built once in the constructor can recover it on click. Likes go
 * through a signed GET request, and the result is written back into likeTarget. Voice playback
 * state lives in voiceTarget, and expand, collapse and playback events are handed to the
 * CommentListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.custom.DrawableTextView;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.bean.DynamicCommentBean;

import java.util.List;

import app.dynamic.CurrentUserUtil;
import app.call.EmoticonSpans;
import app.res2.DrawableIds;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringResources;
import app.res2.ViewIds;
import app.res5.UserSession;
import app.chatroom.LogBuilder;
import text.TextUtil;
import app.util2.Md5Util;
import app.util2.StringResolver;
import app.util2.ToastUtil;
import image.glide.ImageLoader2;

public class CommentAdapter extends RefreshAdapter<DynamicCommentBean> {


    /**
     * TYPE_TOP is only ever returned for adapter position 0. The other four types combine parent
     * or reply with text or voice, and onCreateViewHolder maps each to a layout.
     */
    private static final int TYPE_TOP = -1;
    private static final int TYPE_PARENT = 1;
    private static final int TYPE_CHILD = 2;
    private static final int TYPE_VOICE_PARENT = 3;
    private static final int TYPE_VOICE_CHILD = 4;


    /**
     * Shared by every comment row's itemView. Taps on the current user's own comments are ignored.
     * Any other comment is passed to selectionListener with 0 as the second argument.
     */
    public View.OnClickListener commentClickListener;
    public Drawable likeIcon;
    public Drawable unlikeIcon;
    public DynamicBean dynamicBean;

    public HttpCallback likeCallback;
    /**
     * likeTarget and selectedPosition describe the comment whose like request was sent last.
     * likeClickListener sets them before the request and likeCallback reads them when the response
     * arrives. If a second like is tapped before the first reply returns, both replies are applied
     * to the second comment.
     */
    public DynamicCommentBean likeTarget;
    public int selectedPosition;
    public View.OnClickListener likeClickListener;
    public View.OnClickListener expandClickListener;
    public View.OnClickListener collapseClickListener;
    public CommentListener listener;

    /**
     * The comment whose voice clip is current, whether playing or paused, or null when none is.
     * Comparisons against it use getId(), not object identity.
     */
    public DynamicCommentBean voiceTarget;
    public View.OnClickListener voiceClickListener;
    public Drawable voicePlayingIcon;
    public Drawable voiceIdleIcon;

    /**
     * All listeners are created here once and shared by every holder, so per-row state must travel
     * through view tags and the bean fields rather than through the listeners.
     */
    public CommentAdapter(Context context, DynamicBean dynamicBean, boolean showVoiceChat) {
        super(context);
        this.dynamicBean = dynamicBean;
        this.commentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicCommentBean commentBean = (DynamicCommentBean) v.getTag();
                if (commentBean == null) {
                    return;
                }
                String uid = commentBean.getUid();
                // An empty uid is not treated as the current user, so such comments still reach
                // the selection listener.
                if (!TextUtils.isEmpty(uid) && CurrentUserUtil.isCurrentUser(uid)) {
                    return;
                }
                if (selectionListener != null) {
                    selectionListener.onSelected(commentBean, 0);
                }
            }
        };
        // The liked and unliked icons are loaded once. ParentHolder.bind picks one per row from
        // getIsLike().
        int iconId = DrawableIds.icon_dynamic_like;
        likeIcon = context.getDrawable(iconId);
        iconId = DrawableIds.icon_dynamic_unlike;
        unlikeIcon = context.getDrawable(iconId);
        // On code 0 with a non-empty result, result[0] is parsed as JSON carrying islike and nums.
        // Those values overwrite the like state of likeTarget. In every other case, including code
        // 0 with an empty result or no likeTarget, the server msg is shown as a toast.
        this.likeCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] result) {
                if (code == 0 && result != null && result.length > 0 && likeTarget != null) {
                    JSONObject obj = JSON.parseObject(result[0]);
                    int isLike = obj.getIntValue("islike");
                    String nums = obj.getString("nums");
                    if (likeTarget != null) {
                        likeTarget.setIsLike(isLike);
                        likeTarget.setLikeNum(nums);
                        // The "payload" argument makes bind skip the name, content and avatar and
                        // refresh only the like icon and count. selectedPosition is an adapter
                        // position, already offset by the header.
                        notifyItemChanged(selectedPosition, "payload");
                    }
                } else {
                    ToastUtil.showText(msg);
                }
            }
        };
        this.likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                DynamicCommentBean bean = (DynamicCommentBean) tag;
                String uid = bean.getUid();
                if (!TextUtils.isEmpty(uid) && CurrentUserUtil.isCurrentUser(uid)) {
                    ToastUtil.showTextRes(StringResources.video_comment_cannot_self);
                    return;
                }
                // getPosition() returns the adapter position stored by onBindViewHolder, so the
                // row can be redrawn later without searching.
                selectedPosition = bean.getPosition();
                likeTarget = bean;
                String commentID = bean.getId();
                HttpCallback callback = likeCallback;
                // The sign is an MD5 over the comment id and current uid in a fixed key=value
                // form. It is sent next to the same commentid and uid values plus the session
                // token.
                final String sign =
                        Md5Util.md5("commentid=" + commentID + "&uid=" +
                                UserSession.getInstance().getUid() + "&" + "");
                ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance().get(
                        "Dynamic.addCommentLike", "Dynamic.addCommentLike").params("commentid", commentID, new boolean[0])).params("uid",
                        UserSession.getInstance().getUid(),
                        new boolean[0])).params("token",
                        UserSession.getInstance().getToken(),
                        new boolean[0])).params("sign", sign, new boolean[0])).execute(callback);
            }
        };
        this.expandClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && listener != null) {
                    listener.onExpand((DynamicCommentBean) tag);
                }
            }
        };

        // Before reporting the collapse, this checks whether the clip in voiceTarget belongs to
        // one of the parent's replies. For example, if the parent has replies A and B and
        // voiceTarget is B, onVoiceStop(B) fires, voiceTarget becomes null, and then onCollapse
        // runs. If the tapped bean has no parent, or the parent has no replies, playback is left
        // alone.
        this.collapseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                DynamicCommentBean bean = (DynamicCommentBean) tag;
                if (voiceTarget != null) {
                    boolean isPlaying = false;
                    DynamicCommentBean parentBean = bean.getParentNodeBean();
                    if (parentBean != null) {
                        List<DynamicCommentBean> list = parentBean.getChildList();
                        if (list != null && list.size() > 0) {
                            for (DynamicCommentBean commentBean : list) {
                                if (voiceTarget.getId().equals(commentBean.getId())) {
                                    isPlaying = true;
                                    break;
                                }
                            }
                            if (isPlaying) {
                                if (listener != null) {
                                    listener.onVoiceStop(voiceTarget);
                                }
                                voiceTarget = null;
                            }
                        }
                    }
                }
                if (listener != null) {
                    listener.onCollapse(bean);
                }
            }
        };


        // There are three cases. If the tapped clip is the current one, it toggles between pause
        // and resume. If another clip is current, that clip is marked idle, redrawn, stopped, and
        // the tapped one starts. If no clip is current, the tapped one starts. In every case the
        // tapped row is redrawn with a payload at the end so its play icon updates.
        this.voiceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                DynamicCommentBean bean = (DynamicCommentBean) tag;
                if (voiceTarget != null) {
                    if (voiceTarget.getId().equals(bean.getId())) {
                        if (bean.isVoicePlaying()) {
                            bean.setVoicePlaying(false);
                            if (listener != null) {
                                listener.onVoicePause(voiceTarget);
                            }
                        } else {
                            bean.setVoicePlaying(true);
                            if (listener != null) {
                                listener.onVoiceResume(voiceTarget);
                            }
                        }
                    } else {
                        // The clicked view is the bubble, which is assumed to be a ViewGroup whose
                        // first child is a TextView. That TextView is handed to onVoicePlay.
                        TextView textview = (TextView) ((ViewGroup) v).getChildAt(0);
                        voiceTarget.setVoicePlaying(false);
                        // The previous clip's row is redrawn at the position stored during its
                        // last bind, so its icon returns to idle.
                        notifyItemChanged(voiceTarget.getPosition(), "payload");
                        if (listener != null) {
                            listener.onVoiceStop(voiceTarget);
                            listener.onVoicePlay(bean, textview);
                        }
                        bean.setVoicePlaying(true);
                        voiceTarget = bean;
                    }
                } else {
                    TextView textView = (TextView) ((ViewGroup) v).getChildAt(0);
                    bean.setVoicePlaying(true);
                    voiceTarget = bean;
                    if (listener != null) {
                        listener.onVoicePlay(bean, textView);
                    }
                }
                notifyItemChanged(bean.getPosition(), "payload");
            }
        };


        // Used by both voice holders to show whether a row's clip is playing, which is decided by
        // bean.isVoicePlaying() at every bind.
        this.voicePlayingIcon = context.getDrawable(DrawableResources.icon_comment_voice_1);
        this.voiceIdleIcon = context.getDrawable(DrawableResources.icon_comment_voice_0);
    }

    /**
     * Left empty because RecyclerView routes binds through the payload overload below, which does
     * all the work.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos, List payloads) {
        // Only the first payload is considered. A null payload means a full bind; any payload
        // means a partial refresh of like and voice state.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        if (vh instanceof TopHolder) {
            String cmtNum = this.dynamicBean.getComments();
            // A missing or "0" comment count clears the header. Otherwise, "12" becomes "12 "
            // followed by the localized comment label.
            if (TextUtils.isEmpty(cmtNum) || cmtNum.equals("0")) {
                ((TopHolder) vh).numsView.setText("");
                return;
            }
            ((TopHolder) vh).numsView.setText(TextUtil.newBuilder(cmtNum, " ").append(StringResolver.getString(StringResources.video_comment)).toString());
        } else {
            // The header takes position 0, so comment rows are looked up at pos - 1.
            DynamicCommentBean commentBean = findItemAt(pos - 1);

            if (commentBean != null) {
                // The adapter position is stored on the bean so the click listeners can later
                // redraw this row with notifyItemChanged.
                commentBean.setPosition(pos);
                // The voice holders extend ParentHolder and ChildHolder. These two checks
                // therefore also catch them, and the overridden bind runs for voice rows.
                if (vh instanceof ParentHolder) {
                    ((ParentHolder)vh).bind(commentBean, payload);
                } else if (vh instanceof ChildHolder) {
                    ((ChildHolder)vh).bind(commentBean, payload);
                }
            }
        }
    }

    @Override
    public void refreshData(List<DynamicCommentBean> list) {
        ((AbsDynamicActivity)mContext).onCommentsRefreshed();
        // The activity is notified before the data is replaced. The adapter's context must be an
        // AbsDynamicActivity or the cast fails.
        super.refreshData(list);
    }

    /**
     * Any type other than the first four falls through to a voice reply row.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == TYPE_TOP) {
            return new TopHolder(this.mInflater.inflate(LayoutRes.view_dynamic_top, parent, false));
        }
        if (type == TYPE_PARENT) {
            return new ParentHolder(this.mInflater.inflate(LayoutRes.item_dynamic_comment_parent, parent, false));
        }
        if (type == TYPE_CHILD) {
            return new ChildHolder(this.mInflater.inflate(LayoutRes.item_dynamic_comment_child, parent, false));
        }
        if (type == TYPE_VOICE_PARENT) {
            return new VoiceParentHolder(this.mInflater.inflate(LayoutRes.item_dynamic_comment_parent_voice, parent, false));
        } else {
            return new VoiceChildHolder(this.mInflater.inflate(LayoutRes.item_dynamic_comment_child_voice, parent, false));
        }
    }

    /**
     * Maps a flat position (not counting the top item) to a parent comment or one of its replies.
     * */
    public final DynamicCommentBean findItemAt(int pos) {
        // Walks parents in order, counting each parent and then each of its replies. For example,
        // with P0 having replies R0 and R1 and P1 having none: 0 gives P0, 1 gives R0, 2 gives R1,
        // 3 gives P1, and 4 or more gives null. Each call is linear in the number of rows.
        int count = 0;
        int size = mList.size();

        for(int i = 0; i < size; ++i) {
            DynamicCommentBean parent = mList.get(i);
            if (count == pos) {
                return parent;
            }

            ++count;
            List<DynamicCommentBean>  childList = mList.get(i).getChildList();
            if (childList != null) {
                int j = 0;

                for(int childCount = childList.size(); j < childCount; ++j) {
                    if (pos == count) {
                        return childList.get(j);
                    }
                    ++count;
                }
            }
        }
        return null;
    }


    /**
     * Scrolls to the bean's stored adapter position, then requests a payload rebind starting
     * there, with getItemCount() passed as the item count.
     */
    public void scrollAndRefresh(DynamicCommentBean bean) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(bean.getPosition());
        }
        notifyItemRangeChanged(bean.getPosition(), this.getItemCount(), "payload");
    }

    /**
     * 加1是因为有个Top
     * */
    @Override
    public int getItemCount() {
        // Counts each parent plus all of its replies. For example, two parents with 2 and 0
        // replies give 3, and the header brings the total to 4.
        int count = 0;
        int size = mList.size();
        for (int i = 0; i < size; ++i) {
            count++;
            List<DynamicCommentBean>  list = mList.get(i).getChildList();
            if (list != null) {
                count += list.size();
            }
        }
        return count + 1;
    }

    /**
     * Identical in effect to scrollAndRefresh.
     */
    public void scrollAndRefreshAll(DynamicCommentBean bean) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(bean.getPosition());
        }
        notifyItemRangeChanged(bean.getPosition(), this.getItemCount(), "payload");
    }

    @Override
    public int getItemViewType(int pos) {
        if (pos == 0) {
            return TYPE_TOP;
        }
        // A parent bean maps to a parent type and a reply maps to a child type, each split by
        // isVoice(). If no bean is found, a text reply type is used.
        DynamicCommentBean bean = findItemAt(pos - 1);
        if (bean != null) {
            boolean isParent = bean.isParentNode();
            boolean isVoice = bean.isVoice();
            return isParent ? (isVoice ? TYPE_VOICE_PARENT : TYPE_PARENT) : (isVoice ? TYPE_VOICE_CHILD : TYPE_CHILD);
        }
        return TYPE_CHILD;
    }


    /**
     * Header row holding only the comment count text.
     */
    public class TopHolder extends RecyclerView.ViewHolder {
        public TextView numsView;

        public TopHolder(View itemView) {
            super(itemView);
            numsView = (TextView) itemView.findViewById(ViewIds.tv_feed_nums);
        }
    }


    /**
     * Base for every comment row. It wires the row tap to commentClickListener and fills in name
     * and content.
     */
    public class BaseCommentHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView  contentView;

        public BaseCommentHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(ViewIds.name);
            contentView = (TextView) itemView.findViewById(ViewIds.content);
            itemView.setOnClickListener(commentClickListener);
        }

        public void bind(DynamicCommentBean bean, Object payload) {
            // The tag is reset on every bind because holders are recycled between beans.
            itemView.setTag(bean);
            // Name and content are rebuilt only on full binds. With a payload, the text already
            // shown is kept.
            if (payload == null) {
                UserBean user = bean.getUserBean();
                if (user != null) {
                    nameView.setText(user.getUserNiceName());
                }
                if (contentView != null) {
                    String content = bean.getContent();
                    if (content != null) {
                        // The content is combined with the comment's datetime into one styled text
                        // by EmoticonSpans.
                        contentView.setText(EmoticonSpans.buildCommentText(content, LogBuilder.newBuilder("").append(bean.getDatetime()).toString()));
                    }
                }
            }
        }
    }



    /**
     * Parent comment row with an avatar and a like button, whose clicks go to likeClickListener.
     */
    public class ParentHolder extends BaseCommentHolder {
        public ImageView avatarView;
        public DrawableTextView likeButton;

        public ParentHolder(View itemView) {
            super(itemView);
            likeButton = itemView.findViewById(ViewIds.btn_like);
            likeButton.setOnClickListener(likeClickListener);
            avatarView = (ImageView) itemView.findViewById(ViewIds.avatar);
        }

        public void bind(DynamicCommentBean bean, Object payload) {
            super.bind(bean, payload);
            if (payload == null) {
                UserBean user = bean.getUserBean();
                if (user != null) {
                    ImageLoader2.loadWithDefaultPlaceholder(mContext, user.getAvatar(), this.avatarView);
                }
            }

            // The like tag, icon and count are set on every bind, including payload binds, so a
            // redraw from likeCallback shows the new state.
            likeButton.setTag(bean);
            boolean liked = bean.getIsLike() == 1;
            likeButton.setTopDrawable(liked ? likeIcon : unlikeIcon);
            likeButton.setText(bean.getLikeNum());
        }
    }

    /**
     * Voice parent row. Its bubble starts and stops playback through voiceClickListener. The
     * play_gif image must hold an AnimationDrawable, or the cast in the constructor fails.
     */
    public class VoiceParentHolder extends ParentHolder {
        public TextView durationView;
        public TextView timeView;
        public ImageView playGifIcon;
        public ImageView playIcon;
        private AnimationDrawable gifDrawable;
        public View bubbleView;

        public VoiceParentHolder(View itemView) {
            super(itemView);
            durationView = (TextView) itemView.findViewById(ViewIds.voice_duration);
            timeView = (TextView) itemView.findViewById(ViewIds.time);
            playGifIcon = (ImageView) itemView.findViewById(ViewIds.play_gif);
            playIcon = (ImageView) itemView.findViewById(ViewIds.play_img);
            bubbleView = itemView.findViewById(ViewIds.bubble);
            bubbleView.setOnClickListener(voiceClickListener);
            gifDrawable = (AnimationDrawable)this.playGifIcon.getDrawable();
        }

        @Override
        public void bind(DynamicCommentBean bean, Object payload) {
            super.bind(bean, payload);
            bubbleView.setTag(bean);
            if (payload == null) {
                durationView.setText(bean.getVoiceDuration() + "");
                timeView.setText(bean.getDatetime());
            }
            // Runs on payload binds too, which is how voiceClickListener's redraws switch the
            // icon.
            playIcon.setImageDrawable(bean.isVoicePlaying() ? voicePlayingIcon : voiceIdleIcon);
        }
    }

    /**
     * Voice reply row that adds the voice bubble, duration and time to the expand and collapse
     * controls of ChildHolder.
     */
    public class VoiceChildHolder extends ChildHolder {
        public TextView durationView;
        public TextView timeView;
        public ImageView playIcon;
        public View bubbleView;

        public VoiceChildHolder(View itemView) {
            super(itemView);
            durationView = (TextView) itemView.findViewById(ViewIds.voice_duration);
            timeView = (TextView) itemView.findViewById(ViewIds.time);
            playIcon = (ImageView) itemView.findViewById(ViewIds.play_img);
            bubbleView = itemView.findViewById(ViewIds.bubble);
            bubbleView.setOnClickListener(voiceClickListener);
        }

        @Override
        public void bind(DynamicCommentBean bean, Object payload) {
            super.bind(bean, payload);
            bubbleView.setTag(bean);
            if (payload == null) {
                durationView.setText(bean.getVoiceDuration() + "");
                timeView.setText(bean.getDatetime());
            }
            playIcon.setImageDrawable(bean.isVoicePlaying() ? voicePlayingIcon : voiceIdleIcon);
        }
    }



    /**
     * Reply row. Besides the text, it may show a button group to expand or collapse the parent's
     * reply list, depending on the bean.
     */
    public class ChildHolder extends BaseCommentHolder {
        public View btnGroup;
        public View btnExpand;
        public View btnCollapse;
        public TextView  commentNumView;

        public ChildHolder(View itemView) {
            super(itemView);

            btnGroup = itemView.findViewById(ViewIds.btn_group);
            btnExpand = itemView.findViewById(ViewIds.btn_expand);
            btnCollapse = itemView.findViewById(ViewIds.btn_collapsed);
            commentNumView = (TextView) itemView.findViewById(ViewIds.comment_num);
            btnExpand.setOnClickListener(expandClickListener);
            btnCollapse.setOnClickListener(collapseClickListener);
        }

        @Override
        public void bind(DynamicCommentBean bean, Object payload) {
            super.bind(bean, payload);
            this.btnExpand.setTag(bean);
            this.btnCollapse.setTag(bean);
            DynamicCommentBean parent = bean.getParentNodeBean();
            // There are three outcomes. The expand state shows the expand button and the parent's
            // reply count. The collapse state shows the collapse button. Otherwise the whole group
            // is hidden with GONE. The unused button is made INVISIBLE, so it keeps its space
            // inside the group.
            if (bean.needShowExpand(parent)) {
                if (this.btnGroup.getVisibility() != View.VISIBLE) {
                    this.btnGroup.setVisibility(View.VISIBLE);
                }
                if (this.btnCollapse.getVisibility() == View.VISIBLE) {
                    this.btnCollapse.setVisibility(View.INVISIBLE);
                }
                if (this.btnExpand.getVisibility() != View.VISIBLE) {
                    this.btnExpand.setVisibility(View.VISIBLE);
                }
                this.commentNumView.setText(String.format(StringResolver.getString(StringResources.all_comments_replays), parent.getReplyNum()));
            } else if (bean.needShowCollapsed(parent)) {
                if (this.btnGroup.getVisibility() != View.VISIBLE) {
                    this.btnGroup.setVisibility(View.VISIBLE);
                }
                if (this.btnExpand.getVisibility() == View.VISIBLE) {
                    this.btnExpand.setVisibility(View.INVISIBLE);
                }
                if (this.btnCollapse.getVisibility() != View.VISIBLE) {
                    this.btnCollapse.setVisibility(View.VISIBLE);
                }
            } else if (this.btnGroup.getVisibility() == View.VISIBLE) {
                this.btnGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the row actions the adapter cannot complete itself: loading or hiding replies, and
     * controlling audio playback. voiceTarget is updated by the adapter, not by the listener.
     */
    public interface CommentListener {
        void onExpand(DynamicCommentBean bean);

        void onCollapse(DynamicCommentBean bean);

        /**
         * textView is the first child of the tapped voice bubble.
         */
        void onVoicePlay(DynamicCommentBean bean, TextView textView);

        void onVoiceStop(DynamicCommentBean bean);

        void onVoiceResume(DynamicCommentBean bean);

        void onVoicePause(DynamicCommentBean bean);
    }
}
