/*
 * Checks the quick-phrase manage screen against the backend's phrase count. The manage screen is
 * opened with an empty phrase list; its add button starts the add screen, which saves a phrase and
 * finishes, and the backend count must grow by one. The delete button on the first row must then
 * bring the count back to where it started.
 */
package com.galnovo.im.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.CommonWordsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import testing.AppTest;
import testing.AppTestSupport;

/** Chat quick phrases: the manage screen (as the chat words panel opens it) adds and deletes phrases. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonWordsTest extends AppTest {
    /**
     * Returns the user's phrases as the backend lists them; the test compares only the size of
     * this array.
     */
    static JSONArray words(JSONObject me) throws Exception {
        return JSON.parseArray(AppTestSupport.call("Im.GetCommonWords", "uid", me.getString("id"), "token", me.getString("token")));
    }

    @Test
    public void addAndDeletePhrase() throws Exception {
        JSONObject me = AppTestSupport.login("15550007301");
        int before = words(me).size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatManageCommonWordsActivity.class)
                .putParcelableArrayListExtra("commonWordsBeanList", new ArrayList<CommonWordsBean>());
        // The add screen is started through an intent, so it is rebuilt from the intent
        // Robolectric captured.
        ChatManageCommonWordsActivity manage = Robolectric.buildActivity(ChatManageCommonWordsActivity.class, intent).setup().get();
        manage.findViewById(com.galnovo.im.R.id.btnAdd).performClick();
        Intent addIntent = AppTestSupport.nextStartedActivity(5000);
        ChatAddCommonWordsActivity add = Robolectric.buildActivity(ChatAddCommonWordsActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(app.res3.ViewIds.etCommonWords)).setText("See you soon");
        add.findViewById(app.res3.ViewIds.ivCommit).performClick();
        // The add screen finishes only once the commit has completed, so the count is read after
        // that.
        AppTestSupport.idleUntil(() -> add.isFinishing(), 10000);
        assertEquals(before + 1, words(me).size());

        // the new phrase shows on the manage screen; its delete button removes it on the backend
        RecyclerView list = manage.findViewById(com.galnovo.im.R.id.recyclerView);
        AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000);
        AppTestSupport.saveScreen(manage, "common_words_manage");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.galnovo.im.R.id.fl_delete).performClick();
        // words declares Exception, which the polled lambda cannot throw, so it is rethrown as an
        // AssertionError that fails the test.
        AppTestSupport.idleUntil(() -> {
            try {
                return words(me).size() == before;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
    }
}
