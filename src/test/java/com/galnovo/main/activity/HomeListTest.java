package com.galnovo.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.chat.MainHomePage;
import app.match.MatchListFragment;
import testing.AppTestSupport;

/** The home tab's list of hosts (Home.GetNewHot), as MainActivity shows it to a man, and opening a host from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeListTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.backend();
    }

    @Before
    public void host() {
        AppTestSupport.host();
    }

    /** A certified host, online, signed in on another device. */
    static JSONObject onlineHost(String mobile) throws Exception {
        JSONObject h = ProfileTest.otherUser(mobile);
        AppTestSupport.call("Test.ReviewAuth", "touid", h.getString("id"), "pass", "1");
        AppTestSupport.call("Test.SetOnline", "touid", h.getString("id"), "online", "3");
        return h;
    }

    @Test
    public void hostListOpensUserHome() throws Exception {
        JSONObject host = onlineHost("15550007301");
        MainActivity main = MainScreenTest.startMain("15550007302");
        MainHomePage home = (MainHomePage) main.getFragmentList()[main.mainIndex];
        AppTestSupport.idleUntil(() -> home.pagerAdapter != null && home.pagerAdapter.getCount() > 0
                && ((MatchListFragment) home.pagerAdapter.getFragment(0)).adapter != null, 15000);
        MatchListFragment list = (MatchListFragment) home.pagerAdapter.getFragment(0);
        AppTestSupport.idleUntil(() -> position(list, host.getString("id")) >= 0, 15000);
        AppTestSupport.saveScreen(main, "home_list");
        int pos = position(list, host.getString("id"));
        RecyclerView rv = list.refreshView.mRecyclerView;
        rv.scrollToPosition(pos);
        AppTestSupport.idleUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null, 5000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertEquals("Nora301", ((TextView) holder.itemView.findViewById(app.res3.ViewIds.name_tv)).getText().toString());
        holder.itemView.performClick();
        Intent next = AppTestSupport.nextStartedActivity(5000);
        assertEquals(UserHomeActivityV3.class.getName(), next.getComponent().getClassName());
        assertEquals(host.getString("id"), next.getStringExtra("toUid"));
    }

    static int position(MatchListFragment list, String id) {
        for (int i = 0; i < list.adapter.mList.size(); i++) if (id.equals(list.adapter.mList.get(i).getId())) return i;
        return -1;
    }
}
