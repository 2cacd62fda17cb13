package app.chat5;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

/** Keeps the face panel's page indicator (radio buttons with ids page + 10000) on the shown page. */
public class FacePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ChatRoomView host;
    public final RadioGroup radioGroup;

    public FacePageChangeListener(ChatRoomView chatRoomView, RadioGroup radioGroup) {
        this.host = chatRoomView;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onPageSelected(int position) {
        RadioButton button = radioGroup.findViewById(position + 10000);
        if (button != null) {
            button.setChecked(true);
        }
    }
}
