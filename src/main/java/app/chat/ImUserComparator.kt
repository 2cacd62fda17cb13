/*
 * Orders chat users with the admin entry first and the rest by lastTimeStamp, newest first; used
 * after a full refresh.
 */
package app.chat

import com.galnovo.im.bean.ImUserBean

object ImUserComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any) : Int {
        return with(o1 as ImUserBean) {
            val other = o2 as ImUserBean
            if ("admin" == id) {
                -1
            } else if ("admin" == other.id) {
                1
            } else {
                (other.lastTimeStamp - lastTimeStamp).toInt()
            }
        }
    }
}
