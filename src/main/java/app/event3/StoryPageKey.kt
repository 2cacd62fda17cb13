/*
 * Pairs a page index with a string key so the pair can serve as a value key: two instances are
 * equal, and hash alike, exactly when both fields match.
 */
package app.event3

class StoryPageKey constructor(val pageIndex: Int, val key: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryPageKey) return false
        if (pageIndex != other.pageIndex) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash, e.g. pageIndex 2 gives 62 plus the key's hash, with Int
        // overflow simply wrapping.
        var result = pageIndex
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoryFullLoadMoreSuccessEvent(pageIndex=$pageIndex, key=$key)"
    }
}
