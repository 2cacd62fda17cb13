package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A page built from getLayoutId inside a parent view. The constructor hands its extra arguments to
 * setArgs and inflates the layout; init binds the views, attach and detach add it to the parent
 * and take it out again.
 */
public abstract class BasePage {

    public Context context;
    public ViewGroup parentView;
    public View contentView;

    public BasePage(Context context, ViewGroup parent, Object... args) {
        this.context = context;
        this.parentView = parent;
        setArgs(args);
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    public void setArgs(Object... args) {
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /** Puts the page on its parent (see attach), as the tab pagers expect, and sets it up. */
    public void init() {
        attach();
        initView();
    }

    public void loadData() {
    }

    public void attach() {
        if (parentView != null && contentView.getParent() == null) {
            parentView.addView(contentView);
        }
    }

    public void detach() {
        ViewParent parent = contentView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(contentView);
        }
    }

    /** Puts the page on its parent (see attach) and tells it it is shown. */
    public void show() {
        attach();
        onShow();
    }

    /** Takes the page off its parent (see attach) and tells it it is hidden. */
    public void hide() {
        detach();
        onHide();
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void reset() {
    }

    public void onDestroy() {
    }

    public void release() {
        onDestroy();
    }
}
