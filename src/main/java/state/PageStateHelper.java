package state;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the floating heart views of the match host page: they are added to container and reused
 * once idle, all animating with one interpolator.
 */
public class PageStateHelper {
    public final Context context;
    public final ViewGroup container;
    public final List<View> lightViews = new ArrayList<>();
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public PageStateHelper(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }
}
