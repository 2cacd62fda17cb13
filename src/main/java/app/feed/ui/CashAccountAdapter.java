/*
 * Shows a list of cash accounts, each with a type icon, the account text, a radio button marking
 * the selected id and a delete button. Two shared click listeners are built once in the
 * constructor and attached to every row. They find the clicked row from the Integer position tag
 * set at bind time. Picking a different account saves its id, account text and type to AppPrefs
 * and closes the screen, while delete opens a confirmation dialog. Both listeners cast callback to
 * CashActivity, so callback must be set to that activity before clicks are handled.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.CashActivity;
import com.galnovo.main.bean.CashAccountBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.CashAccountDeleteDialog;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.util2.AppPrefs;
import app.util2.StringResolver;
import ads.IconMapper;

public class CashAccountAdapter extends RecyclerView.Adapter {
    /**
     * Rows shown; getItemCount and both click listeners index into this list.
     */
    public List<CashAccountBean> accounts = new ArrayList<>();
    public LayoutInflater inflater;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener deleteClickListener;
    public CashAccountCallback callback;
    /**
     * Id of the account whose radio button is checked, compared with equals on each bind.
     */
    public String selectedId;

    public class CashAccountViewHolder extends RecyclerView.ViewHolder {
        public TextView accountView;
        public View deleteButton;
        public ImageView iconView;
        public RadioButton radioButton;

        public CashAccountViewHolder(View itemView) {
            super(itemView);
            this.radioButton = (RadioButton) itemView.findViewById(ViewIds.radioButton);
            this.iconView = (ImageView) itemView.findViewById(ViewIds.icon);
            this.accountView = (TextView) itemView.findViewById(ViewIds.account);
            this.deleteButton = itemView.findViewById(ViewIds.btn_delete);
            // The listeners are adapter fields filled in the adapter constructor, so every holder
            // shares the same two instances and learns which row was clicked only from the view's
            // tag.
            itemView.setOnClickListener(itemClickListener);
            this.deleteButton.setOnClickListener(deleteClickListener);
        }
    }

    public interface CashAccountCallback {
    }

    public CashAccountAdapter(Context context, String cashAccountId) {
        this.selectedId = cashAccountId;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Clicks before a bind has set the tag, or while no callback is set, are ignored.
                if (tag != null && CashAccountAdapter.this.callback != null) {
                    int position = ((Integer) tag).intValue();
                    CashAccountBean cashAccount = CashAccountAdapter.this.accounts.get(position);
                    CashActivity activity = (CashActivity) CashAccountAdapter.this.callback;
                    // Store the chosen account only when it differs from the current one
                    if (!cashAccount.getId().equals(activity.cashAccountId)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("cashAccountID", cashAccount.getId());
                        map.put("cashAccount", cashAccount.getAccount());
                        map.put("cashAccountType", String.valueOf(cashAccount.getType()));
                        AppPrefs.getInstance().putStrings(map);
                    }
                    // Runs whether or not the account changed, so picking the current account just
                    // leaves the screen without writing anything.
                    activity.onBackPressed();
                }
            }
        };
        this.deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && CashAccountAdapter.this.callback != null) {
                    int position = ((Integer) tag).intValue();
                    CashAccountBean cashAccount = CashAccountAdapter.this.accounts.get(position);
                    CashActivity activity = (CashActivity) CashAccountAdapter.this.callback;
                    // The dialog callback receives the activity, the account and its row position,
                    // so the deletion work happens there.
                    DialogUitl.showSimpleDialog(activity.mContext, StringResolver.getString(StringIds.cash_delete),
                            new CashAccountDeleteDialog(activity, cashAccount, position));
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CashAccountViewHolder(this.inflater.inflate(LayoutRes.item_cash_account, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CashAccountViewHolder viewHolder = (CashAccountViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this payload overload, so all binding happens here. With no payload
        // the whole row is drawn; with any payload, for example from notifyItemChanged(pos, x),
        // only the tags and the radio state are refreshed.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        CashAccountViewHolder viewHolder = (CashAccountViewHolder) holder;
        CashAccountBean cashAccount = this.accounts.get(position);
        // Tags are reset on every bind, payload or not, because a recycled view still carries the
        // position of its previous row.
        viewHolder.itemView.setTag(Integer.valueOf(position));
        viewHolder.deleteButton.setTag(Integer.valueOf(position));
        if (payload == null) {
            ImageView imageView = viewHolder.iconView;
            int type = cashAccount.getType();
            // The account type is the key into the icon map.
            imageView.setImageResource(IconMapper.cashIcons.get(type));
            viewHolder.accountView.setText(cashAccount.getAccount());
        }
        // Checked only when the id equals selectedId, so a null selectedId leaves every row
        // unchecked.
        viewHolder.radioButton.setChecked(cashAccount.getId().equals(this.selectedId));
    }
}
