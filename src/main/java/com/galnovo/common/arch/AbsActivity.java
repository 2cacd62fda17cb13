package com.galnovo.common.arch;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: sets the layout from getLayoutId, then runs main.
 */
public abstract class AbsActivity extends AppCompatActivity {

    public Context mContext;

    public abstract int getLayoutId();

    public void main() {
    }

    /** False for a second tap within 500 ms of the last allowed one. */
    public boolean canClick() {
        return app.util2.CommonUtils.isClickAllowed();
    }

    /** A white status bar with dark icons when true. */
    public boolean isStatusBarWhite() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isStatusBarWhite()) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutId());
        main();
    }
}
