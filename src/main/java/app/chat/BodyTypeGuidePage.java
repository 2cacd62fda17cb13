/*
 * Defines guide step 3, a single-choice list of four body types drawn by the shared list page.
 * Tapping a row enables the continue button and stores the chosen option's id under
 * "preferred_body_type" in the answers map, replacing any earlier pick.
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
 * 3 Body type you prefer
 */
public class BodyTypeGuidePage extends ChoiceGuidePage {
    /**
     * The ids 1 to 4, not the labels, become the stored answer, e.g. picking "Fit" stores "3"; row
     * clicks change each bean's checked flag in place in this list.
     */
    public List<GuideChoiceBean> choices = new ArrayList<GuideChoiceBean>() {{
        add(new GuideChoiceBean(1, "Slim"));
        add(new GuideChoiceBean(2, "Average"));
        add(new GuideChoiceBean(3, "Fit"));
        add(new GuideChoiceBean(4, "Plumpish"));
    }};


    public BodyTypeGuidePage(Context context, ViewGroup parent, GuideFlowListener flowListener, Map<String, String> answers) {
        super(context, parent, flowListener, answers);
    }

    @Override
    public int getStepIndex() {
        return 3;
    }

    @Override
    public int getTitleRes() {
        return StringIds.guide_body_type_title;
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
                answers.put("preferred_body_type", String.valueOf(choice.getId()));
            }
        };
    }
}
