/*
 * Base for guide steps that show their options as a vertical RecyclerView list. Subclasses supply
 * the option beans and a selection listener. The adapter reads getChoices on every bind and count,
 * so the beans' checked flags are the only row state. Each bound row gets a ChoiceClickListener
 * that updates those flags and redraws the list; the bind step turns a checked flag into selected
 * text and a visible icon.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.galnovo.main.bean.GuideChoiceBean;

import java.util.List;
import java.util.Map;

/**
 * 列表选择的基页面
 */
public abstract class ChoiceGuidePage extends GuideStepPage {
    public ChoiceGuidePage(Context context, ViewGroup parent, GuideFlowListener flowListener, Map<String, String> answers) {
        super(context, parent, flowListener, answers);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.view_login_guide_list;
    }

    @Override
    public void initView() {
        // Runs the base setup first so the step number, title and continue button exist before the
        // list is built.
        super.initView();
        RecyclerView recyclerView = (RecyclerView) findView(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ChoiceViewHolder viewHolder = (ChoiceViewHolder) holder;
                // A new click listener is attached on every bind, holding this adapter and the
                // bound position.
                viewHolder.itemView.setOnClickListener(new ChoiceClickListener(ChoiceGuidePage.this, this, position));
                viewHolder.contentText.setText(getChoices().get(position).getContent());
                // Checked rows get the selected text state and the icon; unchecked rows hide the
                // icon with GONE, so it takes no space.
                viewHolder.contentText.setSelected(getChoices().get(position).isChecked());
                viewHolder.selectedIcon.setVisibility(getChoices().get(position).isChecked() ? View.VISIBLE : View.GONE);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChoiceViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_guide_list, parent, false));
            }

            @Override
            public int getItemCount() {
                return getChoices().size();
            }
        });
    }

    public abstract List<GuideChoiceBean> getChoices();

    /**
     * Called on every row click, so implementations may return a new listener each time, as the
     * shown subclasses do.
     */
    public abstract ChoiceSelectedListener getChoiceListener();

    public interface ChoiceSelectedListener {
        void onChoiceSelected(GuideChoiceBean choice, int choiceIndex);
    }

    /**
     * Looks up the content text and check icon once, when a row view is inflated, so binds reuse
     * them.
     */
    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public ImageView selectedIcon;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(ViewIds.item_guide_list_content);
            selectedIcon = itemView.findViewById(ViewIds.item_guide_list_selected_icon);
        }
    }

}
