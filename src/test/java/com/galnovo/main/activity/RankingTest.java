/*
 * Checks that the rich list ranks a user by what they spent. A spender pays for an order and sends
 * a gift to a host through the backend, then a third account opens RankingActivity. The test
 * switches from the charm list to the rich list with the type button and waits for the
 * RankingFragment's first place. It then checks that first place shows the spender's nickname and
 * the expected coin amount.
 */
package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.match.RankingFragment;
import testing.AppTest;
import testing.AppTestSupport;

/** The rankings: the charm list first, then the rich list (Home.consumeList) from the type switch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankingTest extends AppTest {
    /** Another phone user, signed in on another device. */
    static JSONObject other(String mobile) throws Exception {
        // Signed in on the backend only; the app session is left for the viewer's login.
        return AppTestSupport.signIn(mobile);
    }

    @Test
    public void richListShowsTheBiggestSpender() throws Exception {
        JSONObject spender = other("3105550150");
        JSONObject host = other("3105550151");
        // An order is created for charge_id 5 and marked paid through a test endpoint before the
        // spender sends gift 8 to the host.
        String order = JSON.parseObject(AppTestSupport.call("Trade.CreateOrder", "uid", spender.getString("id"), "token", spender.getString("token"), "charge_id", "5")).getString("order_id");
        AppTestSupport.call("Test.MarkOrderPaid", "order_id", order);
        AppTestSupport.call("Live.SendGift", "uid", spender.getString("id"), "token", spender.getString("token"), "touid", host.getString("id"), "giftid", "8", "giftcount", "1");
        // A third account views the rankings, so neither ranked user is the viewer.
        AppTestSupport.login("3105550152");

        // as the home page's ranking icon starts it
        RankingActivity page = Robolectric.buildActivity(RankingActivity.class, new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class)).setup().get();
        // The activity first shows the charm list in rank_fragment, and its tv_type button
        // switches to the rich list.
        Fragment charm = page.getSupportFragmentManager().findFragmentById(R.id.rank_fragment);
        charm.requireView().findViewById(R.id.tv_type).performClick();
        // The switch is complete once the current fragment is a RankingFragment with a view and a
        // non-empty first-place name.
        AppTestSupport.idleUntil(() -> page.getCurrentFragment() instanceof RankingFragment && page.getCurrentFragment().getView() != null
                && ((TextView) page.getCurrentFragment().requireView().findViewById(R.id.tvNumOneName)).getText().length() > 0, 10000);
        AppTestSupport.saveScreen(page, "ranking_rich");
        TextView first = page.getCurrentFragment().requireView().findViewById(R.id.tvNumOneName);
        // First place must be the spender by user_nicename, with the coin value shown exactly as
        // 5200.
        assertEquals(spender.getString("user_nicename"), first.getText().toString());
        assertEquals("5200", ((TextView) page.getCurrentFragment().requireView().findViewById(R.id.tvNumOneCoin)).getText().toString());
    }
}
