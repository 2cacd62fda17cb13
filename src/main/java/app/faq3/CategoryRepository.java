/*
 * Declares how categories are looked up by id or by parent, listed in full, imported from a JSON
 * array, and how a cache of them is cleared.
 */
package app.faq3;

import app.model.PlainItem;

import java.util.List;

import org.json.JSONArray;

public interface CategoryRepository {
    PlainItem findCategory(String id);

    boolean importCategories(JSONArray categoriesJson);

    List<PlainItem> findCategories(String parentId);

    void clearCache();

    List<PlainItem> findAllCategories();
}
