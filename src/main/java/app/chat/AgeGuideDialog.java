/*
 * First guide step (index 1). It shows a title and three age-range choices. When one is picked, it
 * enables the next button and stores the choice id under preferred_age in the answers map shared
 * with the rest of the flow.
 */
package app.chat;

import android.content.Context;
import android.view.ViewGroup;

import com.galnovo.main.bean.GuideChoiceBean;

import app.res3.StringIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgeGuideDialog extends ChoiceGuidePage {
    /**
     * The ids 1 to 3, not the labels, are what gets stored as the answer.
     */
    public List<GuideChoiceBean> ageChoices = new ArrayList<GuideChoiceBean>() {{
        add(new GuideChoiceBean(1, "18-30"));
        add(new GuideChoiceBean(2, "30+"));
        add(new GuideChoiceBean(3, "No age limit"));
    }};

    public AgeGuideDialog(Context context, ViewGroup parent, GuideStepPage.GuideFlowListener listener, Map<String, String> answers) {
        super(context, parent, listener, answers);
    }

    @Override
    public int getStepIndex() {
        return 1;
    }

    @Override
    public int getTitleRes() {
        return StringIds.guide_age_title;
    }

    @Override
    public List<GuideChoiceBean> getChoices() {
        return ageChoices;
    }

    @Override
    public ChoiceGuidePage.ChoiceSelectedListener getChoiceListener() {
        // A new listener is made on each call; picking again overwrites the stored answer.
        return new ChoiceGuidePage.ChoiceSelectedListener() {
            @Override
            public void onChoiceSelected(GuideChoiceBean choice, int index) {
                nextButton.setEnabled(true);
                answers.put("preferred_age", String.valueOf(choice.getId()));
            }
        };
    }
}
