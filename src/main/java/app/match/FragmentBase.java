package app.match;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public abstract class FragmentBase extends Fragment {

    /**
     * Callback receiving a non-null string.
     */
    public interface RankingTypeSwitchListener {
        void onResult(@NotNull String str);
    }

    /**
     * Subclasses re-fetch their content here.
     */
    public abstract void reload();
}
