/*
 * Click handler for one row: it stores its position as the adapter's selected position and hands
 * its bean and position to the adapter's listener when one is set.
 */
package com.galnovo.main.adapter;

import android.view.View;

import com.galnovo.main.bean.MatchRecordBean;

// 点击监听类
public class MatchRecordClickListener implements View.OnClickListener {
    public final MatchRecordAdapter adapter;
    public final int position;
    public final MatchRecordBean.MatchUserBean bean;

    public MatchRecordClickListener(MatchRecordAdapter adapter, int position, MatchRecordBean.MatchUserBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        if (adapter.listener != null) {
            adapter.listener.onItemClick(bean, position);
        }
        // Redraws every row, since this handler does not know which row was selected before.
        adapter.notifyDataSetChanged(); // 刷新UI
    }
}
