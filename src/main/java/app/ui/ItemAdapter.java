/*
 * Turns chat messages into list rows, choosing the view class from each message's who value. A
 * value of 10 gives EvaluationView, 1 gives LeftMessageView, 0 gives RightMessageView, and any
 * other value gives MessageTextHolder. Each getView builds and binds a new view, ignoring
 * convertView. All rows report disabled, so taps are left to the views.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

import base.BaseMessageView;
import app.model2.ChatMessage;
import garrimex.chat.EvaluationView;
import garrimex.chat.LeftMessageView;
import garrimex.chat.MessageTextHolder;
import garrimex.chat.RightMessageView;

public class ItemAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<ChatMessage> items;

    public ItemAdapter(Activity activity, ArrayList<ChatMessage> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override // android.widget.Adapter
    public boolean isEnabled(int i) {
        return false;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return (long) i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChatMessage activityItem = this.items.get(i);
        int viewType = activityItem.who;
        BaseMessageView messageView;
        if (10 == viewType) {
            messageView = new EvaluationView(this.activity, activityItem);
        } else if (1 == viewType) {
            messageView = new LeftMessageView(this.activity, activityItem);
        } else if (viewType == 0) {
            messageView = new RightMessageView(this.activity, activityItem);
        } else {
            messageView = new MessageTextHolder(this.activity, activityItem);
        }
        // bind fills the view from the message before its root reaches the list; the root must be
        // a LinearLayout or the cast throws.
        messageView.bind();
        return (LinearLayout) messageView.rootView;
    }
}
