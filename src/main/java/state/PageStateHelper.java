package state;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.galnovo.common.custom.FloatingLightView;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating-heart layer of a page: the light views that float up over the page's root view.
 * They are added to container on demand and reused once idle (see MatchLoveClickListener).
 */
public class PageStateHelper {
    public final Context context;
    public final ViewGroup container;
    public final List<FloatingLightView> lightViews = new ArrayList<>();
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public PageStateHelper(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }
}
