/*
 * Posts a moment as one user, then signs in as a second user and walks the report form. The form
 * has a reason list, a footer row holding the note field and submit button, a toast when no reason
 * is picked and a thank-you toast after a full submit. find is the depth-first text search each
 * step uses to reach the visible reason rows.
 */
package com.galnovo.dynamic.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.AppTestSupport;

/** Reporting another user's moment: the report page as the moment's menu opens it (DynamicMenuListener: only the
 *  dynamic id), its reasons (Dynamic.getReport) and the submit (Dynamic.setReport). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicReportTest extends AppTest {
    /**
     * Returns the signed-in user's JSON record; the moment must belong to someone other than the
     * user who later reports it.
     */
    static JSONObject otherUser(String mobile) throws Exception {
        return AppTestSupport.signIn(mobile);
    }

    /**
     * The intent carries only dynamicId; setup() takes the activity through create, start and
     * resume before it is returned.
     */
    static DynamicReportActivity open(String dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicReportActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        return Robolectric.buildActivity(DynamicReportActivity.class, intent).setup().get();
    }

    /**
     * Returns the first TextView whose text equals the string exactly and that isShown, searching
     * children in order, or null; isShown also rejects a view hidden through any ancestor.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void reportAMomentWithAReasonAndANote() throws Exception {
        JSONObject other = otherUser("5550178001");
        String dynamic = AppTestSupport.postMoment(other, "Cheap followers here");
        AppTestSupport.login("5550178002");
        DynamicReportActivity report = open(dynamic);
        View root = report.getWindow().getDecorView();
        // The reason rows load from the server, so the screen is ready only once a visible "Fraud"
        // label exists.
        AppTestSupport.idleUntil(() -> find(root, "Fraud") != null, 10000);
        // the submit without a reason only asks for one
        RecyclerView list = report.findViewById(com.galnovo.main.R.id.recyclerView);
        // The note field and submit button live in the adapter's last item, so the test waits
        // until the layout manager has laid out that position.
        AppTestSupport.idleUntil(() -> list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1) != null, 5000);
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        footer.findViewById(com.galnovo.main.R.id.btn_report).performClick();
        // No reason has been picked yet, so this click only ends in the reason-required toast.
        assertEquals(report.getString(com.galnovo.main.R.string.video_report_tip_3), ShadowToast.getTextOfLatestToast());

        ((View) find(root, "Fraud").getParent()).performClick();
        ((EditText) footer.findViewById(com.galnovo.main.R.id.edit)).setText("asks for money");
        // Now a reason row is selected and a note is typed; the activity finishing is the sign
        // that the submit was answered.
        footer.findViewById(com.galnovo.main.R.id.btn_report).performClick();
        AppTestSupport.idleUntil(report::isFinishing, 10000);
        assertEquals("Thank you, your report has been received", ShadowToast.getTextOfLatestToast());
    }
}
