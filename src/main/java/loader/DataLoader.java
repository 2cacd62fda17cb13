/*
 * Loads one page of data by page number and reports the outcome through an HttpCallback.
 */
package loader;

import com.galnovo.common.http.HttpCallback;

public interface DataLoader {
    void loadData(int page, HttpCallback httpCallback);
}
