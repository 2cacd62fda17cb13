/*
 * Defines guide step 4, a single-choice list of three options about new relationships, drawn by
 * the shared list page. Picking one enables the continue button and records its id under
 * "explore_new_relationship" in the answers map.
 */
package app.chat;

import android.content.Context;
import android.view.ViewGroup;

import app.res3.StringIds;

import com.galnovo.main.bean.GuideChoiceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 4 Open to new relationships
 */
public class ExploreGuidePage extends ChoiceGuidePage {
    /**
     * The ids 1 to 3, not the labels, become the stored answer; a later pick replaces the earlier
     * value under the same key.
     */
    public List<GuideChoiceBean> choices = new ArrayList<GuideChoiceBean>() {{
        add(new GuideChoiceBean(1, "will not"));
        add(new GuideChoiceBean(2, "proactive"));
        add(new GuideChoiceBean(3, "passive"));
    }};


    public ExploreGuidePage(Context context, ViewGroup parent, GuideFlowListener flowListener, Map<String, String> answers) {
        super(context, parent, flowListener, answers);
    }

    @Override
    public int getStepIndex() {
        return 4;
    }

    @Override
    public int getTitleRes() {
        return StringIds.guide_open_title;
    }

    @Override
    public List<GuideChoiceBean> getChoices() {
        return choices;
    }

    @Override
    public ChoiceGuidePage.ChoiceSelectedListener getChoiceListener() {
        return new ChoiceGuidePage.ChoiceSelectedListener() {
            @Override
            public void onChoiceSelected(GuideChoiceBean choice, int choiceIndex) {
                nextButton.setEnabled(true);
                answers.put("explore_new_relationship", String.valueOf(choice.getId()));
            }
        };
    }
}
