/*
 * Lets the user pick one image found by an on-device scan and returns its path to the caller. main
 * wires the cancel and send buttons, sets up a four-column vertical grid, and starts an
 * ImageScanner. The scanner's callback either shows the empty view or installs a
 * SingleChooseAdapter. onClick reads the adapter's selectedPosition to build the result. onDestroy
 * detaches the scanner so that a late scan result no longer reaches this activity.
 */
package com.galnovo.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.custom.ItemDecoration;
import com.galnovo.im.bean.ChatChooseImageBean;

import app.res.ImLayouts;
import app.res.StringRes;
import app.res.ViewIds;

import java.io.File;
import java.util.List;

import app.chat3.SingleChooseAdapter;

import app.call.ImageScanner;

import app.util2.StringResolver;
import app.util2.ToastUtil;

import app.base.ResultCallback;

public class ChatChooseImageActivity extends AbsActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public View emptyView;
    public SingleChooseAdapter adapter;
    public ImageScanner imageScanner;

    @Override
    public int getLayoutId() {
        return ImLayouts.activity_chat_choose_img;
    }

    @Override
    public void main() {
        findViewById(ViewIds.btn_cancel).setOnClickListener(this);
        findViewById(ViewIds.btn_send).setOnClickListener(this);
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 1f, 1f);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(decoration);
        emptyView = findViewById(ViewIds.no_data);
        imageScanner = new ImageScanner();
        imageScanner.load(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The result is cast to a raw List. An empty list leaves adapter null, so a later
                // send shows the "no image" toast rather than "please choose".
                List list = (List) result;
                if (list.size() == 0) {
                    if (emptyView.getVisibility() != View.VISIBLE) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter = new SingleChooseAdapter(mContext, list);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ViewIds.btn_cancel) {
            onBackPressed();

        } else if (i == ViewIds.btn_send) {
            int tips;
            if (adapter != null) {
                File imageFile = null;
                int selectedPosition = adapter.selectedPosition;
                // A value of -1 means no cell is selected. imageFile then stays null and the user
                // is asked to choose an image.
                if (selectedPosition != -1) {
                    ChatChooseImageBean bean = adapter.images.get(selectedPosition);
                    imageFile = bean.getImageFile();
                }
                // The existence check also catches a file removed after the scan. The caller
                // receives the absolute path as a single String under "selectedImagePath".
                if (imageFile != null && imageFile.exists()) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedImagePath", imageFile.getAbsolutePath());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                } else {
                    tips = StringRes.im_please_choose_image;
                }

            } else {
                // The adapter is null until the scan returns a non-empty list, so this branch
                // covers both an empty scan and a send pressed before results arrive.
                tips = StringRes.im_no_image;
            }
            ToastUtil.show(StringResolver.resolve(tips));
        }
    }

    @Override
    public void onDestroy() {
        if (imageScanner != null) {
            // released is set and every pending handler message is removed before the callback is
            // nulled, so no queued scan result runs against a destroyed activity. The anonymous
            // callback holds a reference to this activity.
            imageScanner.released = true;
            ImageScanner.ScanHandler handler = imageScanner.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.scanner = null;
            }
            imageScanner.callback = null;
        }
        super.onDestroy();
    }

}
