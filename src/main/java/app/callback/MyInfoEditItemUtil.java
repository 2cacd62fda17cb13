/*
 * Sets an edit item's id and type in one call. The argument order is id, item, type.
 */
package app.callback;

import com.galnovo.main.bean.MyInfoEditItemInfo;

public final class MyInfoEditItemUtil {

    public static void setItemIdAndType(int nId, MyInfoEditItemInfo item, int nType) {
        item.setMId(nId);
        item.setMType( nType );
    }
}
