/*
 * Same order as ImUserComparator, admin first and then newest lastTimeStamp first, read through
 * getters; used when appending a load-more page.
 */
package app.chat

import com.galnovo.im.bean.ImUserBean

object ImUserSortComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val imUserBean1 = o1 as ImUserBean
        val imUserBean2 = o2 as ImUserBean
        return when {
            "admin" == imUserBean1.getId() -> -1
            "admin" == imUserBean2.getId() -> 1
            else -> (imUserBean2.getLastTimeStamp() - imUserBean1.getLastTimeStamp()).toInt()
        }
    }
}
