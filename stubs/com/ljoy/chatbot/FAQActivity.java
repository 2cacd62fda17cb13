// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.BaseItem;
import app.model.ItemDetail;
import app.model.PlainItem;

/**
 * The FAQ screen: a search box over a list of FAQ sections and entries. The app's classes load the lists (faqItems
 * for a section, sectionItems for a search) and set faqList's adapter; the methods here switch the views.
 */
public class FAQActivity extends AppCompatActivity {
    /** Set to 2 once the user has evaluated a chat session. */
    public static int H;
    /** 1 once the page has been shown. */
    public static int pageMode;

    public List<? extends BaseItem> faqItems = new ArrayList<>();
    public List<ItemDetail> sectionItems = new ArrayList<>();
    /** The FAQ store the app's query and search tasks read: the FAQ list (faqdata) that FaqTask's primary request
     *  fills before it resets this screen (FaqResetRunnable), with parent sections (FaqQueryRunnable) and search. */
    public app.source.SourceSelector sourceSelector = new app.source.SourceSelector(0);
    /** 2: the section list is shown; 3: search results. */
    public int listState;
    /** 1: loading; 2: the list; 3: a page was opened. */
    public int state;
    public String currentPath;

    public String customData;
    public boolean fromOp;
    public boolean showContactButton;
    public boolean hideContactButton;
    public boolean showConversation;
    public boolean directConversation;

    public ListView faqList;
    public EditText searchInput;
    public View searchView;
    public View clearButton;
    public View progressView;
    public View errorView;
    public View noResultView;
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        customData = intent.getStringExtra("customData");
        fromOp = intent.getBooleanExtra("isFromOP", false);
        showContactButton = intent.getBooleanExtra("showContactButtonFlag", false);
        hideContactButton = intent.getBooleanExtra("hideContactButtonFlag", false);
        showConversation = intent.getBooleanExtra("showConversationFlag", false);
        directConversation = intent.getBooleanExtra("directConversation", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout search = new LinearLayout(this);
        searchInput = new EditText(this);
        clearButton = new Button(this);
        ((Button) clearButton).setText(getResources().getIdentifier("garrimex_faq_search_clear", "string", getPackageName()));
        clearButton.setOnClickListener(v -> searchInput.setText(""));
        searchInput.setHint(getResources().getIdentifier("garrimex_faq_search_hint", "string", getPackageName()));
        search.addView(searchInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        search.addView(clearButton);
        searchView = search;
        progressView = new ProgressBar(this);
        errorView = new TextView(this);
        noResultView = new TextView(this);
        faqList = new ListView(this);
        loadingDialog = new Dialog(this);
        for (View v : new View[]{searchView, progressView, errorView, noResultView, faqList}) {
            root.addView(v);
        }
        setContentView(root);
        clearButton.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        setState(1);
        // The FAQ session: the screen the app's tasks refresh, search as one types, then the FAQ list fetched again
        // (FaqTask resets this screen when it arrives) or, offline, what is stored.
        core.ChatHolder.faqActivity = this;
        searchInput.addTextChangedListener(new app.chat.callbacks.FaqSearchWatcher(this));
        if (app.chat.util.ChatConnectionHelper.isNetworkAvailable(this)) {
            app.chat.util.SessionHelper.refresh();
        } else {
            app.chat.util.SessionHelper.init();
            refreshLayout();
        }
    }

    @Override
    protected void onDestroy() {
        if (core.ChatHolder.faqActivity == this) {
            core.ChatHolder.faqActivity = null;
        }
        super.onDestroy();
    }

    /** 1: loading; 2: the list; 3: a page was opened from the list. */
    public void setState(int state) {
        this.state = state;
        progressView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
        faqList.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    /** Opens an item of the section list: its FAQ page. */
    public static void openItem(FAQActivity activity, PlainItem item) {
        if (item != null) {
            activity.openFaq(item.path);
        }
    }

    /** Opens the FAQ page at path in the SDK's web view, with this screen's flags. */
    public void openFaq(String path) {
        currentPath = path;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("showType", 1);
        intent.putExtra("url", path);
        intent.putExtra("faqId", path);
        intent.putExtra("reqType", 0);
        intent.putExtra("sourceType", 2);
        intent.putExtra("isFromOP", fromOp);
        intent.putExtra("customData", customData);
        if (showContactButton) {
            intent.putExtra("showContactButtonFlag", true);
        }
        if (hideContactButton) {
            intent.putExtra("hideContactButtonFlag", true);
        }
        if (showConversation) {
            intent.putExtra("showConversationFlag", true);
        }
        if (directConversation) {
            intent.putExtra("directConversation", true);
        }
        setState(3);
        startActivity(intent);
    }

    /** The FAQ entries (not sub-sections) of the loaded section become the searchable section items. */
    public void updateSections() {
        List<ItemDetail> entries = new ArrayList<>();
        if (faqItems != null) {
            for (BaseItem item : faqItems) {
                if (item instanceof ItemDetail) {
                    entries.add((ItemDetail) item);
                }
            }
        }
        sectionItems = entries;
    }

    /** Back to the section list: search results are dropped. */
    public void resetList() {
        listState = 2;
        if (sectionItems != null) {
            sectionItems.clear();
        }
        showSections();
    }

    public void resetSearch() {
        resetList();
        noResultView.setVisibility(View.GONE);
    }

    /** The sections of the FAQ store, listed by the app's adapter. */
    public void refreshLayout() {
        List items = sourceSelector.listAll();
        if (items != null) {
            faqItems = items;
        }
        showSections();
        setState(2);
    }

    /** The app's adapter over the sections (a list adapter needs at least one row). */
    private void showSections() {
        if (faqItems != null && !faqItems.isEmpty()) {
            runOnUiThread(new app.chat.callbacks.FaqAdapterRunnable(this, 1));
        }
    }

    /** The FAQ data changed: the list is shown again. */
    public void d() {
        runOnUiThread(() -> {
            resetList();
            refreshLayout();
        });
    }

}
