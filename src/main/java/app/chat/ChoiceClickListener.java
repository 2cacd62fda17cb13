/*
 * Handles a tap on one row of a choice list. It marks only the tapped row's bean as checked and
 * reports that bean through the page's selection listener. It then has the adapter redraw every
 * row so the check marks match.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovo.main.bean.GuideChoiceBean;

public class ChoiceClickListener implements View.OnClickListener {
    private final ChoiceGuidePage page;
    private final RecyclerView.Adapter adapter;
    private final int position;

    public ChoiceClickListener(ChoiceGuidePage page, RecyclerView.Adapter adapter, int position) {
        this.page = page;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GuideChoiceBean selectedChoice = page.getChoices().get(position);
        int size = page.getChoices().size();
        for (int i = 0; i < size; i++) {
            GuideChoiceBean choice = page.getChoices().get(i);
            // Every bean is rewritten, which clears the previous selection without tracking it
            // separately.
            choice.setChecked(choice.equals(selectedChoice));
        }
        page.getChoiceListener().onChoiceSelected(page.getChoices().get(position), position);
        adapter.notifyDataSetChanged();
    }
}
