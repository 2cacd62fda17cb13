/*
 * Turns strings into styled CharSequences for chat and comment views. Bracketed emoticon keys
 * known to EmoticonUtil are drawn as square image spans, a whole string can be drawn as one icon,
 * and a comment gets its time appended with two shared style spans. Drawables load through
 * CommonAppContext.instance, which must be set before any method runs.
 */
package app.call;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.galnovo.common.CommonAppContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.DimenUtils;
import util.EmoticonUtil;

public class EmoticonSpans {
    public static final Pattern emoticonPattern;
    /**
     * Each buildCommentText call reuses this instance and the size span below; they are not
     * created per call.
     */
    private static final ForegroundColorSpan TOPIC_COLOR_SPAN = new ForegroundColorSpan(0xFFC8C8C8);
    /**
     * The true flag makes 12 a dip size, so the time text scales with screen density.
     */
    private static final AbsoluteSizeSpan TOPIC_TEXT_SIZE_SPAN = new AbsoluteSizeSpan(12, true);
    /**
     * Computed once at class load from 20 dp, and used as both width and height of every image
     * span here.
     */
    public static final int iconSize = DimenUtils.dp2px(20);

    static {
        float density = DimenUtils.density;
        // Matches a bracket pair around one or more characters from the given Unicode range or
        // word characters, e.g. [smile]. The whole match, brackets included, is the lookup key.
        emoticonPattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
    }

    /**
     * One image span covers the whole text, so its characters stay in the string but are drawn as
     * a single icon.
     */
    public static CharSequence spanWithIcon(String text, int iconRes) {
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        Context context = CommonAppContext.instance;
        Drawable drawable = context.getDrawable(iconRes);
        drawable.setBounds(0, 0, iconSize, iconSize);
        ImageSpan span = new ImageSpan(drawable);
        ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Returns the original String when no key maps to an icon, so callers get either a String or a
     * SpannableStringBuilder.
     */
    public static CharSequence replaceEmoticons(String text) {
        boolean isFind = false;
        Matcher matcher = emoticonPattern.matcher(text);
        SpannableStringBuilder ss = null;
        while (matcher.find()) {
            String emoticonKey = matcher.group();
            Integer iconId = EmoticonUtil.getIconRes(emoticonKey);
            // Keys that EmoticonUtil maps to null or 0 stay as plain text.
            if (iconId != null && iconId != 0) {
                isFind = true;
                if (ss == null) {
                    // The builder is created only at the first known key, so text without
                    // emoticons allocates none.
                    ss = new SpannableStringBuilder(text);
                }

                Context context = CommonAppContext.instance;
                        Drawable drawable = context.getDrawable(iconId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, iconSize, iconSize);
                    ImageSpan span = new ImageSpan(drawable);
                    int start = matcher.start();
                    // The span covers exactly the bracketed key: in "hi [smile]" the match starts
                    // at 3 and the span runs from 3 to 10.
                    ss.setSpan(span, start, start + emoticonKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return isFind ? ss : text;
    }

    /**
     * A comment: its text with the emoticons drawn, then its time in the small grey topic style.
     */
    public static CharSequence buildCommentText(String content, String time) {
        SpannableStringBuilder ss = new SpannableStringBuilder(replaceEmoticons(content));
        // Example: content "ok" and time "5m" give "ok 5m", with both style spans from 2 to 5,
        // covering the space and the time.
        int start = ss.length();
        ss.append(" ").append(time);
        ss.setSpan(TOPIC_COLOR_SPAN, start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(TOPIC_TEXT_SIZE_SPAN, start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
