package insets;

import android.graphics.Rect;

public interface InsetsConsumer {

    /**
     * 在API 频段小于21的时候，就只能得到Rect
     * @param insets Rect
     * @return boolean, 处理状态
     */
    boolean applySystemWindowInsets19(Rect insets);

    /**
     * 在API 频段大于等于21的时候，可以得到WindowInsets
     * @param insets WindowInsets
     * @return boolean, 处理状态
     */
    boolean applySystemWindowInsets21(Object insets);
}
