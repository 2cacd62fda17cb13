/*
 * Handles a pick in the account-type popup of AddCashAccountPage. It closes the popup, then writes
 * the chosen type back into the page: it updates the label and accountType and shows only the
 * input group for that type.
 */
package app.chat;

import android.view.View;
import android.widget.PopupWindow;

public class CashTypeClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final AddCashAccountPage page;

    @Override
    public void onClick(View v) {
        // Dismissed first, so the popup closes even when the tapped view has no tag.
        popup.dismiss();
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        // The tag is the type key the page boxed, 1, 2 or 3; typeNames turns it into the label's
        // string resource.
        int type = (int) tag;
        page.chooseTypeView.setText(page.typeNames.get(type));
        // The next confirm reads this type's inputs, and the next popup offers the other two
        // types.
        page.accountType = type;
        // Each branch shows one group and hides the other two; the visibility checks skip calls
        // that would change nothing.
        if (type == 1) {
            if (page.aliGroup.getVisibility() != View.VISIBLE) {
                page.aliGroup.setVisibility(View.VISIBLE);
            }
            if (page.wxGroup.getVisibility() == View.VISIBLE) {
                page.wxGroup.setVisibility(View.GONE);
            }
            if (page.bankGroup.getVisibility() == View.VISIBLE) {
                page.bankGroup.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            if (page.aliGroup.getVisibility() == View.VISIBLE) {
                page.aliGroup.setVisibility(View.GONE);
            }
            if (page.wxGroup.getVisibility() != View.VISIBLE) {
                page.wxGroup.setVisibility(View.VISIBLE);
            }
            if (page.bankGroup.getVisibility() == View.VISIBLE) {
                page.bankGroup.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            if (page.aliGroup.getVisibility() == View.VISIBLE) {
                page.aliGroup.setVisibility(View.GONE);
            }
            if (page.wxGroup.getVisibility() == View.VISIBLE) {
                page.wxGroup.setVisibility(View.GONE);
            }
            if (page.bankGroup.getVisibility() != View.VISIBLE) {
                page.bankGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    public CashTypeClickListener(AddCashAccountPage page, PopupWindow popup) {
        this.page = page;
        this.popup = popup;
    }
}
