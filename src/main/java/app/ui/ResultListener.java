/*
 * Callback interface through which a caller is handed one Result.
 */
package app.ui;

import result.Result;

public interface ResultListener {

    void onResult(Result result);

}
