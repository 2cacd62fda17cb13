/*
 * Builds the beauty panel in code and keeps its one slider in step with three tabs. Two static
 * tables of Param rows describe the skin and face-shape boxes; the constructor turns them into box
 * rows, seeds a per-box slider value from AppPrefs and reads the filter name and level from the
 * same store. The shared SeekBar follows the Param held in current, which selectTab and
 * handleCheckedChange choose, and refreshBeautyPanel moves the slider to its stored value. A user
 * drag goes through onSliderChanged either to the filter level or to current's setter and the
 * values map, and applyBeautyParams replays every stored value to the listener.
 */
package com.galnovo.beauty.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.beauty.BeautyParamListener;
import app.beauty.StringRes;
import app.beauty.ViewIds;
import app.beauty.model.EffectItem;
import app.beauty3.BeautyTask;
import app.beauty3.CallbackDispatcher;
import app.util2.AppPrefs;

/**
 * The beauty panel of the beauty settings screen: tabs for skin, face shape and filter, a row of
 * beauty boxes per tab and one slider for the checked box. Values start from the ones saved by the
 * settings screen, and every change goes to the listener (the screen, which drives FURenderer).
 */
public class LiveBeautyControlView extends LinearLayout {

    /** A slider value handed to the listener. */
    interface Setter {
        /**
         * Each table row names the BeautyParamListener method that takes its value, written as a
         * method reference.
         */
        void set(BeautyParamListener listener, float value);
    }

    /** One box: its id and label, the saved key and default, the setter, and slider = saved * scale. */
    static final class Param {
        final int boxId;
        final int label;
        final String key;
        final float def;
        /**
         * Multiplier from the saved value to the 0..1 slider value: 2 for eye brightening and eye
         * enlarging, 1 for every other row.
         */
        final float scale;
        final Setter setter;

        Param(int boxId, int label, String key, float def, float scale, Setter setter) {
            this.boxId = boxId;
            this.label = label;
            this.key = key;
            this.def = def;
            this.scale = scale;
            this.setter = setter;
        }
    }

    /**
     * Table order is the box order in the row, and the first entry is the box checked at start.
     */
    static final Param[] SKIN = {
            new Param(ViewIds.beauty_box_heavy_blur, StringRes.beauty_box_heavy_blur_normal, "Heavy_Blur", 0f, 1f, BeautyParamListener::setFaceBeautyLevel),
            new Param(ViewIds.beauty_box_blur_level, StringRes.beauty_box_blur_level, "Blur_Level", 1.0f, 1f, BeautyParamListener::setSkinSoftening),
            new Param(ViewIds.beauty_box_color_level, StringRes.beauty_box_color_level, "Color_Level", 0.3f, 1f, BeautyParamListener::setColorLevel),
            new Param(ViewIds.beauty_box_red_level, StringRes.beauty_box_red_level, "Red_Level", 0.3f, 1f, BeautyParamListener::setRedLevel),
            new Param(ViewIds.beauty_box_eye_bright, StringRes.beauty_box_eye_bright, "Eye_Bright", 0f, 2f, BeautyParamListener::setEyeBrighten),
            new Param(ViewIds.beauty_box_tooth_whiten, StringRes.beauty_box_tooth_whiten, "Tooth_Whiten", 0f, 1f, BeautyParamListener::setBrightness),
    };

    static final Param[] FACE_SHAPE = {
            new Param(ViewIds.beauty_box_eye_enlarge, StringRes.beauty_box_eye_enlarge, "Eye_Enlarging", 0.4f, 2f, BeautyParamListener::setEyeEnlarging),
            new Param(ViewIds.beauty_box_cheek_thinning, StringRes.beauty_box_cheek_thinning, "Cheek_Thinning", 0f, 1f, BeautyParamListener::setCheekThinning),
            new Param(ViewIds.beauty_box_cheek_v, StringRes.beauty_box_cheek_v, "Cheek_V", 0.5f, 1f, BeautyParamListener::setFaceShape),
            new Param(ViewIds.beauty_box_cheek_narrow, StringRes.beauty_box_cheek_narrow, "Cheek_Narrow", 0f, 1f, BeautyParamListener::setJawLevel),
            new Param(ViewIds.beauty_box_cheek_small, StringRes.beauty_box_cheek_small, "Cheek_Small", 0f, 1f, BeautyParamListener::setLipLevel),
            new Param(ViewIds.beauty_box_intensity_chin, StringRes.beauty_box_intensity_chin, "Inten_sityChin", 0.3f, 1f, BeautyParamListener::setChinLevel),
            new Param(ViewIds.beauty_box_intensity_forehead, StringRes.beauty_box_intensity_forehead, "Intensity_Forehead", 0.3f, 1f, BeautyParamListener::setForeheadLevel),
            new Param(ViewIds.beauty_box_intensity_nose, StringRes.beauty_box_intensity_nose, "Intensity_Nose", 0.5f, 1f, BeautyParamListener::setNoseSlimming),
            new Param(ViewIds.beauty_box_intensity_mouth, StringRes.beauty_box_intensity_mouth, "Intensity_Mouth", 0.4f, 1f, BeautyParamListener::setMouthShaping),
    };

    /** FaceUnity filter names offered in the filter tab. */
    static final String[] FILTERS = {"origin", "ziran1", "ziran2", "fennen1", "qingxin1", "bailiang1", "lengsediao1", "nuansediao1"};

    /**
     * Both tables fill this map and values in the same loops, so the two maps hold exactly the
     * same box ids and a lookup by any table box id finds an entry.
     */
    private final Map<Integer, Param> params = new HashMap<>();
    /** Slider values (0..1) by box id. */
    private final Map<Integer, Float> values = new HashMap<>();
    private final BeautyBoxGroup skinGroup;
    private final BeautyBoxGroup shapeGroup;
    private final HorizontalScrollView filterScroll;
    private final LinearLayout filterRow;
    private final SeekBar seekBar;
    private final TextView[] tabs = new TextView[3];
    private BeautyParamListener listener;
    /**
     * The row the slider edits; null on the filter tab or when the checked id has no row.
     */
    private Param current;
    private String filterName;
    /**
     * Filter slider value, kept apart from values because filters have no box.
     */
    private float filterLevel;
    /**
     * Visible tab index, 0 to 2; the default 0 holds until the constructor's selectTab call.
     */
    private int tab;

    public LiveBeautyControlView(Context context) {
        this(context, null);
    }

    public LiveBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        SharedPreferences prefs = AppPrefs.get().prefs;
        for (Param p : SKIN) {
            params.put(p.boxId, p);
            // Slider value is saved value times scale, capped at 1: Eye_Enlarging saved at 0.4
            // with scale 2 gives 0.8, while a saved 0.7 gives 1.4 and is cut to 1.
            values.put(p.boxId, Math.min(1f, prefs.getFloat(p.key, p.def) * p.scale));
        }
        for (Param p : FACE_SHAPE) {
            params.put(p.boxId, p);
            values.put(p.boxId, Math.min(1f, prefs.getFloat(p.key, p.def) * p.scale));
        }
        // Uses the same keys and defaults that FURenderer.initialize reads.
        filterName = prefs.getString("Filter_Name", "ziran2");
        filterLevel = prefs.getFloat("Filter_Level", 1.0f);

        seekBar = new SeekBar(context);
        seekBar.setId(ViewIds.beauty_seek_bar);
        // Progress 0..100 maps to values 0..1 in hundredths, so a value of 0.37 shows as 37.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so setProgress calls from refreshBeautyPanel
                // never send values back to the listener.
                if (fromUser) {
                    onSliderChanged(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Added first, so the slider sits above the box rows, the filter row and the tab row in
        // this vertical layout.
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // One dispatcher object is the checked-change listener of both box groups.
        CallbackDispatcher dispatcher = new CallbackDispatcher(this);
        skinGroup = boxGroup(context, ViewIds.beauty_group_skin_beauty, SKIN, dispatcher);
        shapeGroup = boxGroup(context, ViewIds.beauty_group_face_shape, FACE_SHAPE, dispatcher);
        filterRow = new LinearLayout(context);
        filterRow.setId(ViewIds.filter_recycle_view);
        // Each filter label carries its EffectItem as its tag; the click handler and both
        // selection loops read it back from there.
        for (String name : FILTERS) {
            EffectItem item = new EffectItem(name, name);
            TextView view = label(context, item.title);
            view.setTag(item);
            view.setOnClickListener(v -> selectFilter((EffectItem) v.getTag()));
            filterRow.addView(view);
        }
        filterScroll = new HorizontalScrollView(context);
        filterScroll.addView(filterRow);
        addView(filterScroll);

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setId(ViewIds.beauty_radio_group);
        int[] tabIds = {ViewIds.beauty_radio_skin_beauty, ViewIds.beauty_radio_face_shape, ViewIds.beauty_radio_filter};
        int[] tabLabels = {StringRes.beauty_radio_skin_beauty, StringRes.beauty_radio_face_shape, StringRes.beauty_radio_filter};
        // Tab i calls selectTab(i), so tabIds and tabLabels must stay in the order 0 skin, 1 face
        // shape, 2 filter; weight 1 gives each tab an equal share of the row width.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            tabs[i] = label(context, context.getString(tabLabels[i]));
            tabs[i].setId(tabIds[i]);
            tabs[i].setOnClickListener(v -> selectTab(index));
            tabRow.addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Checking the first box of each group before selectTab makes getCheckedId return a real
        // id, so selectTab(0) finds a row for current instead of looking up NO_ID.
        skinGroup.check(SKIN[0].boxId);
        shapeGroup.check(FACE_SHAPE[0].boxId);
        selectTab(0);
    }

    /**
     * Adds one labelled box per table row, in table order, wraps the group in a
     * HorizontalScrollView and appends that scroll to the panel; selectTab later hides or shows
     * the scroll through the group's parent.
     */
    private BeautyBoxGroup boxGroup(Context context, int id, Param[] boxes, CallbackDispatcher dispatcher) {
        BeautyBoxGroup group = new BeautyBoxGroup(context);
        group.setId(id);
        for (Param p : boxes) {
            TextView box = label(context, context.getString(p.label));
            box.setId(p.boxId);
            group.addView(box);
        }
        group.setOnCheckedChangeListener(dispatcher);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(group);
        addView(scroll);
        return group;
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        // Padding is 8 dp converted to pixels and truncated: at density 2.75 that is 22 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The screen that receives the values; it gets all current values once the panel is laid out. */
    public void setOnFUControlListener(BeautyParamListener listener) {
        this.listener = listener;
        // Posted rather than run at once, so it runs on a later turn of the view's message queue.
        post(new BeautyTask(this, 1));
    }

    /** Shows the tab: 0 skin, 1 face shape, 2 filter. */
    public void selectTab(int index) {
        tab = index;
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].setSelected(i == index);
            }
        }
        ((View) skinGroup.getParent()).setVisibility(index == 0 ? VISIBLE : GONE);
        ((View) shapeGroup.getParent()).setVisibility(index == 1 ? VISIBLE : GONE);
        // As with the two box scrolls above, only the row of the chosen tab stays visible; GONE
        // rather than INVISIBLE, so hidden rows take no space.
        filterScroll.setVisibility(index == 2 ? VISIBLE : GONE);
        BeautyBoxGroup group = index == 0 ? skinGroup : index == 1 ? shapeGroup : null;
        // On the filter tab current becomes null, which sends slider moves into the filter branch
        // of onSliderChanged.
        current = group == null ? null : params.get(group.getCheckedId());
        // Posted only after tab and current are updated, so the posted work sees the new tab.
        post(new BeautyTask(this, 0));
    }

    private void selectFilter(EffectItem item) {
        filterName = item.name;
        for (int i = 0; i < filterRow.getChildCount(); i++) {
            View child = filterRow.getChildAt(i);
            // Matches by identity against the tag objects made in the constructor;
            // refreshBeautyPanel matches by name instead, because filterName may come from
            // preferences.
            child.setSelected(child.getTag() == item);
        }
        // The same choice goes to both setFilter and setFilterName.
        if (listener != null) {
            listener.setFilter(item);
            listener.setFilterName(item.name);
        }
    }

    /**
     * value is progress divided by 100, so it runs from 0 to 1.
     */
    private void onSliderChanged(float value) {
        if (tab == 2) {
            filterLevel = value;
            if (listener != null) {
                listener.setFilterIntensity(value);
            }
        } else if (current != null) {
            // Storing the value first lets refreshBeautyPanel restore it when the user returns to
            // this box or tab; the setter gets the slider value itself, not divided by scale.
            values.put(current.boxId, value);
            if (listener != null) {
                current.setter.set(listener, value);
            }
        }
    }

    /** Puts the slider at the value of the checked box (or the filter level on the filter tab). */
    public static void refreshBeautyPanel(LiveBeautyControlView view) {
        float value;
        if (view.tab == 2) {
            value = view.filterLevel;
            for (int i = 0; i < view.filterRow.getChildCount(); i++) {
                View child = view.filterRow.getChildAt(i);
                child.setSelected(((EffectItem) child.getTag()).name.equals(view.filterName));
            }
        } else {
            // With no current row, or no stored value for it, the slider falls back to 0.
            Float v = view.current == null ? null : view.values.get(view.current.boxId);
            value = v == null ? 0f : v;
        }
        // Rounding rather than truncating keeps a value whose product comes to 29.9999 at 30
        // instead of 29.
        view.seekBar.setProgress(Math.round(value * 100));
    }

    /** Hands every current value to the listener. */
    public static void applyBeautyParams(LiveBeautyControlView view) {
        BeautyParamListener listener = view.listener;
        if (listener == null) {
            return;
        }
        // HashMap order, so the setters fire in no fixed order; unboxing cannot fail because
        // values holds an entry for every key of params.
        for (Param p : view.params.values()) {
            p.setter.set(listener, view.values.get(p.boxId));
        }
        // Filter name and level go last, after all box values.
        listener.setFilterName(view.filterName);
        listener.setFilterIntensity(view.filterLevel);
    }

    /** A box was checked in one of the groups: the slider follows it. */
    public static void handleCheckedChange(LiveBeautyControlView view, BeautyBoxGroup group, int checkedId) {
        // Only a change in the visible tab's group moves the slider; a change in the hidden group
        // leaves current and the slider as they are.
        if ((group == view.skinGroup && view.tab == 0) || (group == view.shapeGroup && view.tab == 1)) {
            view.current = view.params.get(checkedId);
            refreshBeautyPanel(view);
        }
    }
}
