package app.tabs;

import android.content.Context;
import android.database.DataSetObservable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * The adapter that supplies the indicator views and their listeners.
 */
public abstract class IndicatorAdapter {
    /**
     * The data observable.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * Get the count of data.
     *
     * @return The count.
     */
    public abstract int getCount();

    /**
     * Create indicator view.
     *
     * @param context The context.
     * @return The view.
     */
    public abstract IPagerIndicator createView(Context context);

    /**
     * Create listener for the indicator.
     *
     * @param context  The context.
     * @param position The position of the indicator.
     * @return The listener.
     */
    public abstract SelectionListener createListener(Context context, int position);
}
