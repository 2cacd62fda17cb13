/*
 * Resets an edit item's content to a new empty list. initContent does the same by calling
 * clearContent.
 */
package app.callback;

import com.galnovo.main.bean.MyInfoEditItemInfo;

import java.util.ArrayList;

public final class MyInfoContentUtil {
    public static void clearContent(MyInfoEditItemInfo info) {
        info.setMContent(new ArrayList<>());
    }

    public static void initContent(MyInfoEditItemInfo info) { clearContent(info); }
}
