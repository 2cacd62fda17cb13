package app.match;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public abstract class FragmentBase extends Fragment {

    /**
     * Callback receiving the ranking type being switched away from.
     */
    public interface RankingTypeSwitchListener {
        void onResult(@NotNull String str);
    }

    /**
     * Subclasses re-fetch their content here.
     */
    public abstract void reload();
}
