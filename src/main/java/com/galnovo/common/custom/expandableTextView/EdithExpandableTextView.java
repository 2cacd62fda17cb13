package com.galnovo.common.custom.expandableTextView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A text that shows its first lines ending in an ellipsis and all of it once tapped (a tap again folds it). The
 * item it is bound to keeps whether it is unfolded, so a recycled row shows each item as the user left it.
 * A click listener set by the caller takes the place of the tap that unfolds.
 */
public class EdithExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;
    private static final Map<Object, Boolean> EXPANDED = Collections.synchronizedMap(new WeakHashMap<>());
    private Object item;
    private String content;
    private boolean expanded;

    public EdithExpandableTextView(Context context) {
        this(context, null);
    }

    public EdithExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> setExpanded(!expanded));
    }

    /**
     * Binds the item whose text this shows; its folded or unfolded state comes back with it.
     */
    public void bind(Object item) {
        this.item = item;
        Boolean state = item == null ? null : EXPANDED.get(item);
        applyExpanded(state != null && state);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        setText(content);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        applyExpanded(expanded);
        if (item != null) EXPANDED.put(item, expanded);
    }

    private void applyExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
