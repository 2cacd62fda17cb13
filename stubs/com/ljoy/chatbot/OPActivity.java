// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;

/** The host of the app's chat and FAQ fragments: passes touches to the fragments' listeners and the header clicks on. */
public class OPActivity extends AppCompatActivity {
    /** Told of every touch on the screen. */
    public interface c_2 {
        void a(MotionEvent event);
    }

    public final ArrayList<c_2> c = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (c_2 listener : new ArrayList<>(c)) {
            listener.a(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onBackArrowClick(View view) {
        onBackPressed();
    }

    /** Opens the FAQ list. */
    public void onFAQListBtnClick(View view) {
        Intent intent = new Intent(this, FAQActivity.class);
        intent.putExtra("showType", 2);
        intent.putExtra("isFromOP", true);
        startActivity(intent);
    }

    /** Passes the click to the shown fragment that opens the conversation (the app's chat fragment). */
    public void onConversationShowClick(View view) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            try {
                Method m = f.getClass().getMethod("onConversationShowClick", View.class);
                m.invoke(f, view);
                return;
            } catch (NoSuchMethodException e) {
                // not the chat fragment
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
