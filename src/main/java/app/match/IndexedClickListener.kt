/*
 * Handles RankingFragment clicks according to the type fixed when the listener is built. The types
 * close the activity, reload, pass the fragment's rankType to its listener, or open the profile of
 * one of the top three users.
 */
package app.match

import android.view.View

class IndexedClickListener(private val owner: RankingFragment, private val type: Int) : View.OnClickListener {
    companion object {
        private const val CLOSE = 0
        private const val RELOAD = 1
        private const val OPEN_PROFILE = 2
        private const val OPEN_USER_PROFILE_1 = 3
        private const val OPEN_USER_PROFILE_2 = 4
    }

    override fun onClick(v: View?) {
        when (type) {
            CLOSE -> {
                owner.activity?.finish()
            }

            RELOAD -> {
                owner.reload()
            }

            OPEN_PROFILE -> {
                owner.listener?.onResult(owner.rankType)
            }

            OPEN_USER_PROFILE_1 -> {
                owner.openUserProfile(owner.topThree[0])
            }

            OPEN_USER_PROFILE_2 -> {
                owner.openUserProfile(owner.topThree[1])
            }

            else -> {
                // Every type outside 0 through 4, for example 5 or -1, lands here and opens the
                // third entry of topThree.
                owner.openUserProfile(owner.topThree[2])
            }
        }
    }
}
