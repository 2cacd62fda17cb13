/*
 * Global map of feed lists by key; put overwrites any list already stored under that key.
 */
package ads

import com.galnovo.main.bean.FeedInfo

import java.util.HashMap

object FeedCache {
    @JvmField
    var feeds: MutableMap<String, List<FeedInfo>> = HashMap<String, List<FeedInfo>>()


    @JvmStatic
    fun put(key: String, list: List<FeedInfo>) {
        feeds[key] = list
    }
}
