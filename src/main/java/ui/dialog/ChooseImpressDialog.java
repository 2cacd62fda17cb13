/*
 * The static tagDialog builds the tag grid, and ChooseInterestDialog calls it too with its own
 * adapter and request. onCreateDialog gives the same items list to both the adapter and the
 * loader, so the grid shows whatever the request fills in. The confirm button later reads the
 * check state back out of that list through checked. markChosen restores the earlier selection
 * each time the list is reloaded from the server.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.bean.ImpressBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.impress.ImpressChooseAdapter;
import app.res3.StringIds;

/**
 * Lets the user pick up to three impression tags offered for the given sex. The tags in
 * impressBeans start checked; confirming hands the checked ones to listener.
 */
public class ChooseImpressDialog extends AppCompatDialogFragment {

    public interface Listener {
        void updateImpressGroup(List<ImpressBean> list);
    }

    public List<ImpressBean> impressBeans;
    public Integer sex;
    public Listener listener;
    public List<ImpressBean> items = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because items is shared, the confirm callback sees the check state held in items at the
        // moment of confirming. A null listener simply drops the choice.
        return tagDialog(requireContext(), new ImpressChooseAdapter(requireContext(), items), items, "Label.GetImpressLabel", "getImpressLabel", sex, impressBeans, () -> {
            if (listener != null) {
                listener.updateImpressGroup(checked(items));
            }
        });
    }

    /**
     * The tag grid of both choosers: loads the tags of url for sex into items, checks those in
     * chosen, and runs onConfirm on the confirm button.
     */
    static Dialog tagDialog(Context context, RecyclerView.Adapter<?> adapter, List<ImpressBean> items, String url, String tag, Integer sex, List<ImpressBean> chosen, Runnable onConfirm) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        HttpClient.getInstance().get(url, tag)
                .params("sex", sex)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A nonzero code or a null info leaves items as they were, so on a failed
                        // first load the grid stays empty.
                        if (code != 0 || info == null) {
                            return;
                        }
                        items.clear();
                        // Each element of info is one JSON object string. Arrays.toString wraps
                        // them as one array, so {"id":1} and {"id":2} become [{"id":1}, {"id":2}]
                        // and parse as a list.
                        items.addAll(JSON.parseArray(Arrays.toString(info), ImpressBean.class));
                        markChosen(items, chosen);
                        adapter.notifyDataSetChanged();
                    }
                });
        return new AlertDialog.Builder(context)
                .setView(recyclerView)
                .setPositiveButton(StringIds.confirm, (dialog, which) -> onConfirm.run())
                .create();
    }

    /**
     * Every tag is unchecked first, then re-checked if some chosen tag has the same id. A null
     * chosen leaves all of them unchecked.
     */
    static void markChosen(List<ImpressBean> items, List<ImpressBean> chosen) {
        for (ImpressBean bean : items) {
            bean.setChecked(false);
            if (chosen != null) {
                for (ImpressBean c : chosen) {
                    if (c.getId() == bean.getId()) {
                        bean.setChecked(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps the order of items and returns a new list, which is empty when nothing is checked and
     * is never null.
     */
    static List<ImpressBean> checked(List<ImpressBean> items) {
        List<ImpressBean> list = new ArrayList<>();
        for (ImpressBean bean : items) {
            if (bean.isChecked()) {
                list.add(bean);
            }
        }
        return list;
    }
}
