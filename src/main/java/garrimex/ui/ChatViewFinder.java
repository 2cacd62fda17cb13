/*
 * Looks up a child of the given root view, resolving the resource id by type and name against the
 * fragment's activity.
 */
package garrimex.ui;

import android.view.View;

import app.chat.util.ResourceUtils;

public final class ChatViewFinder {
    public static View findChildView(ChatFragment fragment, String type, String name, View view) {
        return view.findViewById(ResourceUtils.getResourceId(fragment.getActivity(), type, name));
    }
}
