package com.galnovo.matisse.internal.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import matisse.ui.AlbumSpinnerClickListener;

/**
 * The album chooser of the media picker: a click on the anchor opens a popup list of the albums.
 */
public class AlbumsSpinner {
    public final ListPopupWindow listPopupWindow;
    public final ListAdapter adapter;

    public AlbumsSpinner(Context context, View anchor, ListAdapter adapter) {
        this.adapter = adapter;
        listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setModal(true);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(anchor);
        anchor.setOnClickListener(new AlbumSpinnerClickListener(this));
    }
}
