/*
 * Lets the user check several scanned images and returns all of their paths to the caller. main
 * builds the same four-column grid as the single picker and fills it with a ChooseImageAdapter
 * once the ImageScanner reports a non-empty list; an empty list only shows the empty view. On
 * send, onClick collects the checked beans into the adapter's selectedPaths and returns them.
 * onDestroy cuts the scanner loose so that pending scan messages do not run after destruction.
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

import java.util.ArrayList;
import java.util.List;

import app.chat3.ChooseImageAdapter;

import app.call.ImageScanner;

import app.util2.StringResolver;
import app.util2.ToastUtil;

import app.base.ResultCallback;

public class ChooseMutiImageActivity extends AbsActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public View emptyView;
    public ChooseImageAdapter imageAdapter;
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
                List list = (List) result;
                // An empty result leaves imageAdapter null, which makes send show the "no image"
                // toast.
                if (list.size() == 0) {
                    if (emptyView.getVisibility() != View.VISIBLE) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageAdapter = new ChooseImageAdapter(mContext, list);
                    recyclerView.setAdapter(imageAdapter);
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
            // Pressing send does nothing while canClick() returns false.
            if (!canClick()) {
                return;
            }
            int tips;
            if (imageAdapter != null) {
                // The path list is cleared and rebuilt from the checked beans on every press, so
                // unchecked images drop out. For example, 3 checked beans out of 12 give a list of
                // 3 paths in list order.
                ArrayList<String> selectedPaths = imageAdapter.selectedPaths;
                if (selectedPaths != null) {
                    selectedPaths.clear();
                }
                for (ChatChooseImageBean bean : imageAdapter.images) {
                    if (bean.isChecked()) {
                        if (imageAdapter.selectedPaths == null) {
                            imageAdapter.selectedPaths = new ArrayList<>();
                        }
                        // Unlike the single picker, file existence is not checked here.
                        // getImageFile must be non-null for any checked bean.
                        imageAdapter.selectedPaths.add(bean.getImageFile().getAbsolutePath());
                    }
                }
                selectedPaths = imageAdapter.selectedPaths;
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    Intent intent = new Intent();
                    // This uses the same extra key as the single picker, but here it holds an
                    // ArrayList of Strings, so callers must read it with the matching getter.
                    intent.putStringArrayListExtra("selectedImagePath", selectedPaths);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                } else {
                    tips = StringRes.im_please_choose_image;
                }

            } else {
                tips = StringRes.im_no_image;
            }
            ToastUtil.show(StringResolver.resolve(tips));
        }
    }

    @Override
    public void onDestroy() {
        // This is the same teardown as the single picker. imageScanner is dereferenced without a
        // null check, so it depends on main having run.
        imageScanner.released = true;
        ImageScanner.ScanHandler handler = imageScanner.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.scanner = null;
        }
        imageScanner.callback = null;
        super.onDestroy();
    }
}
