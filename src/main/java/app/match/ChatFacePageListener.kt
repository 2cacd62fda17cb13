package app.match

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager

/**
 * Checks the indicator button of the face page that is selected.
 */
class ChatFacePageListener(private val radioGroup: RadioGroup) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        (radioGroup.getChildAt(position) as? RadioButton)?.isChecked = true
    }
}
