package chat.evaluation

import app.util2.DialogHelper

/**
 * Moves the evaluation form above the soft keyboard while it is shown, and back when it hides.
 */
internal class ChatRoomFragment(private val owner: ChatEndEvaluationView) : DialogHelper.KeyboardHeightCallback {

    override fun onKeyboardShown(height: Int) {
        ChatEndEvaluationView.applyKeyboardOffset(owner, height)
    }

    override fun onKeyboardHidden(height: Int) {
        ChatEndEvaluationView.applyKeyboardOffset(owner, 0)
    }
}
