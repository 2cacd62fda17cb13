/*
 * Base fragment that reads its step position from the "index" argument and holds an optional guide
 * callback.
 */
package app.match;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.guide.GuideCallback;

import org.jetbrains.annotations.Nullable;

public abstract class IndexFragment extends Fragment {
    @Nullable
    public GuideCallback callback;

    public int getIndex() {
        Bundle args = getArguments();
        // This gives 0 when there are no arguments or no "index" key. currentStep returns the same
        // value.
        return args != null ? args.getInt("index", 0) : 0;
    }

    public GuideCallback getGuideCallback() { return callback; }

    public int currentStep() { return getIndex(); }
}
