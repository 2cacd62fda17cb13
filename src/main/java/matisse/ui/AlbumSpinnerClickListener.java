/*
 * Opens the album dropdown with its height set from the album count, capped at six rows.
 */
package matisse.ui;

import android.view.View;

import com.galnovo.matisse.internal.ui.widget.AlbumsSpinner;

import app.ids.DimenIds;

public class AlbumSpinnerClickListener implements View.OnClickListener {

    public final AlbumsSpinner spinner;

    public AlbumSpinnerClickListener(AlbumsSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        int itemHeight = v.getResources().getDimensionPixelSize(DimenIds.album_item_height);
        int height;
        // The height is one item height per album, up to six: 10 albums give six rows, 4 give
        // four, and none give zero height.
        if (spinner.adapter.getCount() > 6) {
            height = itemHeight * 6;
        } else {
            height = itemHeight * spinner.adapter.getCount();
        }
        spinner.listPopupWindow.setHeight(height);
        spinner.listPopupWindow.show();
    }
}
