package app.callback;

import com.galnovo.main.bean.VipPrivilegeBean;

import java.util.ArrayList;

public final class VipPrivilegeUtils {

    // Adds the bean with its icon set and hands back a fresh bean for the next entry.
    public static VipPrivilegeBean addWithIcon(VipPrivilegeBean bean, int iconResId, ArrayList list) {
        // The list receives whatever setIconResId returns, not necessarily the bean itself.
        list.add(bean.setIconResId(iconResId));
        return (new VipPrivilegeBean());
    }

    public static VipPrivilegeBean addItem(VipPrivilegeBean bean, int iconResId, ArrayList list) {
        return addWithIcon(bean, iconResId, list);
    }

    public static VipPrivilegeBean addPrivilege(VipPrivilegeBean bean, int iconResId, ArrayList list) {
        return addWithIcon(bean, iconResId, list);
    }
}
