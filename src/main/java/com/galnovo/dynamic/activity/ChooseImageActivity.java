/*
 * Shows the device's images in a four-column grid and hands the picked ones back through the event
 * bus. The scanner loads the images and calls back, and that callback builds the adapter, passing
 * it the "imgSelect" count. Done posts the adapter's selection as a ChooseImageEvent only when
 * something is selected, and it closes the screen in every case. When the screen is destroyed, the
 * scanner is flagged as released.
 */
package com.galnovo.dynamic.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.common.arch.AbsActivity;
import com.galnovo.dynamic.event.ChooseImageEvent;
import com.galnovo.im.bean.ChatChooseImageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ImageChooseAdapter;
import app.base.ResultCallback;
import app.call.ImageScanner;
import app.res2.R;
import app.upload2.UploadItem;

/**
 * Picks up to nine device images for a moment ("imgSelect" = how many it already has); Done posts
 * them as a ChooseImageEvent.
 */
public class ChooseImageActivity extends AbsActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public ImageChooseAdapter adapter;
    public ImageScanner imageScanner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_image;
    }

    @Override
    public void main() {
        // Defaults to 0 when the caller passes no count.
        final int selected = getIntent().getIntExtra("imgSelect", 0);
        recyclerView = findViewById(R.id.choose_image_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        findViewById(R.id.btn_choose_image_done).setOnClickListener(this);
        imageScanner = new ImageScanner();
        imageScanner.load(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                List<UploadItem> images = new ArrayList<>();
                // The scan result is cast to a list of ChatChooseImageBean, and each entry is
                // wrapped as an UploadItem on its image file.
                for (Object o : (List<?>) result) {
                    images.add(new UploadItem(((ChatChooseImageBean) o).getImageFile()));
                }
                // The empty hint shows only when the scan found no images at all.
                findViewById(R.id.choose_image_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                adapter = new ImageChooseAdapter(mContext, images, selected);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // adapter stays null until the scan has called back, so a tap on Done before then just
        // closes the screen without posting anything.
        if (adapter != null && adapter.selectedImages.size() > 0) {
            List<UploadItem> chosen = new ArrayList<>();
            for (int i = 0; i < adapter.selectedImages.size(); i++) {
                UploadItem item = adapter.selectedImages.valueAt(i);
                // Each chosen item goes out with finished cleared, whatever state it held in the
                // adapter.
                item.finished = false;
                chosen.add(item);
            }
            EventBus.getDefault().post(new ChooseImageEvent(chosen));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (imageScanner != null) {
            imageScanner.released = true;
        }
        super.onDestroy();
    }
}
