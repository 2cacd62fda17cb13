/*
 * Runs checkFemaleRecommend for the owner, with the hadConnected flag fixed at construction.
 */
package app.match

internal class ReconnectAction(
    private val owner: MatchLoadingFragment3,
    private val hadConnected: Boolean
) : () -> Unit {
    override fun invoke() {
        MatchLoadingFragment3.checkFemaleRecommend(owner, hadConnected)
    }
}
