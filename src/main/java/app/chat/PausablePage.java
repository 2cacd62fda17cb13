package app.chat;

import android.content.Context;
import android.view.ViewGroup;

import app.base.BasePage;

public abstract class PausablePage extends BasePage {
    public boolean paused;
    public boolean ready = true;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T findViewById(int id) {
        return (T) findView(id);
    }

    /** Reloads what the page shows; pages that can reload override it. */
    public void refresh() {
    }

    // 空实现，子类按需重写
    public void onPrepare() {
    }

    /** Each time the tab is shown, the page loads what it shows (BasePage.init has put it on its container). */
    @Override
    public void onShow() {
        onPrepare();
    }

    public PausablePage(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public PausablePage(Context context, ViewGroup parent, Object... args) {
        super(context, parent, args);
    }
}
