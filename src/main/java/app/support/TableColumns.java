/*
 * Builds a ColumnEntity from the name and type, adds it to the given TableEntity and returns what
 * addColumn returns.
 */
package app.support;

import com.lzy.okgo.db.ColumnEntity;
import com.lzy.okgo.db.TableEntity;

public final class TableColumns {

    public static TableEntity addColumn(String name, String type, TableEntity entity) {
        return entity.addColumn(new ColumnEntity(name, type));
    }
}
