/*
 * Result callback where only onResult must be implemented; onDetails and onError default to doing
 * nothing.
 */
package app.base;

import java.util.List;

public abstract class ResultCallback<T> {

    public void onDetails(T data, List<List<String>> details) { }

    public abstract void onResult(T data);

    public void onError(String error, Throwable e) { }

}
