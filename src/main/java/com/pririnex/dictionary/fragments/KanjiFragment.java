/*
 * Shows one kanji's details in a collapsing-toolbar screen and lets the user favorite it, tag it,
 * copy it, or open a stroke dialog. onCreateView inflates and binds the layout once, then
 * showKanji fills the fields from getData(). About 500 ms later it requests the kanji's
 * components; their callback renders them and requests the first page of related words. Each
 * related-word page is appended to the list and advances relatedWordOffset. A background count
 * fills relatedWordTotal, and the scroll listener's bottom-reached hook uses the two to fetch
 * further pages.
 */
package com.pririnex.dictionary.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.content.ContextCompat;
import b.e.a.a.e.f.b_2;
import b.e.a.a.e.f.d_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.adapters.TagListPopupAdapter;
import com.pririnex.dictionary.async.BackgroundTask;
import com.pririnex.dictionary.dialogs.KanjiStrokeDialog;
import com.pririnex.dictionary.listeners.NestedScrollHideListener;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.entity.WordEntry;
import com.pririnex.dictionary.models.entity.WordQueries;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.history.Word;
import com.pririnex.dictionary.models.kanji.Component;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.util.CrashReporter;
import com.pririnex.dictionary.util.DensityUtils;
import com.pririnex.dictionary.util.FontHelper;
import com.pririnex.dictionary.views.SwipeGestureListener;
import com.pririnex.dictionary.views.SwipeNestedScrollView;

import java.util.List;

public class KanjiFragment extends DataFragment implements View.OnClickListener, d_2<List<WordEntry>> {

    /**
     * Bundle key shared by onSaveInstanceState (write) and onActivityCreated (read).
     */
    private static String KANJI_DATA_KEY = "kanji_data";
    private Kanji kanji;
    private ResultListener listener;
    /**
     * Kept from onCreateView so the component and related-word callbacks can inflate rows later.
     */
    private LayoutInflater inflater;
    /**
     * Number of related-word rows appended so far; it is the start offset of the next page
     * request.
     */
    private int relatedWordOffset;
    /**
     * Set on a background thread and read on the UI thread in onBottomReached, hence volatile. It
     * stays 0 until the count finishes, and while it is 0 the check offset < total fails, so no
     * further page is requested.
     */
    private volatile long relatedWordTotal;
    private KanjiStrokeDialog strokeDialog;
    private View rootView;
    /**
     * Read in onCreateView and used by createDivider, so dividers can only be built after the view
     * exists.
     */
    private int dividerHeight;
    @BindView(R.id.myCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.collapse_layout)
    CollapsingToolbarLayout mCollapseToolbar;
    @BindView(R.id.meaning)
    TextView mMeaningText;
    @BindView(R.id.kunyomi)
    TextView mKunYomiText;
    @BindView(R.id.onyomi)
    TextView mOnYomiText;
    @BindView(R.id.strokeCount)
    TextView mStrokeCountText;
    @BindView(R.id.radicalText)
    TextView mRadicalText;
    @BindView(R.id.level)
    TextView mLevelText;
    @BindView(R.id.frequency)
    TextView mFrequencyText;
    @BindView(R.id.relatedWordList)
    LinearLayout mRelatedWordList;
    @BindView(R.id.componentList)
    LinearLayout mComponentList;
    @BindView(R.id.scrollView)
    SwipeNestedScrollView mScrollView;
    @BindView(R.id.fab_star)
    FloatingActionButton mFavorite;
    @BindView(R.id.fab_home)
    FloatingActionButton mHome;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        // The dialog is dismissed on every pause and the reference dropped, so a resumed screen
        // never keeps a stale dialog.
        if (strokeDialog != null && strokeDialog.isAdded()) {
            strokeDialog.dismiss();
        }
        strokeDialog = null;
        super.onPause();
    }

    /**
     * Rechecks the favorite state on every onResume() call, because the favorite may have changed
     * elsewhere in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (kanji != null) {
            // Favorites are identified by list id 1, type "kanji" and the kanji id, the same
            // triple that toggleFavorite writes and deletes.
            Word word = Word.findByWordListAndFk(1, "kanji", kanji.getId());
            mFavorite.setActivated(word != null);
        }
    }

    /**
     * Saves the kanji so onActivityCreated() can restore it and redraw when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KANJI_DATA_KEY, kanji);
    }

    @Override
    @OnClick({R.id.fab_star, R.id.fab_home, R.id.fab_draw })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_home:
                listener.onRefresh();
                break;
            case R.id.fab_draw:
                // The stroke dialog opens only while isAdded() holds, so a click arriving outside that
                // state does nothing.
                if (isAdded()) {
                    strokeDialog = KanjiStrokeDialog.newInstance(((Kanji) getData()).getKanji());
                    strokeDialog.show(getActivity().getSupportFragmentManager(), null);
                }
                break;
            case R.id.fab_star:
                toggleFavorite();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        if (state != null) {
            kanji = state.getParcelable(KANJI_DATA_KEY);
            setData(kanji);
            showKanji();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.copy_word:
                copyToClipboard();
                return true;
            case R.id.tag_multi:
                // The popup anchors to the menu item's view, which lives in the activity's
                // toolbar, so it is looked up on the activity.
                showPopupMenu(getActivity().findViewById(R.id.tag_multi));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showPopupMenu(View anchorView) {
        PopupWindow popupWindow = new PopupWindow(getActivity());

        // Tags are read again on each open, so lists created since the last open appear.
        List<TagList> tagList = TagList.findAll();
        ListAdapter adapter = new TagListPopupAdapter(getActivity(), tagList, kanji, mCoordinatorLayout, popupWindow);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);

        int width = getResources().getDimensionPixelSize(R.dimen.popup_item_width);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(width);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);
        // Before Lollipop setElevation is unavailable, so a drawable with a built-in shadow is
        // used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_grey_shadow));
        } else {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_grey));
            popupWindow.setElevation(DensityUtils.dpToPx(6));
        }
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    /**
     * The FAB's activated flag is taken as the current favorite state, so it must match the
     * database before this runs, which onResume() ensures.
     */
    private void toggleFavorite() {
        Snackbar snackbar;
        if (mFavorite.isActivated()) {
            Word.deleteByWordListAndFk(1, "kanji", kanji.getId());
            snackbar = Snackbar.make(mCoordinatorLayout, R.string.remove_from_favorite, Snackbar.LENGTH_LONG);
        } else {
            Word word = new Word();
            word.setType("kanji");
            word.setWord(kanji.getKanji());
            word.setMeaning(kanji.getMeaning());
            word.setReading(kanji.getKunReading());
            word.setFk(kanji.getId());
            word.setListId(1);
            word.save();
            snackbar = Snackbar.make(mCoordinatorLayout, R.string.add_to_favorite, Snackbar.LENGTH_LONG);
        }
        snackbar.show();
        // Flipped after the database change so the next click takes the other branch.
        mFavorite.setActivated(!mFavorite.isActivated());
    }

    private void copyToClipboard() {
        // A null kanji or an empty character shows the empty-copy toast and leaves the clipboard
        // unchanged.
        if (kanji == null || kanji.getKanji().isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.empty_copy_clipboard), Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("SugeDict", kanji.getKanji());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), getString(R.string.success_copy_clipboard), Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached; on later calls the same view is returned without rebinding
        // or calling showKanji again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kanji, container, false);
            ButterKnife.bind(this, rootView);
            this.inflater = inflater;
            dividerHeight = getResources().getDimensionPixelSize(R.dimen.small_divider_size);

            Toolbar toolbar = rootView.findViewById(R.id.toolbar);

            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);
            showKanji();
        }
        return rootView;
    }

    private void showKanji() {
        // The field is refreshed from getData() on each call, so both onCreateView and
        // onActivityCreated render the current data; when there is no data, no view is touched.
        kanji = (Kanji) getData();
        if (kanji == null) return;
        mMeaningText.setText(kanji.getKunReading());
        mKunYomiText.setText(kanji.getReading());
        mOnYomiText.setText(kanji.getHanviet());
        mStrokeCountText.setText(String.valueOf(kanji.getFrequency()));
        mRadicalText.setText(kanji.getRadical());
        // Zero selects the not-classified text; any other value is formatted into the level
        // string.
        if (kanji.getStrokeCount() != 0) {
            mLevelText.setText(getString(R.string.jlpt_level_format, kanji.getStrokeCount()));
        } else {
            mLevelText.setText(getString(R.string.not_classify));
        }

        // A value of zero hides the whole frequency section instead of showing "0".
        int frequency = kanji.getGrade();
        if (frequency != 0)
            mFrequencyText.setText(String.valueOf(frequency));
        else
            rootView.findViewById(R.id.frequency_section).setVisibility(View.GONE);

        String displayMeaning = kanji.getMeaning();
        // Only the first character keeps its case, e.g. "WATER" becomes "Water" and the title
        // reads "<kanji> - Water".
        String titleMeaning = displayMeaning.charAt(0) + displayMeaning.substring(1).toLowerCase();
        mCollapseToolbar.setTitle(kanji.getKanji() + " - " + titleMeaning);

        mScrollView.setOnScrollChangeListener(new NestedScrollHideListener() {
            @Override
            public void onHide() {
                mHome.hide();
            }

            @Override
            public void onShow() {
                mHome.show();
            }

            @Override
            public void onBottomReached() {
                // Example: the first page returned 20 rows and the count came back as 55, so the
                // request starts at offset 20; after three such pages the offset reaches 60, which
                // is no longer below 55, and paging stops.
                if (relatedWordOffset < relatedWordTotal) {
                    CrashReporter.logMessage("Loading more related word...");
                    WordQueries.findWordsByKanji(kanji.getId(), relatedWordOffset, KanjiFragment.this);
                }
            }
        });

        mScrollView.setOnSwipeListener(new SwipeGestureListener() {

            @Override
            public void onSwipe(float distance, SwipeDirection swipeDirection) {
                // Only a left-to-right swipe navigates back; the distance is not used.
                if (swipeDirection == SwipeDirection.LEFT_TO_RIGHT) {
                    getActivity().onBackPressed();
                }
            }
        });

        // Components are loaded shortly after the view is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task checks isAdded() again, since the view state may have changed within
                // the 500 ms.
                if (isAdded())
                    KanjiQueries.findComponentsOfKanji(kanji.getId(), new ComponentsCallback());
            }
        }, 500);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ResultListener; otherwise attaching fails with a
            // ClassCastException.
            listener = (ResultListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement MainActivityInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_word, menu);
    }

    /**
     * Starts the first related-word page, then fills the component list. An empty result hides the
     * section and its divider.
     */
    private void showComponents(List<Component> componentList) {
        // The callback can arrive after the fragment is detached, when rootView and the bound
        // views may no longer be usable.
        if (!isAdded()) return;
        // The first related-word page (offset 0) is requested here, before the empty check, so
        // related words load even when there are no components.
        WordQueries.findWordsByKanji(kanji.getId(), 0, this);
        ViewGroup section = rootView.findViewById(R.id.componentsSection);
        if (componentList.isEmpty()) {
            section.setVisibility(View.GONE);
            rootView.findViewById(R.id.componentDivider).setVisibility(View.GONE);
            return;
        }
        Typeface typeface = FontHelper.loadTypeface(getContext());
        // True once one row has been added, so each later row gets a divider before it and none
        // goes above the first row.
        boolean addDivider = false;

        for (Component component: componentList) {
            // A skipped component does not set addDivider, so the first row actually shown still
            // gets no divider above it.
            if (component.getHanviet().isEmpty() && component.getReading().isEmpty()) // Component data is empty, no need to display
                continue;
            RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.component_list_item, section, false);
            TextView kanjiTxt = root.findViewById(R.id.txtKanji);
            TextView txtHanViet = root.findViewById(R.id.txtHanViet);
            TextView txtReading = root.findViewById(R.id.txtReading);
            kanjiTxt.setTypeface(typeface, Typeface.BOLD);

            // Set data for the views
            kanjiTxt.setText(component.getRadical());
            txtHanViet.setText(component.getHanviet());
            txtReading.setText(component.getReading());

            if (addDivider) {
                mComponentList.addView(createDivider());
            } else {
                addDivider = true;
            }
            mComponentList.addView(root);
        }
    }

    private View createDivider() {
        View divider = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.listItemDivider));
        return divider;
    }

    /**
     * Returns true for every call and ignores both arguments; the rows are built in a(List).
     */
    @Override
    public boolean a(b_2<List<WordEntry>> loader, List<WordEntry> data) {
        return true;
    }

    /**
     * Appends one page of related words; each row forwards a click to the listener as a "japanese"
     * word.
     */
    @Override
    public void a(List<WordEntry> wordEntries) {
        if (!isAdded()) return;

        ViewGroup section = rootView.findViewById(R.id.relatedWordSection);
        // An empty page hides the whole section, whichever page it is.
        if (wordEntries.isEmpty()) {
            section.setVisibility(View.GONE);
            return;
        }

        boolean addDivider = false;
        for (final WordEntry entry : wordEntries) {
            RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.list_related_word_item, section, false);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onWordSelected(entry, "japanese");
                }
            });
            // Get all the views inside the list item
            ((TextView) root.findViewById(R.id.origin_text)).setText(entry.getWord()); // origin
            ((TextView) root.findViewById(R.id.meaning_text)).setText(entry.getMeaningText()); // meaning
            ((TextView) root.findViewById(R.id.kana_text)).setText(entry.getHiragana()); // kana

            if (addDivider) {
                mRelatedWordList.addView(createDivider());
            } else {
                addDivider = true;
            }
            mRelatedWordList.addView(root);
        }

        // Each page ends with a divider, so the first row of the next page (added without one) is
        // still separated from the previous page.
        mRelatedWordList.addView(createDivider());
        // The count runs only while the total is still 0, so normally once, after the first
        // non-empty page.
        if (relatedWordTotal == 0) {
            new BackgroundTask() {
                @Override
                protected void runInBackground() {
                    relatedWordTotal = WordQueries.countRelateWords(kanji.getId());
                }
            }.execute();
        }
        // Example: offset 0 plus a 20-row page gives 20, the start of the next request.
        relatedWordOffset += wordEntries.size();
    }

    /**
     * Passes the component result to showComponents, which does its own isAdded() check.
     */
    private class ComponentsCallback implements d_2<List<Component>> {

        /**
         * Returns true for every call and ignores both arguments; the component list is handled in
         * a(List).
         */
        @Override
        public boolean a(b_2<List<Component>> loader, List<Component> data) {
            return true;
        }

        @Override
        public void a(List<Component> data) {
            showComponents(data);
        }

    }
}
