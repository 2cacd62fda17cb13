/*
 * Tests the private album from both sides. The owner's side covers the editor's price and time,
 * the album list, and deleting a photo or a video from its page. A viewer's side covers the unlock
 * screen for someone else's 10-coin photo, where a non-VIP is sent to VIP, a VIP with coins is
 * charged, and a VIP without coins is sent to recharge. Helpers create the priced photo and open
 * the unlock screen as the profile would, and the backend is then asked for album contents or the
 * coin balance.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.welsario.WelsaRioPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.res3.ViewIds;
import testing.AppTest;
import testing.AppTestSupport;

/** My private album: a photo priced and timed in the editor (Photo.GetFee/GetTime, upload, Photo.SetPhoto), the
 *  album list (Photo.GetMyPrivate) and the photo's page, which deletes it; someone else's priced photo on the unlock
 *  screen: VIP first, then coins (Photo.BuyPhoto). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateAlbumTest extends AppTest {
    @Test
    public void videoPageDeletesTheVideo() throws Exception {
        AppTestSupport.login("15550007607");
        // The video is created on the backend for the signed-in user, so the list opened next has
        // it as row 0.
        UserListsTest.call("Video.SetVideo", "href", "album/v.mp4", "thumb", "album/v.jpg", "isprivate", "1", "coin", "10");
        PrivateAlbumActivity list = Robolectric.buildActivity(PrivateAlbumActivity.class).setup().get();
        UserListsTest.row(((com.galnovo.common.custom.CommonRefreshView) list.findViewById(ViewIds.refreshMedia)).mRecyclerView, 0)
                .itemView.performClick();
        // Tapping a video row opens AlbumVideoActivity; the test builds that activity from the
        // recorded intent.
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(AlbumVideoActivity.class.getName(), next.getComponent().getClassName());
        AlbumVideoActivity video = Robolectric.buildActivity(AlbumVideoActivity.class, next).setup().get();
        video.findViewById(ViewIds.iv_edit_video).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // delete
        // The page closes itself once the delete has finished, so the backend is checked only
        // after that.
        AppTestSupport.idleUntil(video::isFinishing, 10000);
        assertEquals(0, myAlbum().size());
    }

    /** A host's private photo at 10 coins, and what a viewer's profile lists of it (Photo.GetHomePrivate). */
    static com.galnovo.main.bean.MainMeCommonDisplayInfoBean pricedPhotoOf(JSONObject host) throws Exception {
        // The photo is created with the host's own uid and token.
        AppTestSupport.call("Photo.SetPhoto", "uid", host.getString("id"), "token", host.getString("token"),
                "thumb", "album/p.png", "isprivate", "1", "coin", "10", "time", "24");
        // UserListsTest.call runs as the signed-in user, so the caller must sign in as the viewer
        // before this call. Only the first entry is returned.
        return JSON.parseArray(UserListsTest.call("Photo.GetHomePrivate", "liveuid", host.getString("id")),
                com.galnovo.main.bean.MainMeCommonDisplayInfoBean.class).get(0);
    }

    static JSONObject me() throws Exception {
        // Returns the signed-in user's base info, which the tests read for the coin balance.
        return JSON.parseArray(UserListsTest.call("User.GetNewBaseInfo")).getJSONObject(0);
    }

    /** The unlock screen as a tap on the photo in the host's profile opens it. */
    static WelsaRioPhotoActivity openFromProfile(com.galnovo.main.bean.MainMeCommonDisplayInfoBean photo) throws Exception {
        // The profile's item listener is called directly with position 0, as a tap on the first
        // private photo would do.
        app.callback.PrivateAlbumItemListener.INSTANCE.onSelected(photo, 0);
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(WelsaRioPhotoActivity.class.getName(), next.getComponent().getClassName());
        WelsaRioPhotoActivity page = Robolectric.buildActivity(WelsaRioPhotoActivity.class, next).setup().get();
        // A visible coin area means the unlock screen opened on a priced photo.
        assertEquals(View.VISIBLE, page.findViewById(com.galnovo.main.R.id.burn_after_reading_photo_activity_coin_area).getVisibility());
        return page;
    }

    @Test
    public void nonVipTapOnPricedPhotoOpensVipPage() throws Exception {
        // The host is created before the viewer signs in, so the photo belongs to another user.
        JSONObject host = HomeListTest.onlineHost("15550007603");
        AppTestSupport.login("15550007604");
        WelsaRioPhotoActivity page = openFromProfile(pricedPhotoOf(host));
        AppTestSupport.idleUntil(() -> page.isReady, 10000); // Vip.CheckNeedVip: a non-VIP needs VIP
        // The tap on the blurred image is what asks to unlock the photo.
        page.findViewById(com.galnovo.main.R.id.burn_after_reading_photo_activity_blur_bg).performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000);
        assertEquals(VipNewActivity.class.getName(), next.getComponent().getClassName());
        // The viewer's listing of the photo reports cansee as 1.
        assertEquals(1, JSON.parseArray(UserListsTest.call("Photo.GetHomePrivate", "liveuid", host.getString("id")))
                .getJSONObject(0).getIntValue("cansee"));
    }

    @Test
    public void vipBuysPricedPhotoWithCoins() throws Exception {
        JSONObject host = HomeListTest.onlineHost("15550007605");
        JSONObject me = AppTestSupport.login("15550007606");
        SignInTest.vip(me);
        // Charge 1 is ordered and then marked paid through the Test endpoint, so the VIP viewer
        // has coins to spend.
        String order = JSON.parseObject(UserListsTest.call("Trade.CreateOrder", "charge_id", "1")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
        // The balance is read after the top-up and before the purchase, so the only change
        // afterwards is the photo's price.
        long coins = me().getLongValue("coin");
        WelsaRioPhotoActivity page = openFromProfile(pricedPhotoOf(host));
        page.findViewById(com.galnovo.main.R.id.burn_after_reading_photo_activity_blur_bg).performClick();
        AppTestSupport.idleUntil(() -> page.findViewById(com.galnovo.main.R.id.burn_after_reading_photo_activity_image_content_group)
                .getVisibility() == View.VISIBLE, 10000);
        AppTestSupport.saveScreen(page, "unlocked_photo");
        // The photo was priced at 10 coins in pricedPhotoOf. For example, a balance of 300 must
        // drop to 290.
        assertEquals(coins - 10, me().getLongValue("coin"));
    }

    @Test
    public void vipShortOfCoinsIsOfferedRecharge() throws Exception {
        // Unlike the previous test, this viewer gets VIP but no coins.
        JSONObject host = HomeListTest.onlineHost("15550007608");
        JSONObject me = AppTestSupport.login("15550007609");
        SignInTest.vip(me);
        WelsaRioPhotoActivity page = openFromProfile(pricedPhotoOf(host));
        page.findViewById(com.galnovo.main.R.id.burn_after_reading_photo_activity_blur_bg).performClick();
        Intent next = AppTestSupport.nextStartedActivity(10000); // Photo.BuyPhoto answered 1005
        assertEquals(RechargeDialogActivity.class.getName(), next.getComponent().getClassName());
        // The recharge offer opens while the image stays hidden.
        assertEquals(View.GONE, page.findViewById(com.galnovo.main.R.id.burn_after_reading_photo_activity_image_content_group)
                .getVisibility());
    }

    static JSONArray myAlbum() throws Exception {
        // Lists the signed-in user's private album on the backend.
        return JSON.parseArray(UserListsTest.call("Photo.GetMyPrivate"));
    }

    @Test
    public void pricedPhotoFromTheEditorJoinsTheAlbum() throws Exception {
        AppTestSupport.login("15550007601");
        // A PNG is written to the cache directory as the picked image.
        File photo = MePageTest.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"));
        // what ChooseMediaActivity sends for a picked image (media type 2)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAlbumActivity.class)
                .putExtra("EditAlbumType", 2).putExtra("MediaImage", photo.getAbsolutePath());
        EditAlbumActivity edit = Robolectric.buildActivity(EditAlbumActivity.class, intent).setup().get();
        LinearLayout prices = edit.findViewById(ViewIds.ll_price);
        LinearLayout times = edit.findViewById(ViewIds.ll_time);
        // The first price and time options appear once they have loaded, and they must be 10 and
        // 24.
        AppTestSupport.idleUntil(() -> "10".contentEquals(((TextView) prices.getChildAt(0)).getText())
                && "24".contentEquals(((TextView) times.getChildAt(0)).getText()), 10000);
        AppTestSupport.saveScreen(edit, "edit_album");
        times.getChildAt(1).performClick(); // 72 hours
        // Confirming uploads the photo and then opens the album list, which is why the wait is a
        // longer 15000 ms.
        edit.findViewById(ViewIds.rl_sure).performClick();
        Intent next = AppTestSupport.nextStartedActivity(15000);
        assertEquals(PrivateAlbumActivity.class.getName(), next.getComponent().getClassName());
        JSONArray album = myAlbum();
        assertEquals(1, album.size());
        // The price stays at the first option, 10, while the time was changed to the second
        // option, 72.
        assertEquals(10, album.getJSONObject(0).getIntValue("coin"));
        assertEquals(72, album.getJSONObject(0).getIntValue("duration"));

        // The list is built from the intent the editor sent, and it must show the single photo.
        PrivateAlbumActivity list = Robolectric.buildActivity(PrivateAlbumActivity.class, next).setup().get();
        AppTestSupport.idleUntil(() -> list.getAlbumAdapter() != null && list.getAlbumAdapter().getItemCount() == 1, 10000);
        AppTestSupport.saveScreen(list, "private_album");
    }

    @Test
    public void photoPageDeletesThePhoto() throws Exception {
        AppTestSupport.login("15550007602");
        // The photo is made on the backend, so the album list has it as row 0.
        UserListsTest.call("Photo.SetPhoto", "thumb", "album/a.png", "isprivate", "1", "coin", "10", "time", "24");
        PrivateAlbumActivity list = Robolectric.buildActivity(PrivateAlbumActivity.class).setup().get();
        RecyclerView.ViewHolder photo = UserListsTest.row(
                ((com.galnovo.common.custom.CommonRefreshView) list.findViewById(ViewIds.refreshMedia)).mRecyclerView, 0);
        photo.itemView.performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(AlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, next).setup().get();
        detail.findViewById(ViewIds.iv_edit).performClick();
        // Item 0 of the edit menu is delete. The page closes itself when the delete is done.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // delete
        AppTestSupport.idleUntil(detail::isFinishing, 10000);
        assertEquals(0, myAlbum().size());
    }

    @Test
    public void addPicksAPhotoFromTheDeviceLibrary() throws Exception {
        AppTestSupport.login("15550007610");
        // the device's library: a photo and a 65 s video, the photo newer
        DeviceMediaStore.install();
        android.content.ContentResolver device = RuntimeEnvironment.getApplication().getContentResolver();
        File photo = MePageTest.png(new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/photo.png"));
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(android.provider.MediaStore.MediaColumns.DATA, photo.getAbsolutePath());
        row.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // DATE_ADDED 2000 for the photo and 1000 for the video make the photo the newer of the
        // two, so it comes first in the grid.
        row.put(android.provider.MediaStore.MediaColumns.DATE_ADDED, 2000L);
        device.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/clip.mp4");
        // The clip only has to exist as a file, so 64 zero bytes are written.
        java.nio.file.Files.write(clip.toPath(), new byte[64]);
        row = new android.content.ContentValues();
        row.put(android.provider.MediaStore.MediaColumns.DATA, clip.getAbsolutePath());
        row.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4");
        row.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // 65000 ms is the 65-second length; the grid shows it as minutes and seconds.
        row.put(android.provider.MediaStore.Video.VideoColumns.DURATION, 65000L);
        row.put(android.provider.MediaStore.MediaColumns.DATE_ADDED, 1000L);
        device.insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);

        PrivateAlbumActivity list = Robolectric.buildActivity(PrivateAlbumActivity.class).setup().get();
        list.findViewById(ViewIds.iv_add_album).performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(ChooseMediaActivity.class.getName(), next.getComponent().getClassName());
        ChooseMediaActivity choose = Robolectric.buildActivity(ChooseMediaActivity.class, next).setup().get();
        RecyclerView grid = choose.findViewById(ViewIds.recyclerView);
        // Row 1 is the video, and 65000 ms is 1 minute 5 seconds, shown as "01:05".
        assertEquals("01:05", ((TextView) UserListsTest.row(grid, 1).itemView.findViewById(ViewIds.tv_duration)).getText().toString());
        AppTestSupport.saveScreen(choose, "choose_media");
        // Row 0 is the newer photo. Picking it opens the editor with media type 2 and the photo's
        // path, the same extras the editor test passes in by hand.
        UserListsTest.row(grid, 0).itemView.performClick();
        Intent edit = AppTestSupport.nextStartedActivity(5000);
        assertEquals(EditAlbumActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("EditAlbumType", 0));
        assertEquals(photo.getAbsolutePath(), edit.getStringExtra("MediaImage"));
    }
}
