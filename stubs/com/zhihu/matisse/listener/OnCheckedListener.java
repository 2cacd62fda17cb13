// Stand-in for Matisse's "original image" check listener (com.zhihu.matisse.listener.OnCheckedListener;
// Matisse is not served by a registry): told the new checked state.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
