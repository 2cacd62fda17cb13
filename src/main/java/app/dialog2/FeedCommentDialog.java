/*
 * Bottom sheet that lists the comments of one feed item, passed in under "commentFeed", loading
 * them page by page through CommentApi into a CommonRefreshView, and opening a CommentInputDialog
 * for new comments or replies. onCreateDialog builds everything: it sizes the sheet, registers
 * with EventBus, and installs a DataHelper whose adapter callbacks drive voice playback and reply
 * expand or collapse. Voice clips are cached under UserSession.voiceDir by the MD5 of their link,
 * downloaded when missing, and played with a one-second countdown. voiceDuration, remainingSeconds
 * and durationView are shared by the timer, the player's end listener and the adapter callbacks.
 * onDestroy unregisters from EventBus and releases the player and timer.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galnovo.common.adapter.RefreshAdapter;
import com.galnovo.common.custom.CommonRefreshView;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.recycleview.XLinearLayoutManager;
import com.galnovo.dynamic.activity.AbsDynamicCommentActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import com.galnovo.dynamic.bean.DynamicCommentBean;
import com.galnovo.dynamic.event.DynamicCommentEvent;
import com.galnovo.im.utils.VoiceMediaPlayerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.FacePagerAdapter;
import app.adapter.CommentAdapter;
import app.base.SelectionListener;
import app.callback2.CommentApi;
import app.chat5.FacePageChangeListener;
import app.chatres.ChatLayoutRes;
import app.chatres.ChatViewIds;
import app.config.AppConfig;
import app.res5.UserSession;
import app.dynamic.TextViewUtil;
import app.dynamic.voice2.CommentInputDialog;
import org.greenrobot.eventbus.EventBus;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.text.StringConcat;
import app.util2.FileDownloader;
import app.util2.Md5Util;

public class FeedCommentDialog extends BottomSheetDialogFragment {

    /**
     * The emoji panel is built on the first showInput and reused afterwards; faceHeight is its
     * measured height, handed to every input dialog under "videoFaceHeight".
     */
    public View faceView;
    public int faceHeight;

    /**
     * This is shown in place of refreshView when processData yields zero comments, and hidden
     * again when comments arrive.
     */
    public RelativeLayout emptyLayout;

    public FileDownloader voiceDownloader;
    public VoiceMediaPlayerUtil voicePlayer;
    /**
     * This holds the clip length in seconds, parsed from the comment. remainingSeconds counts down
     * from it once per second and is set back to it when playback ends, is stopped, or the count
     * reaches zero.
     */
    public int voiceDuration;
    public int remainingSeconds;
    /**
     * This is the text view of the row whose clip is playing; each countdown step writes
     * remainingSeconds into it.
     */
    public TextView durationView;
    /**
     * The handler is created lazily in playVoice. Every tick uses message what 0, so
     * removeMessages(0) cancels the pending tick and freezes the countdown.
     */
    public Handler timerHandler;

    // 数据
    public FragmentActivity activity;
    public CommonRefreshView refreshView;
    public CommentAdapter commentAdapter;
    /**
     * These ids come from the DynamicBean argument. While dynamicId is empty, loadData sends no
     * request, and a reply selection is ignored unless both ids are present.
     */
    public String dynamicId;
    public String dynamicUid;
    public DynamicBean dynamicBean;
    /**
     * This holds the most recently opened input dialog; each showInput call replaces it with a new
     * instance.
     */
    public CommentInputDialog inputFragment;

    /**
     * Opens a fresh input dialog. commentBean is the comment being replied to, or null for a
     * top-level comment, and videoOpenFace is passed through in the bundle. The emoji panel is
     * inflated and wired only when faceView is still null.
     */
    public void showInput(boolean videoOpenFace, String dynamicId, String dynamicUid, DynamicCommentBean commentBean) {
        if (faceView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            faceView = inflater.inflate(ChatLayoutRes.view_chat_face, null);
            // A measure spec of 0 means UNSPECIFIED with size 0, so the detached panel reports its
            // natural height, which is captured here before it is ever shown.
            faceView.measure(0, 0);
            faceHeight = faceView.getMeasuredHeight();
            faceView.findViewById(ChatViewIds.btn_send).setOnClickListener(new ActionClickListener(this));
            RadioGroup radioGroup = (RadioGroup) faceView.findViewById(ChatViewIds.radio_group);
            ViewPager viewPager = (ViewPager) faceView.findViewById(ChatViewIds.viewPager);
            // Keeps up to ten pages on each side of the current one alive, so emoji pages are not
            // rebuilt while swiping.
            viewPager.setOffscreenPageLimit(10);
            FacePagerAdapter mFacePagerAdapter = new FacePagerAdapter(getContext(), new ForwardingListener(this));
            viewPager.setAdapter(mFacePagerAdapter);
            viewPager.addOnPageChangeListener(new FacePageChangeListener(this, radioGroup));
            int size = mFacePagerAdapter.getCount();
            for (int i = 0; i < size; i++) {
                RadioButton radioButton = (RadioButton) inflater.inflate(ChatLayoutRes.view_chat_indicator, radioGroup, false);
                // Indicator i gets id 10000 + i, so the third page's button is 10002. Only the
                // first is checked, to match the pager's starting page 0.
                radioButton.setId(i + 10000);
                if (i == 0) {
                    radioButton.setChecked(true);
                }
                radioGroup.addView(radioButton);
            }
        }

        // The target ids are set as fields, while the mode flag, face height and reply target
        // travel in the arguments bundle.
        CommentInputDialog inputFragment = new CommentInputDialog();
        inputFragment.dynamicId = dynamicId;
        inputFragment.toUid = dynamicUid;
        Bundle bundle = new Bundle();
        bundle.putBoolean("videoOpenFace", videoOpenFace);
        bundle.putInt("videoFaceHeight", faceHeight);
        bundle.putParcelable("videoCommnetBean", commentBean);
        inputFragment.setArguments(bundle);
        this.inputFragment = inputFragment;
        inputFragment.listener = new ListenerImpl();
        inputFragment.show(getFragmentManager(), "VideoInputDialogFragment");
    }

    /**
     * Plays a local clip and starts the countdown. It is called directly for a clip already in the
     * cache, or by VoiceDownloadCallback once a download completes. The handler and the player are
     * each created once and then reused.
     */
    public final void playVoice(File voiceFile) {
        if (timerHandler == null) {
            // The no-argument Handler binds to the looper of the thread that first calls
            // playVoice.
            timerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The count is decremented before the check. With voiceDuration 3 the view
                    // shows 3 at start, then 2 and 1; the third tick reaches 0, schedules nothing
                    // further, and resets remainingSeconds to 3 without touching the view.
                    --remainingSeconds;
                    if (remainingSeconds > 0) {
                        if (timerHandler != null) {
                            timerHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                        if (durationView != null) {
                            TextViewUtil.appendAndSet(new StringBuilder(), remainingSeconds, "", durationView);
                        }
                    } else {
                        remainingSeconds = voiceDuration;
                    }
                }
            };
        }
        if (voicePlayer == null) {
            voicePlayer = new VoiceMediaPlayerUtil(getContext());
            // When playback finishes, this restores the full duration in the view and drops any
            // pending tick, so the countdown does not run past the end of the audio.
            voicePlayer.onPlayEndListener = new VoiceMediaPlayerUtil.OnPlayEndListener() {
                @Override
                public void onPlayEnd() {
                    remainingSeconds = voiceDuration;
                    if (durationView != null) {
                        TextViewUtil.appendAndSet(new StringBuilder(), remainingSeconds, "", durationView);
                    }
                    if (timerHandler != null) {
                        timerHandler.removeMessages(0);
                    }
                }
            };
        }
        voicePlayer.play(voiceFile.getAbsolutePath());
        // The first tick is scheduled one second out while the view shows the full duration
        // immediately, so the count starts at the clip length.
        if (timerHandler != null) {
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
        if (durationView != null) {
            TextViewUtil.appendAndSet(new StringBuilder(), voiceDuration, "", durationView);
        }
    }

    /**
     * Delivered on the main thread. It reveals the list, stores the comment count string on the
     * adapter's feed bean, and rebinds only position 0 with a payload instead of rebinding every
     * row. processData posts this same event after each page load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicComment(DynamicCommentEvent event) {
        refreshView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (commentAdapter != null) {
            String comments = event.getComments();
            commentAdapter.dynamicBean.setComments(comments);
            commentAdapter.notifyItemChanged(0, "payload");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet is created at 67% of the screen height, for example 1340 px on a 2000 px tall
        // display.
        super.onCreate(savedInstanceState);
        // 获取BottomSheetDialog
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        final View view = View.inflate(getContext(), LayoutRes.dialog_feed_comment, null);
        dialog.setContentView(view);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 设置窗口高度为屏幕高度的67%
        params.height = (int) (metrics.heightPixels * 0.67);
        view.setLayoutParams(params);

        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // 获取Context
        activity = getActivity();
        // The hosting activity gets a back-reference to this sheet when it is an
        // AbsDynamicCommentActivity.
        if (activity instanceof AbsDynamicCommentActivity) {
            ((AbsDynamicCommentActivity) activity).commentDialog = this;
        }
        // 其余参数通过getArguments方法获取
        Bundle bundle = getArguments();
        // getArguments() must be non-null here. If "commentFeed" is missing, dynamicId stays null
        // and no comments are ever requested.
        Parcelable parcelable = bundle.getParcelable("commentFeed");// Feed
        if (parcelable != null) {
            dynamicBean = (DynamicBean) parcelable;
            dynamicId = dynamicBean.getId();
            dynamicUid = dynamicBean.getUid();
        }

        refreshView = view.findViewById(ViewIds.feed_view);
        emptyLayout = view.findViewById(ViewIds.rl_comment_empty);
        // 点击事件
        view.findViewById(ViewIds.btn_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInput(true, dynamicId, dynamicUid, null);
            }
        });
        view.findViewById(ViewIds.input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInput(false, dynamicId, dynamicUid, null);
            }
        });

        // 设置评论列表
        refreshView.setLayoutManager(new XLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The refresh view pulls the adapter, the page loading and the response parsing from this
        // helper.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<DynamicCommentBean>() {
            @Override
            public RefreshAdapter<DynamicCommentBean> getAdapter() {
                // The adapter is built on the first request and reused. It returns null while the
                // fragment has no context.
                if (commentAdapter == null) {
                    if (getContext() == null) {
                        return null;
                    }
                    commentAdapter = new CommentAdapter(getContext(), dynamicBean, false);
                    commentAdapter.selectionListener = new SelectionListener() {
                        @Override
                        public void onSelected(Object o, int position) {
                            DynamicCommentBean bean = (DynamicCommentBean) o;
                            // A tapped comment opens a reply input only when both feed ids are
                            // known.
                            if (TextUtils.isEmpty(dynamicId) || TextUtils.isEmpty(dynamicUid)) {
                                return;
                            }
                            showInput(false, dynamicId, dynamicUid, bean);
                        }
                    };
                    commentAdapter.listener = new CommentAdapter.CommentListener() {
                        @Override
                        public void onVoiceStop(DynamicCommentBean bean) {
                            if (voicePlayer != null) {
                                voicePlayer.stop();
                            }
                            if (timerHandler != null) {
                                timerHandler.removeMessages(0);
                            }
                            remainingSeconds = voiceDuration;
                            if (durationView != null) {
                                TextViewUtil.appendAndSet(new StringBuilder(), remainingSeconds, "", durationView);
                            }
                        }

                        @Override
                        public void onVoiceResume(DynamicCommentBean bean) {
                            // The pending tick is rescheduled without resetting remainingSeconds,
                            // so after a pause the count continues from where it stopped.
                            if (bean == null || !bean.isVoice()) {
                                return;
                            }
                            String voiceLink = bean.getVoiceLink();
                            if (voicePlayer != null) {
                                if (voicePlayer.isPaused()) {
                                    voicePlayer.resume();
                                } else {
                                    voicePlayer.play(voiceLink);
                                }
                                if (timerHandler != null) {
                                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                                }
                            }
                        }

                        @Override
                        public void onVoicePlay(DynamicCommentBean bean, TextView durationView) {
                            if (!bean.isVoice()) {
                                return;
                            }
                            voiceDuration = Integer.parseInt(bean.getVoiceDuration());
                            remainingSeconds = voiceDuration;
                            FeedCommentDialog.this.durationView = durationView;
                            String voiceLink = bean.getVoiceLink();
                            if (TextUtils.isEmpty(voiceLink)) {
                                return;
                            }
                            // 本地已缓存则直接播放，否则先下载
                            String fileName = Md5Util.md5(voiceLink);
                            String voiceDir = UserSession.voiceDir;
                            String path = StringConcat.append(new StringBuilder(), voiceDir, fileName);
                            File voiceFile = new File(path);
                            if (voiceFile.exists()) {
                                playVoice(voiceFile);
                            } else {
                                // The downloader is created once. The callback plays the saved
                                // file through playVoice when the download succeeds.
                                if (voiceDownloader == null) {
                                    voiceDownloader = new FileDownloader();
                                }
                                voiceDownloader.download("voice", voiceDir, fileName, voiceLink,
                                        new VoiceDownloadCallback(FeedCommentDialog.this));
                            }
                        }

                        @Override
                        public void onVoicePause(DynamicCommentBean bean) {
                            if (voicePlayer != null && voicePlayer.playing) {
                                voicePlayer.pause();
                            }
                            if (timerHandler != null) {
                                timerHandler.removeMessages(0);
                            }
                        }

                        @Override
                        public void onCollapse(DynamicCommentBean commentBean) {
                            DynamicCommentBean nodeBean = commentBean.getParentNodeBean();
                            if (nodeBean == null) {
                                return;
                            }
                            List<DynamicCommentBean> childList = nodeBean.getChildList();
                            DynamicCommentBean firstBean = childList.get(0);
                            int collapseCount = childList.size();
                            nodeBean.removeChild();
                            nodeBean.setChildPage(1);
                            if (commentAdapter != null) {
                                commentAdapter.scrollAndRefreshAll(firstBean);
                            }
                        }

                        @Override
                        public void onExpand(DynamicCommentBean commentBean) {
                            final DynamicCommentBean nodeBean = commentBean.getParentNodeBean(); // 父级回复
                            if (nodeBean == null) {
                                return;
                            }

                            CommentApi.loadChildren(nodeBean.getId(), commentBean.getId(), nodeBean.getChildPage(), new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    // Only code 0 with at least one info entry is handled; info[0]
                                    // is a JSON object whose "lists" field holds the replies.
                                    if (code == 0 && info != null && info.length > 0) {
                                        JSONObject obj = JSON.parseObject(info[0]);
                                        List<DynamicCommentBean> list = JSON.parseArray(obj.getString("lists"), DynamicCommentBean.class);
                                        if (list == null || list.size() == 0) {
                                            return;
                                        }
                                        for (DynamicCommentBean bean : list) {
                                            bean.setParentNodeBean(nodeBean);
                                        }

                                        List<DynamicCommentBean> nodeChildList = nodeBean.getChildList();
                                        if(null != nodeChildList){
                                            nodeChildList.addAll(list);
                                            if(commentAdapter != null){
                                                commentAdapter.scrollAndRefresh(commentBean);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    };
                }
                return commentAdapter;
            }

            @Override
            public void loadData(final int p, final HttpCallback callback) {
                // With an empty dynamicId no request is made and the callback is never invoked.
                if (!TextUtils.isEmpty(dynamicId)) {
                    CommentApi.loadComments(dynamicId, p, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Each result is forwarded only while the activity is still alive, so
                            // nothing updates the list of a finishing screen.
                            if (activity != null && !activity.isFinishing()) {
                                callback.onSuccess(code, msg, info);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            if (activity != null && !activity.isFinishing()) {
                                callback.onError(error);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (activity != null && !activity.isFinishing()) {
                                callback.onFinish();
                            }
                        }
                    });
                }
            }

            @Override
            public List<DynamicCommentBean> processData(String[] info) {
                List<DynamicCommentBean> list = new ArrayList<>();
                if (info != null && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String comments = obj.getString("comments");
                    EventBus.getDefault().post(new DynamicCommentEvent(dynamicId, comments));
                    list = JSON.parseArray(obj.getString("commentlist"), DynamicCommentBean.class);
                    for (DynamicCommentBean commentBean : list) {
                        if (commentBean == null) {
                            continue;
                        }
                        commentBean.setParentNode(true);
                    }
                }
                // An empty page, including a missing info array, swaps the list for the empty
                // layout. Any items swap it back.
                if (list.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else if (list.size() > 0) {
                    refreshView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                return list;
            }

            @Override
            public void onRefreshSuccess(List<DynamicCommentBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<DynamicCommentBean> loadItemList, int loadItemCount) {
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        if (refreshView != null) {
            // Starts the first page load once the helper is installed.
            refreshView.initData();
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
        }
    }

    /** The input dialog's listener: gives the input the sheet it belongs to (its comment list and input). */
    public class ListenerImpl implements CommentInputDialog.CommentDialogListener {
        public final FeedCommentDialog outer = FeedCommentDialog.this;
    }
}
