/*
 * Runs a FAQ search for the query text and sets the list, the no-result view and the clear button
 * to match. A blank query restores the default list and puts focus back on the search box.
 * Otherwise the results of loadItems and of the primary source's section lookup are merged,
 * de-duplicated and shown through FaqAdapterRunnable in mode 2.
 */
package app.chat.callbacks;

import android.view.View;

import app.chat.util.MessageUtils;
import app.model.ItemDetail;
import garrimex.chat.ChatParams;
import app.source.SourceSelector;

import com.ljoy.chatbot.FAQActivity;

import java.util.ArrayList;
import java.util.List;

public class FaqSearchRunnable implements Runnable {
  private final FAQActivity activity;
  private final String query;

  public FaqSearchRunnable(FAQActivity activity, String query) {
    this.activity = activity;
    this.query = query;
  }

  @Override
  public void run() {
    try {
      if (MessageUtils.isBlank(query)) {
        activity.faqList.setVisibility(View.VISIBLE);
        activity.noResultView.setVisibility(View.GONE);
        // ChatParams.emptyText follows the query: it is emptied here and set to the query text in
        // the other branch.
        ChatParams.emptyText = "";
        activity.clearButton.setVisibility(View.GONE);
        activity.resetSearch();
        activity.searchInput.setFocusable(true);
        activity.searchInput.requestFocus();
      } else {
        activity.clearButton.setVisibility(View.VISIBLE);
        ChatParams.emptyText = query;
        activity.setState(2);
        activity.sectionItems = activity.sourceSelector.loadItems(query);
        SourceSelector selector = activity.sourceSelector;
        List<ItemDetail> searchList = MessageUtils.sortBySplitCount(
            !selector.isEnabled() ? null : selector.primary.findFaqsBySection(query));
        // A null from loadItems is replaced by an empty list so that addAll has a list to append
        // to.
        if (activity.sectionItems == null) {
          activity.sectionItems = new ArrayList<ItemDetail>();
        }
        activity.sectionItems.addAll(searchList);
        if (activity.sectionItems != null && activity.sectionItems.size() > 0) {
          activity.faqList.setVisibility(View.VISIBLE);
          activity.noResultView.setVisibility(View.GONE);
          List<ItemDetail> sections = activity.sectionItems;
          // Duplicates are removed in place on the merged list before the adapter is built, and
          // listState becomes 3 only when there are results.
          MessageUtils.removeDuplicateGroups(sections);
          activity.sectionItems = sections;
          activity.runOnUiThread(new FaqAdapterRunnable(activity, 2));
          activity.listState = 3;
        } else {
          activity.faqList.setVisibility(View.GONE);
          activity.noResultView.setVisibility(View.VISIBLE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
