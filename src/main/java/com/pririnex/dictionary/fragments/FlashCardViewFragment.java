/*
 * Shows the cards of one kanji or word list in a swipeable pager, with a spinner that narrows them
 * to all, learned or unlearned cards and a settings sheet that switches between shuffled and
 * stored order. The list comes from a FlashCardInfo supplied by getData() or read back from the
 * saved bundle. loadCards fetches the cards and keeps an unshuffled copy, setupViews wires the
 * listeners, and refreshCards splits the cards by learned count and rebuilds the pager. The page
 * field shows position over total and accepts a typed page number, and the detail button passes
 * the current card's id and type to the ResultListener taken from the context.
 */
package com.pririnex.dictionary.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arlib.floatingsearchview.util.Util;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.history.Learned;
import com.pririnex.dictionary.models.history.Word;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.CrashReporter;
import com.pririnex.dictionary.util.FontHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlashCardViewFragment extends DataFragment implements View.OnClickListener {

    // 0: all cards, 1: learned cards, 2: unlearned cards
    private int filterMode;

    /**
     * Runs the superclass step first, then drops the listener reference taken in onAttach(Context).
     */
    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    /**
     * Stays null if the context does not implement ResultListener, because the failed cast is only
     * printed.
     */
    private ResultListener host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a ResultListener throws ClassCastException here, which is printed
        // and swallowed, leaving host null.
        try {
            host = (ResultListener) context;
        } catch (ClassCastException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onActivityCreated(Bundle) reads, so a recreated fragment can rebuild the
        // same list.
        outState.putParcelable("flash_card_info", info);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.detail_button)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.detail_button) {
            // The pager position indexes whichever list is being shown, so the list is picked by
            // filterMode in the same way refreshCards picks what to show.
            int currentIndex = mViewPager.getCurrentItem();
            Object currentData = null;
            if (filterMode == 2) {
                // An empty list leaves currentData null, and the click does nothing.
                if (!unlearnedCards.isEmpty()) {
                    currentData = unlearnedCards.get(currentIndex);
                }

            } else if (filterMode == 1) {
                if (!learnedCards.isEmpty()) {
                    currentData = learnedCards.get(currentIndex);
                }

            } else {
                if (!cards.isEmpty()) {
                    currentData = cards.get(currentIndex);
                }
            }
            if (currentData != null) {
                int id = 0;
                String type = null;
                // Kanji cards report their own id with the fixed type "kanji", and word cards
                // report getFk() with their own type; any other listType sends id 0 and a null
                // type.
                if (info.listType == 0) {
                    id = ((Kanji) currentData).getId();
                    type = "kanji";
                } else if (info.listType == 1) {
                    id = ((Word) currentData).getFk();
                    type = ((Word) currentData).getType();
                }

                host.onItemAction(id, type);
            }
        }
    }

    /**
     * Identifies the list to show; while it is null, initFromInfo loads nothing.
     */
    private FlashCardInfo info;
    private View rootView;
    /**
     * Cards in display order, shuffled in place when random order is on.
     */
    private List cards;
    /**
     * Copy of cards taken before any shuffle, used to restore the query order.
     */
    private List allCards;
    /**
     * Rebuilt from cards by refreshCards on every filter or sort change, keeping the order of
     * cards.
     */
    private List learnedCards;
    private List unlearnedCards;
    private CardPagerAdapter pagerAdapter;

    @BindView(R.id.select_flash_card_spinner)
    Spinner mSelectFlashCardSpinner;

    @BindView(R.id.current_page_edit_text)
    EditText mCurrentPageEditText;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Created in setupViews, so the settings menu item relies on setupViews having run.
     */
    private BottomSheetFragment bottomSheet;

    /**
     * Both steps use the bound views, and loadCards must come first because setupViews builds the
     * pager over cards.
     */
    private void initFromInfo() {
        info = (FlashCardInfo) getData();
        if (info != null) {
            loadCards();
            setupViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no saved bundle, the data comes only from getData() when the view is first built.
        if (savedInstanceState != null) {
            info = savedInstanceState.getParcelable("flash_card_info");
            setData(info);
            initFromInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and filled only once; later calls return the same rootView
        // without reloading the cards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_flash_card_view, container, false);
            ButterKnife.bind(this, rootView);

            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(mToolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);

            initFromInfo();
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home item defers to the activity's back handling, and the settings item shows the
        // sort and animation sheet.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;

        } else if (id == R.id.settings) {
            bottomSheet.show(getFragmentManager(), "BottomSheet");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_flash_card, menu);
    }

    private void setupViews() {
        // The first adapter covers every card whatever filterMode is; refreshCards replaces it
        // when the spinner selection changes.
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager(), cards);
        mViewPager.setAdapter(pagerAdapter);
        mCurrentPageEditText.setText("1/" + cards.size());

        mCurrentPageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus the field shows only the current page number, e.g. "3" instead of
                // "3/20", with the cursor at its end so the user can type over it.
                if (hasFocus) {
                    String text = String.valueOf(mViewPager.getCurrentItem() + 1);

                    mCurrentPageEditText.setText(text);
                    mCurrentPageEditText.setSelection(text.length());
                    Util.showSoftKeyboard(getContext(), mCurrentPageEditText);
                }
            }
        });

        mCurrentPageEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                jumpToPage();

                Util.closeSoftKeyboard(getActivity());
                return true;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is shown one-based over the full card count, e.g. position 0 with
                // 20 cards reads "1/20".
                mCurrentPageEditText.setText(String.valueOf(position + 1) + "/" + cards.size());
                mViewPager.requestFocus();
            }
        });

        mSelectFlashCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The spinner position is used directly as filterMode, so its entries must be
                // ordered all, learned, unlearned.
                filterMode = position;
                refreshCards();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        bottomSheet = new BottomSheetFragment();
        bottomSheet.setOnSortChangedListener(new BottomSheetFragment.OnSortChangedListener() {
            @Override
            public void onSortChanged(boolean isRandom) {
                // Shuffling reorders cards in place, and turning random off copies allCards back,
                // restoring the query order; either way refreshCards then rebuilds the learned and
                // unlearned lists and the pager.
                if (isRandom) {
                    Collections.shuffle(cards);

                } else {
                    cards.clear();
                    cards.addAll(allCards);
                }
                refreshCards();
            }
        });

    }

    private void loadCards() {
        mToolbar.setTitle(info.title);

        // listType 0: kanji list, 1: word list
        switch (info.listType) {
            case 0:
                // cards is assigned only for listType 0 or 1, and the next steps copy it.
                cards = KanjiQueries.findKanjisByLevel(info.listId);
                break;

            case 1:
                cards = Word.findAllByListId(info.listId);
                break;
        }

        // The copy is made before the optional shuffle, so allCards keeps the stored order.
        allCards = new ArrayList<>();
        allCards.addAll(cards);

        if (AppPreferences.getBoolean("flashcard_is_random", false)) {
            Collections.shuffle(cards);
        }

        // Both stay empty until refreshCards fills them.
        learnedCards = new ArrayList<>();
        unlearnedCards = new ArrayList<>();
    }

    /**
     * Marks each card as learned when Learned.countLearned reports more than zero for its id and
     * list type, following the current order of cards, then shows the list chosen by filterMode.
     * Both lists are cleared first, so repeated calls don't duplicate entries.
     */
    public void refreshCards() {

        learnedCards.clear();
        unlearnedCards.clear();

        for (Object card : cards) {
            switch (info.listType) {
                case 0:
                    Kanji kanjiCard = (Kanji) card;

                    // Learned status uses getId() for both kanji and words, while the detail
                    // button sends getFk() for words.
                    long kanjiLearnedCount = Learned.countLearned(kanjiCard.getId(), info.listType);
                    if (kanjiLearnedCount > 0) {
                        learnedCards.add(card);
                    } else {
                        unlearnedCards.add(card);
                    }

                    break;

                case 1:
                    Word wordCard = (Word) card;

                    long wordLearnedCount = Learned.countLearned(wordCard.getId(), info.listType);
                    if (wordLearnedCount > 0) {
                        learnedCards.add(card);
                    } else {
                        unlearnedCards.add(card);
                    }
                    break;
            }
        }

        // A filterMode outside 0 to 2 leaves the pager unchanged.
        switch (filterMode) {
            case 0:
                showCards(cards);
                break;

            case 1:
                showCards(learnedCards);
                break;

            case 2:
                showCards(unlearnedCards);
                break;
        }
    }

    /**
     * Installing a new adapter makes the pager start again at the first card of list; an empty
     * list shows "0/0".
     */
    private void showCards(final List list) {
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);

        if (list.size() > 0) {
            mCurrentPageEditText.setText("1/" + list.size());
        } else {
            mCurrentPageEditText.setText("0/0");
        }

        // This listener counts against the size of the shown list, e.g. the second of 5 unlearned
        // cards reads "2/5". It replaces the listeners of earlier lists.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPageEditText.setText(String.valueOf(position + 1) + "/" + list.size());
                mViewPager.requestFocus();
            }
        });
    }

    /**
     * Parses the typed page, clamps it to the range 1 to the shown list's size and moves the pager
     * to that page minus one.
     */
    private void jumpToPage() {
        String rawText = mCurrentPageEditText.getText().toString().trim();
        // only the last six characters are parsed as the page number
        String text = rawText.length() > 5 ? rawText.substring(rawText.length() - 6, rawText.length()) : rawText;

        // A parse failure is logged and leaves 0, which becomes page 1. For example, "12" with 8
        // cards clamps to 8, shows the eighth card and writes "8/8". Text longer than five
        // characters keeps only its last six, so "1234567" parses as 234567. The upper bound is
        // the size of the list the filter shows.
        int number = 0;
        try {
            number = Integer.valueOf(text);
        } catch (NumberFormatException exc) {
            CrashReporter.logException(exc);
        }
        if (number == 0) {
            number = 1;
        }
        if (number > pagerAdapter.getCount()) {
            number = pagerAdapter.getCount();
        }
        mViewPager.setCurrentItem(number - 1);

        mCurrentPageEditText.setText(number + "/" + pagerAdapter.getCount());
        mViewPager.requestFocus();
    }


    /**
     * Settings sheet for card order and card animation; each choice is saved in AppPreferences,
     * and an order change is also reported to the listener.
     */
    public static class BottomSheetFragment extends BottomSheetDialogFragment {

        public interface OnSortChangedListener {
            void onSortChanged(boolean isRandom);
        }

        /**
         * Set by the owning fragment in setupViews; while it is null, order changes are neither
         * reported nor saved.
         */
        public OnSortChangedListener listener;

        public void setOnSortChangedListener(OnSortChangedListener listener) {
            this.listener = listener;
        }

        @BindView(R.id.select_mixing_spinner)
        Spinner mSortSpinner;


        @BindView(R.id.select_anim_spinner)
        Spinner mAnimSpinner;

        @Override
        public void setupDialog(Dialog dialog, int style) {
            super.setupDialog(dialog, style);
            // The content is inflated and bound here, so the spinners exist only after this runs.
            View contentView = View.inflate(getContext(), R.layout.dialog_flashcard_setting, null);
            dialog.setContentView(contentView);

            ButterKnife.bind(this, contentView);

            // The stored animation type defaults to 2 and is copied into FontHelper.animationType; type
            // 2 maps to spinner position 0 and type 1 to position 1, and any other value leaves
            // the spinner's default selection.
            FontHelper.animationType = AppPreferences.getInt("flashcard_animation_type", 2);
            switch (FontHelper.animationType) {
                case 2:
                    mAnimSpinner.setSelection(0);
                    break;

                case 1:
                    mAnimSpinner.setSelection(1);
                    break;
            }

            mAnimSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // The reverse mapping: position 0 stores 2, and any other position stores 1.
                    int type = (position == 0) ? 2 : 1;
                    FontHelper.animationType = type;
                    AppPreferences.putInt("flashcard_animation_type", type);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Position 0 means random order, and position 1 means stored order.
            if (AppPreferences.getBoolean("flashcard_is_random", false)) {
                mSortSpinner.setSelection(0);
            } else {
                mSortSpinner.setSelection(1);
            }

            mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Only a change from the saved setting is acted on, so reselecting the current
                    // order does nothing; the preference is written after the listener has
                    // reshuffled or restored the cards.
                    boolean isRandom = AppPreferences.getBoolean("flashcard_is_random", false);
                    boolean isNowRandom = position == 0;

                    if (isRandom != isNowRandom) {
                        if (listener != null) {
                            listener.onSortChanged(isNowRandom);
                            AppPreferences.putBoolean("flashcard_is_random", isNowRandom);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // hack bottom sheet behavior
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
            // The behavior comes from the layout params of the content view's parent, and the
            // callback is attached only when that behavior is a BottomSheetBehavior.
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(sheetCallback);
            }
        }

        /**
         * Calls dismiss() once the sheet reaches STATE_HIDDEN; slide offsets are ignored.
         */
        private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        };
    }


    /**
     * Parcelable description of the list to show: its id, whether it holds kanji (0) or words (1),
     * and the toolbar title.
     */
    public static class FlashCardInfo implements Parcelable {

        public int listId;
        public int listType;
        public String title;

        /**
         * Reads the fields in the order writeToParcel writes them (listId, listType, title);
         * changing one order without the other mixes up the values.
         */
        protected FlashCardInfo(Parcel in) {
            listId = in.readInt();
            listType = in.readInt();
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(listId);
            dest.writeInt(listType);
            dest.writeString(title);
        }

        public FlashCardInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FlashCardInfo> CREATOR = new Creator<FlashCardInfo>() {
            @Override
            public FlashCardInfo createFromParcel(Parcel in) {
                return new FlashCardInfo(in);
            }

            @Override
            public FlashCardInfo[] newArray(int size) {
                return new FlashCardInfo[size];
            }
        };
    }

    /**
     * Holds the list it was built with; the fragment installs a new adapter whenever the shown
     * list changes.
     */
    public class CardPagerAdapter extends FragmentStatePagerAdapter {

        List cards;

        public CardPagerAdapter(FragmentManager fm, List cards) {
            super(fm);
            this.cards = cards;
        }

        @Override
        public int getCount() {
            // The page count equals the size of the list.
            return cards.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new FlashCardFragment for the current listType, given the card at
            // position as its data.
            Object content = cards.get(position);

            DataFragment fragment = FlashCardFragment.newInstance(info.listType);
            fragment.setData(content);

            return fragment;
        }
    }
}
