package chat.evaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.Availability;

/**
 * A panel shown over the call screen once a call ends (the rating form): its layout is inflated into the
 * parent on show() and removed on dismiss(). While shown it takes the Back key (isAvailable).
 */
public abstract class BaseChatView implements Availability {
    public final Context mContext;
    public final ViewGroup parentView;
    public View rootView;

    public BaseChatView(Context context, ViewGroup parentView) {
        this.mContext = context;
        this.parentView = parentView;
    }

    public abstract int getLayoutId();

    public Context getContext() {
        return mContext;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void show() {
        if (rootView == null) {
            rootView = LayoutInflater.from(mContext).inflate(getLayoutId(), parentView, false);
        }
        if (rootView.getParent() == null) {
            parentView.addView(rootView);
            onViewAttached();
        }
    }

    public void dismiss() {
        cancelPendingRequest();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** The layout is in the parent; views can be bound. */
    public void onViewAttached() {
    }

    /** @return true when the panel handled Back */
    public boolean onBackPressed() {
        return false;
    }

    public void cancelPendingRequest() {
    }

    @Override
    public boolean isAvailable() {
        return rootView != null && rootView.getParent() != null && onBackPressed();
    }
}
