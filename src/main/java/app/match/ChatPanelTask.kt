package app.match

import android.view.View

class ChatPanelTask internal constructor(private val fragment: ChatFragment, private val index: Int) :
    Runnable {
    override fun run() {
        // index picks the step. Any value other than 0, 1 or 2 just shows the bottom chat.
        when (index) {
            0 -> {
                fragment.inputBar.setVisibility(View.VISIBLE)
                fragment.updateUi()
            }

            1 -> "bottomChat after: " + fragment.getBottomChat().getTranslationY()

            // The list is shown and scrolled to the latest message only when it is still GONE. An
            // already visible list is left alone.
            2 -> if (fragment.getChatList().getVisibility() == View.GONE) {
                fragment.getChatList().setVisibility(View.VISIBLE)
                val adapter = fragment.chatAdapter
                if (adapter != null) {
                    adapter.scrollToBottom()
                }
            }

            else -> fragment.getBottomChat().setVisibility(View.VISIBLE)
        }
    }
}
