/*
 * One touch listener serving five kinds of target. Each constructor stores its target with a type
 * code, and onTouch casts the target back by that code. Types 0, 1 and 4 react only to ACTION_DOWN
 * by closing input panels and restoring controls, then return false so the view still handles the
 * event. Types 2 and 3 pass every event to a gesture detector and consume it.
 */
package app.callback

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.livechat.BasePlayAndPushFragment
import app.match.MatchBaseFragment
import app.match.StoryPictureFragment
import com.galnovo.main.activity.MatchBaseActivity

/**
 * 触屏事件监听
 */
class MultiTouchListener : View.OnTouchListener {

    /**
     * Holds one of the five constructor argument types. The type field set beside it tells which,
     * so the casts in onTouch match.
     */
    private val target: Any
    private val type: Int

    constructor(activity: MatchBaseActivity){
        this.target = activity
        this.type = 0
    }

    constructor(fragment: MatchBaseFragment){
        this.target = fragment
        this.type = 1
    }

    constructor(adapter: StoryPictureFragment.PictureAdapter){
        this.target = adapter
        this.type = 2
    }

    constructor(gestureDetector: GestureDetector){
        this.target = gestureDetector
        this.type = 3
    }

    constructor(fragment: BasePlayAndPushFragment){
        this.target = fragment
        this.type = 4
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val activity = target as MatchBaseActivity
                if (event.action == MotionEvent.ACTION_DOWN) {
                    activity.hideKeyboard()
                    activity.hideFacePanel()
                    activity.showBottomButtons()
                }
                return false
            }
            1 -> {
                val fragment = target as MatchBaseFragment
                if (event.action == MotionEvent.ACTION_DOWN) {
                    fragment.hideKeyboard()
                    fragment.hideFace()
                    fragment.showBottomButtons()
                }
                return false
            }
            2 -> {
                val adapter = target as StoryPictureFragment.PictureAdapter
                adapter.gestureDetector.onTouchEvent(event)
                // Returning true, including on ACTION_DOWN, keeps the rest of the gesture coming
                // to this listener so the detector also sees the move and up events.
                return true
            }
            3 -> {
                val detector = target as GestureDetector
                detector.onTouchEvent(event)
                return true
            }
            4 -> {
                val fragment = target as BasePlayAndPushFragment
                if (event.action == MotionEvent.ACTION_DOWN) {
                    fragment.hideKeyboard()
                    fragment.hideFaceView()
                    fragment.showPlayGroup()
                }
                return false
            }
        }
        // The when has no else branch, so this return completes the Boolean result.
        return false
    }
}
