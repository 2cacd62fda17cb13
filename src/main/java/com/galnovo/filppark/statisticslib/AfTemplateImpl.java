/*
 * Holds the Android Context passed to the constructor in a public field.
 */
package com.galnovo.filppark.statisticslib;

import android.content.Context;

public class AfTemplateImpl {
    public Context context;
    public AfTemplateImpl(Context context) {
        this.context = context;
    }
}
