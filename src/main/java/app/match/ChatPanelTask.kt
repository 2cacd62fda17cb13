/*
 * Runs one of several UI steps on a MatchBaseFragment's chat panel, chosen by the index given at
 * construction, so one Runnable type can be posted for each step.
 */
package app.match

import android.view.View

class ChatPanelTask internal constructor(private val fragment: MatchBaseFragment, private val index: Int) :
    Runnable {
    override fun run() {
        when (index) {
            0 -> {
                // Index 0 reveals the group info and then lets the fragment recompute chat
                // visibility.
                fragment.groupInfo.setVisibility(View.VISIBLE)
                fragment.updateChatVisibility()
            }

            1 -> "bottomChat after: " + fragment.bottomChat.getTranslationY()

            // Index 2 acts only on the first reveal; if the list is already visible, nothing is
            // scrolled.
            2 -> if (fragment.flRecyclerView.getVisibility() == View.GONE) {
                fragment.flRecyclerView.setVisibility(View.VISIBLE)
                val adapter = fragment.chatAdapter
                if (adapter != null) {
                    adapter.scrollToBottom()
                }
            }

            else -> fragment.bottomChat.setVisibility(View.VISIBLE)
        }
    }
}
