/*
 * Callback contract for translation results: a string list, or an error message.
 */
package com.galnovo.common.http;

import java.util.List;

public abstract class TranslateCallback {
    public abstract void onError(String msg);

    public abstract void onSuccess(List<String> list);
}
