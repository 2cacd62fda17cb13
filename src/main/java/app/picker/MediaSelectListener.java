package app.picker;

import java.util.List;

/**
 * Told the media picker's current selection: the items' URIs and their file paths.
 */
public interface MediaSelectListener {
    void checkPaths(List<?> uriList, List<?> pathList);
}
