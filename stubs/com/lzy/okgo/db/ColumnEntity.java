// Stand-in for OkGo's com.lzy.okgo.db.ColumnEntity (OkGo 3.x, not served by any registry): one column
// (name and SQL type) of a table OkGo's cache database creates.
package com.lzy.okgo.db;

public class ColumnEntity {
    public final String columnName;
    public final String columnType;

    public ColumnEntity(String columnName, String columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }
}
