/*
 * Defines guide step 2, a single-choice list of three relationship kinds drawn by the shared list
 * page. Choosing one enables the continue button and stores its id under "relationship_kind" in
 * the answers map.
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
 * 2 Relationship orientation
 */
public class RelationshipGuidePage extends ChoiceGuidePage {
    /**
     * Ids 1 to 3 are stored as strings, so choosing the long-term option stores "3".
     */
    public List<GuideChoiceBean> choices = new ArrayList<GuideChoiceBean>() {{
        add(new GuideChoiceBean(1, "Other relationship"));
        add(new GuideChoiceBean(2, "Short-term relationship"));
        add(new GuideChoiceBean(3, "Long-term relationship"));
    }};


    public RelationshipGuidePage(Context context, ViewGroup parent, GuideFlowListener flowListener, Map<String, String> answers) {
        super(context, parent, flowListener, answers);
    }

    @Override
    public int getStepIndex() {
        return 2;
    }

    @Override
    public int getTitleRes() {
        return StringIds.guide_relationship_title;
    }

    @Override
    public List<GuideChoiceBean> getChoices() {
        return choices;
    }

    @Override
    public ChoiceGuidePage.ChoiceSelectedListener getChoiceListener() {
        // A new listener is made on each click; it holds no state of its own, so each one behaves
        // the same.
        return new ChoiceGuidePage.ChoiceSelectedListener() {
            @Override
            public void onChoiceSelected(GuideChoiceBean choice, int choiceIndex) {
                nextButton.setEnabled(true);
                answers.put("relationship_kind", String.valueOf(choice.getId()));
            }
        };
    }
}
