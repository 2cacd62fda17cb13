/*
 * Throws, naming the null list, when the first or second list is null; the last two arguments may
 * be null without any throw.
 */
package app.welsario

import java.util.Objects
import kotlin.jvm.internal.Intrinsics

object ListChecks {
    @JvmStatic
    fun requireNonNullLists(list1: List<*>?, list1Name: String, list2: List<*>?, list2Name: String, uriList: List<*>?, pathList: List<*>?) {
        Intrinsics.checkNotNullParameter(list1, list1Name)
        Intrinsics.checkNotNullParameter(list2, list2Name)
        Objects.toString(uriList)
        Objects.toString(pathList)
    }
}
