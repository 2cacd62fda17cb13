/*
 * Base for guide pages: holds the context and model, names the page layout and binds it, and
 * builds its view holder by reflection.
 */
package com.galnovo.main.guide;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

public abstract class ItemManager<T,H extends GuideAdapter.BaseViewHolder> {
    public Context mContext;
    public T model;
    public Class<H> hClass;
    public H mHolder;

    public ItemManager(Context context,T model,Class<H> hClass) {
        this.mContext = context;
        this.model = model;
        this.hClass = hClass;
    }

    public abstract int getLayoutId();
    public abstract void bindViewHolder(H holder,int postion,int totalSize);

    public H createHolder(View itemView) {
        try {
            // The holder class needs a public constructor taking a View; any failure prints the
            // trace and returns null, leaving mHolder unchanged.
            Constructor<H> constructor = hClass.getConstructor(View.class);
            mHolder = constructor.newInstance(itemView);
            return mHolder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
