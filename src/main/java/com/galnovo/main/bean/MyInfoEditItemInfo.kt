/*
 * Holds mutable state whose fields all start null except mIsExpanded, which starts false.
 */
package com.galnovo.main.bean

import java.util.ArrayList

class MyInfoEditItemInfo {
    var mId: Int? = null
    var mTitle: String? = null
    var mRelatedItemPosition: Int? = null
    var mOptions: ArrayList<String>? = null
    var mContent: ArrayList<EditItemInfo>? = null
    var mType: Int? = null
    var mIsExpanded = false

}
