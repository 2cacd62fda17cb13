/*
 * Holds two static lookup tables that map small integer codes to drawable resource ids. Both are
 * filled once in the static initializer, so they are ready before any caller reads them.
 */
package app.util2;

import android.util.SparseIntArray;

import app.res5.DrawableRes;

public class ResourceMaps {

  //礼物计数小图标
  public static SparseIntArray giftCountIcons = new SparseIntArray();
  //状态图标（主播在线情况）
  public static SparseIntArray userLineIcons = new SparseIntArray();

  static {
    // Keys 0 to 9 each map to the gift count icon with the same number. SparseIntArray.get(key)
    // returns 0 for any key not put here.
    giftCountIcons.put(0, DrawableRes.icon_live_gift_count_0);
    giftCountIcons.put(1, DrawableRes.icon_live_gift_count_1);
    giftCountIcons.put(2, DrawableRes.icon_live_gift_count_2);
    giftCountIcons.put(3, DrawableRes.icon_live_gift_count_3);
    giftCountIcons.put(4, DrawableRes.icon_live_gift_count_4);
    giftCountIcons.put(5, DrawableRes.icon_live_gift_count_5);
    giftCountIcons.put(6, DrawableRes.icon_live_gift_count_6);
    giftCountIcons.put(7, DrawableRes.icon_live_gift_count_7);
    giftCountIcons.put(8, DrawableRes.icon_live_gift_count_8);
    giftCountIcons.put(9, DrawableRes.icon_live_gift_count_9);

    // Codes 0 to 3 map in order to the off, disturb, chat and on line icons.
    userLineIcons.put(0, DrawableRes.o_user_line_off);
    userLineIcons.put(1, DrawableRes.o_user_line_disturb);
    userLineIcons.put(2, DrawableRes.o_user_line_chat);
    userLineIcons.put(3, DrawableRes.o_user_line_on);
  }

}
