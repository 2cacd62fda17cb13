package res;

/** Drawable resource ids, taken from R so that they match the linked resources. */
public final class DrawableIds {
    public static final int icon_video_music_collect_0 = R.mipmap.icon_video_music_collect_0;
    public static final int icon_video_music_collect_1 = R.mipmap.icon_video_music_collect_1;
    public static final int icon_video_music_pause = R.mipmap.icon_video_music_pause;
    public static final int icon_video_music_play = R.mipmap.icon_video_music_play;
}
