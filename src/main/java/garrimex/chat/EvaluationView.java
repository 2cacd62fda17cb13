/*
 * Shows a chat message card where the user rates the conversation, may pick up to ten suggestion
 * chips and types feedback, then sends the result through the open chat activity or fragment.
 * bindViews takes the session ResultGroup from the SdkConfig singleton, finds the views and fills
 * one chip per item. refresh then restores earlier input, or locks a card whose message already
 * holds a rating. Rating, text and chosen chips live in static fields shared by every instance
 * until reset. updateRatingUi switches between the feedback form and a plain submit around
 * data.total, and RatingListener submits.
 */
package garrimex.chat;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import core.ChatHolder;
import base.BaseMessageView;
import app.chat.util.ActivityUtils;
import app.chat.util.MessageUtils;
import app.chat.util.ResourceUtils;
import app.chat6.SdkConfig;
import app.model2.ChatMessage;
import app.model2.ResultGroup;

/**
 * Acts as the click listener for all ten suggestion chips. The rating bar and submit button use
 * the inner RatingListener instead, and the store review button uses StoreReviewClickListener.
 */
public class EvaluationView extends BaseMessageView implements View.OnClickListener {

    /**
     * Session data read from SdkConfig in bindViews. It stays null when no session exists, and
     * refresh then returns at once without touching any view.
     */
    public ResultGroup data;

    public TextView titleText;
    public TextView hatedText;
    public TextView lovedText;
    public RatingBar ratingBar;
    public ImageButton submitButton;
    public ImageButton storeReviewButton;
    public LinearLayout feedbackLayout;
    /**
     * Ten chips in fixed slots. Slot n shows the n-th item of data.items and is found by the same
     * resource name that appears at position n-1 of suggestionIds.
     */
    public CheckedTextView suggestOneView;
    public CheckedTextView suggestTwoView;
    public CheckedTextView suggestThreeView;
    public CheckedTextView suggestFourView;
    public CheckedTextView suggestFiveView;
    public CheckedTextView suggestSixView;
    public CheckedTextView suggestSevenView;
    public CheckedTextView suggestEightView;
    public CheckedTextView suggestNineView;
    public CheckedTextView suggestTenView;
    public EditText feedbackEdit;

    /**
     * Resource names of the ten chips, in slot order. The same strings are the keys of
     * selectedSuggestions, which lets refresh map a stored selection back to its chip.
     */
    public static final String[] suggestionIds = new String[] {
            "garrimex_ctv_evaluation_suggest_one",
            "garrimex_ctv_evaluation_suggest_two",
            "garrimex_ctv_evaluation_suggest_three",
            "garrimex_ctv_evaluation_suggest_four",
            "garrimex_ctv_evaluation_suggest_five",
            "garrimex_ctv_evaluation_suggest_six",
            "garrimex_ctv_evaluation_suggest_seven",
            "garrimex_ctv_evaluation_suggest_eight",
            "garrimex_ctv_evaluation_suggest_nine",
            "garrimex_ctv_evaluation_suggest_ten",
    };

    /**
     * Code of the item bound to each slot, copied from ResultGroup.Item.code in bindViews. onClick
     * puts it into the Item it stores when the chip is checked. A slot with no item keeps 0.
     */
    public int suggestOneId;
    public int suggestTwoId;
    public int suggestThreeId;
    public int suggestFourId;
    public int suggestFiveId;
    public int suggestSixId;
    public int suggestSevenId;
    public int suggestEightId;
    public int suggestNineId;
    public int suggestTenId;

    /**
     * Starts as an empty list but is replaced by data.items, which may be null. bindViews skips
     * chip binding when it is null or empty.
     */
    public List<ResultGroup.Item> suggestions = new ArrayList<>();

    /**
     * True once refresh has run its first-time branch. Until reset, later refreshes restore
     * savedRating, savedFeedback and the chips instead of starting over. Being static, it is
     * shared by every instance of this card.
     */
    public static boolean initialized;
    /**
     * Last rating chosen, with 0 meaning none yet. RatingListener sets it to 5 when it starts with
     * none, and onRatingChanged overwrites it on every change.
     */
    public static int savedRating;
    /**
     * Feedback text written back into feedbackEdit on later refreshes. updateRatingUi empties it
     * when the rating goes above data.total.
     */
    public static String savedFeedback = "";


    /**
     * Checked chips, keyed by chip resource name, each holding the code and label of that chip.
     * Because it is a HashMap, iteration order is unspecified. A key appears at most once, so
     * clicking the same chip twice adds and then removes its entry.
     */
    public static HashMap<String, ResultGroup.Item> selectedSuggestions = new HashMap<>();

    public EvaluationView(Activity context, ChatMessage message) {
        super(context, message, "garrimex_evaluation");
    }

    /**
     * Must run before refresh and before any listener fires, since they all use the fields it
     * fills.
     */
    @Override
    public void bindViews() {
        // The session comes from a process-wide singleton, not from the message. With no session
        // the method returns before any view lookup, so every view field stays null.
        data = SdkConfig.SingletonHolder.INSTANCE.session;
        if (data == null) {
            return;
        }
        suggestions = data.items;

        // Each view is found by resource name through ResourceUtils. rootView is cast to
        // LinearLayout, so the inflated layout's root must be one.
        titleText = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_tv_evaluation"));
        hatedText = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_tv_evaluation_hated"));
        lovedText = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_tv_evaluation_loved"));
        ratingBar = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ratingBar1"));
        submitButton = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_rl_btn_evaluation"));
        storeReviewButton = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_rl_btn_store_review"));
        feedbackLayout = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ll_evaluation_feedback"));
        suggestOneView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_one"));
        suggestTwoView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_two"));
        suggestThreeView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_three"));
        suggestFourView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_four"));
        suggestFiveView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_five"));
        suggestSixView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_six"));
        suggestSevenView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_seven"));
        suggestEightView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_eight"));
        suggestNineView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_nine"));
        suggestTenView = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_ten"));
        feedbackEdit = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_et_evaluation_suggest"));
        // All ten chips get this view as their listener, even when their slot holds no item.
        // onClick tells them apart by id.
        suggestOneView.setOnClickListener(this);
        suggestTwoView.setOnClickListener(this);
        suggestThreeView.setOnClickListener(this);
        suggestFourView.setOnClickListener(this);
        suggestFiveView.setOnClickListener(this);
        suggestSixView.setOnClickListener(this);
        suggestSevenView.setOnClickListener(this);
        suggestEightView.setOnClickListener(this);
        suggestNineView.setOnClickListener(this);
        suggestTenView.setOnClickListener(this);

        // The watcher is given this view so it can act on the card as the typed text changes.
        feedbackEdit.addTextChangedListener(new EvaluationTextWatcher(this));

        // The three header texts come from the session's title, subtitle and link fields, in that
        // order.
        titleText.setText(data.title);
        hatedText.setText(data.subtitle);
        lovedText.setText(data.link);

        // Binds item i to slot i+1 for lists of one to ten items. Each case loops over the whole
        // list and picks the binder by index, so the result equals binding every item in order.
        // For example, three items fill chips one to three and leave four to ten untouched. A list
        // longer than ten matches no case, so no chip is bound.
        if (suggestions != null && suggestions.size() > 0) {
            switch (suggestions.size()) {
                case 1:
                    // The inner size check repeats the outer one, and the loop bound equals the
                    // case label, so every index from 0 to size-1 reaches a binder.
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            if (i == 0) {
                                bindSuggestOne(suggest);
                            }
                        }
                    }
                    break;
                case 2:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            if (i == 0) {
                                bindSuggestOne(suggest);
                            } else if (i == 1) {
                                bindSuggestTwo(suggest);
                            }
                        }
                    }
                    break;
                case 3:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            if (i == 0) {
                                bindSuggestOne(suggest);
                            } else if (i == 1) {
                                bindSuggestTwo(suggest);
                            } else if (i == 2) {
                                bindSuggestThree(suggest);
                            }
                        }
                    }
                    break;
                case 4:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            if (i == 0) {
                                bindSuggestOne(suggest);
                            } else if (i == 1) {
                                bindSuggestTwo(suggest);
                            } else if (i == 2) {
                                bindSuggestThree(suggest);
                            } else if (i == 3) {
                                bindSuggestFour(suggest);
                            }
                        }
                    }
                    break;
                case 5:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            if (i == 0) {
                                bindSuggestOne(suggest);
                            } else if (i == 1) {
                                bindSuggestTwo(suggest);
                            } else if (i == 2) {
                                bindSuggestThree(suggest);
                            } else if (i == 3) {
                                bindSuggestFour(suggest);
                            } else if (i == 4) {
                                bindSuggestFive(suggest);
                            }
                        }
                    }
                    break;
                case 6:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            if (i == 0) {
                                bindSuggestOne(suggest);
                            } else if (i == 1) {
                                bindSuggestTwo(suggest);
                            } else if (i == 2) {
                                bindSuggestThree(suggest);
                            } else if (i == 3) {
                                bindSuggestFour(suggest);
                            } else if (i == 4) {
                                bindSuggestFive(suggest);
                            } else if (i == 5) {
                                bindSuggestSix(suggest);
                            }
                        }
                    }
                    break;
                case 7:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            // From seven items on, the index is matched with a switch. The mapping
                            // from index to slot is the same as in the smaller cases.
                            switch (i) {
                                case 0:
                                    bindSuggestOne(suggest);
                                    break;
                                case 1:
                                    bindSuggestTwo(suggest);
                                    break;
                                case 2:
                                    bindSuggestThree(suggest);
                                    break;
                                case 3:
                                    bindSuggestFour(suggest);
                                    break;
                                case 4:
                                    bindSuggestFive(suggest);
                                    break;
                                case 5:
                                    bindSuggestSix(suggest);
                                    break;
                                case 6:
                                    bindSuggestSeven(suggest);
                                    break;
                            }
                        }
                    }
                    break;
                case 8:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            switch (i) {
                                case 0:
                                    bindSuggestOne(suggest);
                                    break;
                                case 1:
                                    bindSuggestTwo(suggest);
                                    break;
                                case 2:
                                    bindSuggestThree(suggest);
                                    break;
                                case 3:
                                    bindSuggestFour(suggest);
                                    break;
                                case 4:
                                    bindSuggestFive(suggest);
                                    break;
                                case 5:
                                    bindSuggestSix(suggest);
                                    break;
                                case 6:
                                    bindSuggestSeven(suggest);
                                    break;
                                case 7:
                                    bindSuggestEight(suggest);
                                    break;
                            }
                        }
                    }
                    break;
                case 9:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            switch (i) {
                                case 0:
                                    bindSuggestOne(suggest);
                                    break;
                                case 1:
                                    bindSuggestTwo(suggest);
                                    break;
                                case 2:
                                    bindSuggestThree(suggest);
                                    break;
                                case 3:
                                    bindSuggestFour(suggest);
                                    break;
                                case 4:
                                    bindSuggestFive(suggest);
                                    break;
                                case 5:
                                    bindSuggestSix(suggest);
                                    break;
                                case 6:
                                    bindSuggestSeven(suggest);
                                    break;
                                case 7:
                                    bindSuggestEight(suggest);
                                    break;
                                case 8:
                                    // Slot nine is filled inline with the same three steps the
                                    // bindSuggest methods use: store the code, show the chip, set
                                    // its text.
                                    suggestNineId = suggest.code;
                                    suggestNineView.setVisibility(View.VISIBLE);
                                    suggestNineView.setText(suggest.message);
                                    break;
                            }
                        }
                    }
                    break;
                case 10:
                    if (suggestions != null && suggestions.size() > 0) {
                        for (int i = 0; i < suggestions.size(); i++) {
                            ResultGroup.Item suggest = suggestions.get(i);
                            switch (i) {
                                case 0:
                                    bindSuggestOne(suggest);
                                    break;
                                case 1:
                                    bindSuggestTwo(suggest);
                                    break;
                                case 2:
                                    bindSuggestThree(suggest);
                                    break;
                                case 3:
                                    bindSuggestFour(suggest);
                                    break;
                                case 4:
                                    bindSuggestFive(suggest);
                                    break;
                                case 5:
                                    bindSuggestSix(suggest);
                                    break;
                                case 6:
                                    bindSuggestSeven(suggest);
                                    break;
                                case 7:
                                    bindSuggestEight(suggest);
                                    break;
                                case 8:
                                    suggestNineId = suggest.code;
                                    suggestNineView.setVisibility(View.VISIBLE);
                                    suggestNineView.setText(suggest.message);
                                    break;
                                case 9:
                                    // Slot ten is filled inline the same way, and only when the
                                    // list has exactly ten items.
                                    suggestTenId = suggest.code;
                                    suggestTenView.setVisibility(View.VISIBLE);
                                    suggestTenView.setText(suggest.message);
                                    break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Stores the item's code for later selection, makes chip one visible and shows the item
     * message as its text. The other bindSuggest methods do the same for their own slots.
     */
    public final void bindSuggestOne(ResultGroup.Item suggest) {
        suggestOneId = suggest.code;
        suggestOneView.setVisibility(View.VISIBLE);
        suggestOneView.setText(suggest.message);
    }

    public final void bindSuggestTwo(ResultGroup.Item suggest) {
        suggestTwoId = suggest.code;
        suggestTwoView.setVisibility(View.VISIBLE);
        suggestTwoView.setText(suggest.message);
    }

    public final void bindSuggestThree(ResultGroup.Item suggest) {
        suggestThreeId = suggest.code;
        suggestThreeView.setVisibility(View.VISIBLE);
        suggestThreeView.setText(suggest.message);
    }

    public final void bindSuggestFour(ResultGroup.Item suggest) {
        suggestFourId = suggest.code;
        suggestFourView.setVisibility(View.VISIBLE);
        suggestFourView.setText(suggest.message);
    }

    public final void bindSuggestFive(ResultGroup.Item suggest) {
        suggestFiveId = suggest.code;
        suggestFiveView.setVisibility(View.VISIBLE);
        suggestFiveView.setText(suggest.message);
    }

    public final void bindSuggestSix(ResultGroup.Item suggest) {
        suggestSixId = suggest.code;
        suggestSixView.setVisibility(View.VISIBLE);
        suggestSixView.setText(suggest.message);
    }

    public final void bindSuggestSeven(ResultGroup.Item suggest) {
        suggestSevenId = suggest.code;
        suggestSevenView.setVisibility(View.VISIBLE);
        suggestSevenView.setText(suggest.message);
    }

    public final void bindSuggestEight(ResultGroup.Item suggest) {
        suggestEightId = suggest.code;
        suggestEightView.setVisibility(View.VISIBLE);
        suggestEightView.setText(suggest.message);
    }

    /**
     * Clears the shared static state so the next refresh takes the first-time branch: no rating,
     * no feedback text, no chips selected.
     */
    public static void reset() {
        initialized = false;
        if (selectedSuggestions != null) {
            selectedSuggestions.clear();
        }
        savedRating = 0;
        savedFeedback = "";
    }

    @Override
    public void refresh() {
        // Without session data, bindViews found no views, so there is nothing to refresh.
        if (data == null) {
            return;
        }

        ChatMessage myMessage = message;

        RatingListener ratingListener;
        // First refresh since start or reset. savedRating is zeroed so that RatingListener below
        // falls back to its default of 5.
        if (!initialized) {
            // Set first, so any later refresh of any card takes the restore path.
            initialized = true;
            savedRating = 0;
            // A message rating of 0 or less means nothing has been submitted yet. The chat input
            // is then hidden on whichever screen is open until the user submits, and the rating
            // controls get a fresh listener. A positive rating means the rating was already sent,
            // so lockRating makes the card read-only.
            if (myMessage.evaluationRating <= 0) {
                if (ChatHolder.chatActivity != null) {
                    ChatHolder.chatActivity.setInputVisible(false);
                }
                if (ChatHolder.chatFragment != null) {
                    ChatHolder.chatFragment.setInputVisible(false);
                }
                // The feedback form starts hidden. The RatingListener constructor then calls
                // updateRatingUi with the starting rating, which decides whether the form shows.
                feedbackLayout.setVisibility(View.GONE);
                ratingListener = new RatingListener();
                submitButton.setOnClickListener(ratingListener);
                ratingBar.setOnRatingBarChangeListener(ratingListener);
            } else {
                lockRating();
            }
        } else {
            // On later refreshes the card is repopulated from the static fields: the rating, the
            // feedback text with the cursor placed after its last character, and the checked
            // chips.
            ratingBar.setRating(savedRating);
            feedbackEdit.setText(savedFeedback);
            feedbackEdit.setSelection(savedFeedback.length());
            String[] viewIds = suggestionIds;
            // Compares each chip name with each stored key and restyles the chip whose name
            // matches, so each stored selection re-checks exactly one chip. Keys outside
            // suggestionIds are ignored. With names one and four stored, only selectSuggestOne and
            // selectSuggestFour run.
            if (viewIds.length > 0 && selectedSuggestions != null && selectedSuggestions.size() > 0) {
                for (String suggestionId : viewIds) {
                    for (String id : selectedSuggestions.keySet()) {
                        // A blank name on either side never matches.
                        if (!MessageUtils.isBlank(suggestionId) && !MessageUtils.isBlank(id)
                                && suggestionId.equals(id)) {
                            switch (id) {
                                case "garrimex_ctv_evaluation_suggest_one":
                                    selectSuggestOne();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_two":
                                    selectSuggestTwo();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_three":
                                    selectSuggestThree();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_four":
                                    selectSuggestFour();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_five":
                                    selectSuggestFive();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_six":
                                    selectSuggestSix();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_seven":
                                    selectSuggestSeven();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_eight":
                                    selectSuggestEight();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_nine":
                                    selectSuggestNine();
                                    break;
                                case "garrimex_ctv_evaluation_suggest_ten":
                                    selectSuggestTen();
                                    break;
                            }
                        }
                    }
                }
            }
            // Reapplies the threshold rules for the restored rating. This shows or hides the
            // feedback form and sets whether submit is enabled from the current selections.
            updateRatingUi(savedRating);

            // Same split as the first-time branch, but the chat input visibility is left as it is.
            if (myMessage.evaluationRating <= 0) {
                feedbackLayout.setVisibility(View.GONE);
                ratingListener = new RatingListener();
                submitButton.setOnClickListener(ratingListener);
                ratingBar.setOnRatingBarChangeListener(ratingListener);
            } else {
                lockRating();
            }
        }

        // When messageType is 2 and messageStatus is 1, the card shows the reply text stored in
        // criticResultText and drops the form and the submit button.
        if (myMessage.messageType == 2) {
            if (1 == myMessage.messageStatus) {
                feedbackLayout.setVisibility(View.GONE);

                // These views are looked up here, only when this branch runs, rather than in
                // bindViews.
                RelativeLayout thanksLayout = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_msg_critic_result2"));
                TextView thanksText = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_critic_result2"));
                thanksLayout.setVisibility(View.VISIBLE);
                thanksText.setTextColor(Color.BLACK);
                thanksText.setTextSize(14);
                thanksText.setText(myMessage.criticResultText);
                submitButton.setVisibility(View.GONE);

                // A rating of 5 or more, together with the SdkConfig uploading flag, adds a store
                // review prompt with its own text and a button handled by
                // StoreReviewClickListener. A rating of 4 gets no prompt.
                if (myMessage.evaluationRating > 4) {
                    if (SdkConfig.SingletonHolder.INSTANCE.uploading) {
                        RelativeLayout storeReviewLayout = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_msg_store_review"));
                        TextView storeReviewText = ((LinearLayout) rootView).findViewById(ResourceUtils.getResourceId((Activity) context, "id", "garrimex_store_review"));
                        storeReviewLayout.setVisibility(View.VISIBLE);
                        storeReviewText.setTextColor(Color.BLACK);
                        storeReviewText.setTextSize(14);
                        storeReviewText.setText(myMessage.storeReviewText);
                        storeReviewButton.setVisibility(View.VISIBLE);
                        StoreReviewClickListener storeReviewClick = new StoreReviewClickListener();
                        storeReviewButton.setOnClickListener(storeReviewClick);
                    }
                }
            }
        }
    }

    /**
     * Serves both the rating bar and the submit button, so the submit handler reads the rating the
     * bar last reported. A new one is created on each refresh that leaves the card editable.
     */
    public class RatingListener implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {
        /**
         * Whole-star rating currently chosen, mirrored into savedRating.
         */
        public int rating;
        /**
         * Code sent with the submission. It stays 0 when no chip is selected at submit time, or
         * keeps the value from an earlier click on this same listener.
         */
        public int suggestionId;

        public RatingListener() {
            // Resumes a stored rating, or defaults to 5 and stores it, then pushes the rating to
            // the bar and reapplies the threshold rules. For example, a fresh card with data.total
            // 3 opens at 5 stars with the feedback form hidden and submit enabled.
            if (savedRating > 0) {
                rating = savedRating;
            } else {
                rating = 5;
                savedRating = rating;
            }
            ratingBar.setRating(rating);
            updateRatingUi(rating);
        }


        @Override
        public void onClick(View v) {
            // Takes the code of the first non-null selected item in HashMap order. With several
            // chips checked, which one wins is not fixed, while all of them still go out in the
            // JSON map below.
            for (ResultGroup.Item item : selectedSuggestions.values()) {
                if (item != null) {
                    suggestionId = item.code;
                    break;
                }
            }

            // Marks the bar read-only and writes the rating and code onto the message, where later
            // refreshes read them. A positive evaluationRating sends the card to lockRating, and a
            // code of 0 hides the feedback form there.
            ratingBar.setIsIndicator(true);
            message.evaluationRating = rating;
            message.evaluationSuggestionCode = suggestionId;
            if (ChatHolder.chatActivity != null) {
                // The split follows data.total. Ratings above it send no suggestions and an empty
                // text. Ratings up to it send the selections and the typed feedback.
                if (rating > data.total) {
                    ChatHolder.chatActivity.sendJsonMessage(rating, null, "");
                } else {
                    ChatHolder.chatActivity.sendJsonMessage(rating,
                            MessageUtils.toJsonMap(selectedSuggestions),
                            feedbackEdit.getText().toString());
                }
                // The chat input, hidden by refresh while the card waited for a rating, is shown
                // again after sending.
                ChatHolder.chatActivity.setInputVisible(true);
            }
            // Mirrors the activity branch for a chat fragment. If both the activity and the
            // fragment are set, both send the rating.
            if (ChatHolder.chatFragment != null) {
                if (rating > data.total) {
                    ChatHolder.chatFragment.sendJsonMessage(rating, null, "");
                } else {
                    ChatHolder.chatFragment.sendJsonMessage(rating,
                            MessageUtils.toJsonMap(selectedSuggestions),
                            feedbackEdit.getText().toString());
                }
                ChatHolder.chatFragment.setInputVisible(true);
            }
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The bar reports a float, and the cast drops the fraction, so 3.5 becomes 3. The
            // value also goes to savedRating so a later refresh can restore it.
            this.rating = (int) rating;
            savedRating = this.rating;
            // The form and submit state follow every change, including changes not made by the
            // user, since fromUser is not checked.
            updateRatingUi(this.rating);
        }
    }

    // Ratings up to the threshold show the feedback options and need a chosen reason before submitting.
    public final void updateRatingUi(int ratingNum) {
        // Zero stars hides both the form and the submit button, and returns before the list is
        // scrolled.
        if (ratingNum == 0) {
            feedbackLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            return;
        } else if (ratingNum <= data.total) {
            feedbackLayout.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
            submitButton.getBackground().setAlpha(80);
            updateSubmitButton();
        } else {
            feedbackLayout.setVisibility(View.GONE);
            if (selectedSuggestions != null) {
                selectedSuggestions.clear();
            }
            savedFeedback = "";
            submitButton.setEnabled(true);
            submitButton.getBackground().setAlpha(255);
        }
        // Shows submit again if a zero rating had hidden it.
        if (View.VISIBLE != submitButton.getVisibility()) {
            submitButton.setVisibility(View.VISIBLE);
        }
        // Calls setSelection with the list's getBottom value on each open chat screen, so the list
        // moves toward its end.
        if (ChatHolder.chatActivity != null) {
            ChatHolder.chatActivity.itemList.setSelection(ChatHolder.chatActivity.itemList.getBottom());
        }
        if (ChatHolder.chatFragment != null) {
            ChatHolder.chatFragment.messageList.setSelection(ChatHolder.chatFragment.messageList.getBottom());
        }
    }

    /**
     * Submit is allowed only while at least one chip is selected. For example, selecting and then
     * unselecting the same chip leaves the map empty and submit disabled again. Called after every
     * chip click and from updateRatingUi for low ratings.
     */
    public final void updateSubmitButton() {
        if (selectedSuggestions.size() > 0) {
            submitButton.setEnabled(true);
            submitButton.getBackground().setAlpha(255);
        } else {
            submitButton.setEnabled(false);
            submitButton.getBackground().setAlpha(80);
        }
    }

    /**
     * Hides its button first, then opens the store page from the chat activity, or from the
     * fragment's host activity.
     */
    public class StoreReviewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            storeReviewButton.setVisibility(View.GONE);
            if (ChatHolder.chatActivity != null) {
                ActivityUtils.openStorePage(ChatHolder.chatActivity);
            }
            if (ChatHolder.chatFragment != null) {
                // getActivity returns null while the fragment is not attached, and then nothing
                // opens from this branch.
                FragmentActivity hostActivity = ChatHolder.chatFragment.getActivity();
                if (hostActivity != null) {
                    ActivityUtils.openStorePage(hostActivity);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch resolves a chip's id by name and compares it with the clicked view's id. A
        // click from any other view falls through and only updates the submit state.
        int viewId = v.getId();
        if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_one")) { // suggest1
            // The chip's checked flag is read before it changes. An unchecked chip is selected,
            // and a new Item with the slot's code and the chip's visible text goes into the map
            // under the chip's name. A checked chip is restyled black and its entry removed. The
            // other nine branches do the same for their slots.
            boolean checked = suggestOneView.isChecked();
            String suggestMessage = suggestOneView.getText().toString();
            if (!checked) {
                selectSuggestOne();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestOneId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_one", item);
            } else {
                suggestOneView.setChecked(false);
                suggestOneView.setTextColor(Color.BLACK);
                suggestOneView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_one");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_two")) { // suggest2
            boolean checked = suggestTwoView.isChecked();
            String suggestMessage = suggestTwoView.getText().toString();
            if (!checked) {
                selectSuggestTwo();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestTwoId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_two", item);
            } else {
                suggestTwoView.setChecked(false);
                suggestTwoView.setTextColor(Color.BLACK);
                suggestTwoView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_two");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_three")) { // suggest3
            boolean checked = suggestThreeView.isChecked();
            String suggestMessage = suggestThreeView.getText().toString();
            if (!checked) {
                selectSuggestThree();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestThreeId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_three", item);
            } else {
                suggestThreeView.setChecked(false);
                suggestThreeView.setTextColor(Color.BLACK);
                suggestThreeView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_three");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_four")) { // suggest4
            boolean checked = suggestFourView.isChecked();
            String suggestMessage = suggestFourView.getText().toString();
            if (!checked) {
                selectSuggestFour();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestFourId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_four", item);
            } else {
                suggestFourView.setChecked(false);
                suggestFourView.setTextColor(Color.BLACK);
                suggestFourView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_four");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_five")) { // suggest5
            boolean checked = suggestFiveView.isChecked();
            String suggestMessage = suggestFiveView.getText().toString();
            if (!checked) {
                selectSuggestFive();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestFiveId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_five", item);
            } else {
                suggestFiveView.setChecked(false);
                suggestFiveView.setTextColor(Color.BLACK);
                suggestFiveView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_five");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_six")) { // suggest6
            boolean checked = suggestSixView.isChecked();
            String suggestMessage = suggestSixView.getText().toString();
            if (!checked) {
                selectSuggestSix();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestSixId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_six", item);
            } else {
                suggestSixView.setChecked(false);
                suggestSixView.setTextColor(Color.BLACK);
                suggestSixView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_six");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_seven")) { // suggest7
            boolean checked = suggestSevenView.isChecked();
            String suggestMessage = suggestSevenView.getText().toString();
            if (!checked) {
                selectSuggestSeven();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestSevenId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_seven", item);
            } else {
                suggestSevenView.setChecked(false);
                suggestSevenView.setTextColor(Color.BLACK);
                suggestSevenView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_seven");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_eight")) { // suggest8
            boolean checked = suggestEightView.isChecked();
            String suggestMessage = suggestEightView.getText().toString();
            if (!checked) {
                selectSuggestEight();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestEightId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_eight", item);
            } else {
                suggestEightView.setChecked(false);
                suggestEightView.setTextColor(Color.BLACK);
                suggestEightView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_eight");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_nine")) { // suggest9
            boolean checked = suggestNineView.isChecked();
            String suggestMessage = suggestNineView.getText().toString();
            if (!checked) {
                selectSuggestNine();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestNineId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_nine", item);
            } else {
                suggestNineView.setChecked(false);
                suggestNineView.setTextColor(Color.BLACK);
                suggestNineView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_nine");
            }
        } else if (viewId == ResourceUtils.getResourceId((Activity) context, "id", "garrimex_ctv_evaluation_suggest_ten")) { // suggest10
            boolean checked = suggestTenView.isChecked();
            String suggestMessage = suggestTenView.getText().toString();
            if (!checked) {
                selectSuggestTen();
                ResultGroup.Item item = new ResultGroup.Item();
                item.code = suggestTenId;
                item.message = suggestMessage;
                selectedSuggestions.put("garrimex_ctv_evaluation_suggest_ten", item);
            } else {
                suggestTenView.setChecked(false);
                suggestTenView.setTextColor(Color.BLACK);
                suggestTenView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_black_shape"));
                selectedSuggestions.remove("garrimex_ctv_evaluation_suggest_ten");
            }
        }
        // Runs after every toggle so the submit button follows the size of the map.
        updateSubmitButton();
    }

    /**
     * Shows a rating that was already submitted: read-only bar, no store review button, and stars
     * taken from the message. The form is hidden only when no suggestion code was sent; otherwise
     * its visibility is left as it is.
     */
    public final void lockRating() {
        ratingBar.setIsIndicator(true);
        storeReviewButton.setVisibility(View.GONE);
        ratingBar.setRating(message.evaluationRating);

        if (message.evaluationSuggestionCode == 0) {
            feedbackLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Marks chip one as checked and styles it with red text and the red shape drawable, the
     * opposite of the black styling onClick applies on unchecking. Used by onClick and by refresh
     * when restoring. The other select methods do the same for their own slots.
     */
    public final void selectSuggestOne() {
        suggestOneView.setChecked(true);
        suggestOneView.setTextColor(Color.RED);
        suggestOneView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestTwo() {
        suggestTwoView.setChecked(true);
        suggestTwoView.setTextColor(Color.RED);
        suggestTwoView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestThree() {
        suggestThreeView.setChecked(true);
        suggestThreeView.setTextColor(Color.RED);
        suggestThreeView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestFour() {
        suggestFourView.setChecked(true);
        suggestFourView.setTextColor(Color.RED);
        suggestFourView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestFive() {
        suggestFiveView.setChecked(true);
        suggestFiveView.setTextColor(Color.RED);
        suggestFiveView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestSix() {
        suggestSixView.setChecked(true);
        suggestSixView.setTextColor(Color.RED);
        suggestSixView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestSeven() {
        suggestSevenView.setChecked(true);
        suggestSevenView.setTextColor(Color.RED);
        suggestSevenView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestEight() {
        suggestEightView.setChecked(true);
        suggestEightView.setTextColor(Color.RED);
        suggestEightView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestNine() {
        suggestNineView.setChecked(true);
        suggestNineView.setTextColor(Color.RED);
        suggestNineView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void selectSuggestTen() {
        suggestTenView.setChecked(true);
        suggestTenView.setTextColor(Color.RED);
        suggestTenView.setBackgroundResource(ResourceUtils.getResourceId((Activity) context, "drawable", "garrimex_btn_red_shape"));
    }
}
