/*
 * Finds the status bar height in pixels once and caches it in statusBarHeight, where -1 means not
 * computed yet. When PermissionConstants.isMiuiRom is true, the public android dimen resource is
 * used. Otherwise the resource id is read by reflection from the internal dimen class, and the
 * result is then zeroed for large screens or replaced by a 25 dp fallback.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class StatusBarHeight {

  public static int statusBarHeight = -1;

  public static int getStatusBarHeight(Context context) {
    if (statusBarHeight == -1){
      int identifier;
      // The identifier is assigned inside the condition, so the lookup runs only on that ROM; an
      // id of 0 (resource not found) falls through to the reflection path.
      if (PermissionConstants.isMiuiRom()
          && (identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android")) > 0){
        statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
      } else {
        Field field = null;

        Object dimens = null;
        try {
          // A failure here leaves dimens and field null, which skips the reflective read; the 25
          // dp fallback then applies.
          Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
          dimens = dimenClass.newInstance();

          String[] boards = PermissionConstants.romBoards;
          String board = Build.BOARD;
          boolean musicOS = false;
          if (board != null) {
            for (String item : boards) {
              if (board.equals(item)) {
                musicOS = true;
                break;
              }
            }
          }

          // When the board is listed in romBoards or romProperty contains the checked substring,
          // the large variant is tried first. If that field is missing, field stays null and the
          // standard field is used.
          if (musicOS || (!TextUtils.isEmpty(PermissionConstants.romProperty)  && PermissionConstants.romProperty.contains("flyme"))) {
            try {
              field = dimenClass.getField("status_bar_height_large");
            } catch (Throwable e) {
              e.printStackTrace();
            }
          }
          if (field == null) {
            field = dimenClass.getField("status_bar_height");
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }

        if (field != null && dimens != null) {
          try {
            // The field holds a resource id. It is read through its string form and then resolved
            // to pixels.
            int key = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(key);
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }

        // The large-screen check is computed on the first call and cached in PermissionConstants.
        boolean isLargeScreen;
        if (PermissionConstants.largeScreenChecked){
          isLargeScreen = PermissionConstants.largeScreen;
        } else {
          isLargeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
          PermissionConstants.largeScreen = isLargeScreen;
          PermissionConstants.largeScreenChecked = true;
        }
        // On a large screen, a height above 25 dp becomes 0; a height still at -1 or 0 becomes 25
        // dp. Because 0 differs from -1, a result of 0 is cached and returned by later calls.
        if (isLargeScreen && statusBarHeight > DensityUtils.dp2px(context, 25)){
          statusBarHeight = 0;
        } else if (statusBarHeight <= 0){
          statusBarHeight = DensityUtils.dp2px(context, 25);
        }
      }
    }
    return statusBarHeight;
  }
}
