/*
 * Maps online-status and cash-out-method codes to drawable ids through two static tables filled
 * once at class load; only the status table has a lookup method here.
 */
package ads;

import android.util.SparseIntArray;

import app.res.DrawableIds;

public class IconMapper {
    // 在线状态 -> 图标
    public static SparseIntArray statusIcons;
    // 提现方式 -> 图标
    public static SparseIntArray cashIcons;

    static {
        (IconMapper.statusIcons = new SparseIntArray()).put(0, DrawableIds.o_main_line_off);
        IconMapper.statusIcons.put(1, DrawableIds.o_main_line_not_disturb);
        IconMapper.statusIcons.put(2, DrawableIds.o_main_line_chat_ing);
        IconMapper.statusIcons.put(3, DrawableIds.o_main_line_on);
        (IconMapper.cashIcons = new SparseIntArray()).put(1, DrawableIds.icon_cash_ali);
        IconMapper.cashIcons.put(2, DrawableIds.icon_cash_wx);
        IconMapper.cashIcons.put(3, DrawableIds.icon_cash_bank);
    }

    public static int getIconRes(final int status) {
        // SparseIntArray.get returns 0 for a code outside 0 to 3, so an unknown status yields 0
        // instead of a drawable id.
        return IconMapper.statusIcons.get(status);
    }
}
