// Stand-in for Matisse's selection listener (com.zhihu.matisse.listener.OnSelectedListener; Matisse is not
// served by a registry): told the picked items as content URIs and as file paths, in the same order.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
