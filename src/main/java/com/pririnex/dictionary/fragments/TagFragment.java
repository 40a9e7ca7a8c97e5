/*
 * Shows the words saved under one tag list and lets the user reopen any of them. onCreateView
 * reads the list id from the fragment's data, loads that list's words and its TagList, and
 * restores the saved sort choice. onViewCreated orders the words, wraps a TagAdapter in a swipe
 * manager and attaches it to the recycler. A long press resolves the stored Word to its dictionary
 * entry and hands it to the host activity's ResultListener, while the options-menu spinner
 * reloads, reorders and saves the sort choice. onDestroy releases the managers and the wrapped
 * adapter.
 */
package com.pririnex.dictionary.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.adapters.ClickableListAdapter;
import com.pririnex.dictionary.adapters.TagAdapter;
import com.pririnex.dictionary.listeners.PositionTextListener;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.entity.WordEntry;
import com.pririnex.dictionary.models.entity.WordQueries;
import com.pririnex.dictionary.models.grammar.Grammar;
import com.pririnex.dictionary.models.grammar.GrammarRepository;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.history.Word;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.models.tables.DictionaryQueries;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.views.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TagFragment extends DataFragment {
    /**
     * Preference key holding the last chosen sort position, 0 to 3; onCreateView reads it and the
     * spinner handler writes it.
     */
    private static final String TAG_ORDER = "tag_order";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    View mEmptyLayout;

    @BindView(R.id.myCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.flashcard)
    FloatingActionButton mFlashcard;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter wrappedAdapter;
    private TagAdapter adapter;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchGuardManager;
    /**
     * Host activity, cast in onAttach and cleared in onDetach; openTag reports every resolved
     * entry through it.
     */
    private ResultListener listener;
    /**
     * Id of the TagList being shown; it stays 0 when the fragment was given no Integer data.
     */
    private int tagId;

    /**
     * Sort choice read from TAG_ORDER; onViewCreated shows what each value means.
     */
    private int sortOrder;

    /**
     * The list's words in the order Word.findAllByListId returns them. The ordering helpers copy
     * from this list and never change it, and the spinner handler reloads it before reordering.
     */
    private List<Word> words;
    private TagList tagList;

    @Override
    public void onDestroy() {
        // The managers are released and the recycler drops the wrapper before WrapperAdapterUtils
        // releases the wrapper and the TagAdapter inside it.
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }

        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow, enabled in onCreateView, behaves like the back key.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void openTag(int wordId) {
        // The adapter reports a Word id here, not an index into the displayed list.
        Word item = Word.findById(wordId);
        Object object = null;
        // Map the stored dictionary type to the entry kind to open
        int type;
        // The stored type string picks one of five codes; for example "kanji" gives 3, and any
        // unknown string gives -1.
        switch (item.getType()) {
            case "jpn-eng":
                type = 1;
                break;
            case "japanese":
                type = 0;
                break;
            case "kanji":
                type = 3;
                break;
            case "grammar":
                type = 4;
                break;
            case "vietnamese":
                type = 2;
                break;
            default:
                type = -1;
                break;
        }
        // Each code loads the entry by the Word's foreign key from a different store and reports
        // it with the matching type label. For example, code 3 calls KanjiQueries.getKanjiById and
        // then onKanjiSelected instead. Code -1 fails every test, so nothing is opened.
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            object = GrammarRepository.loadGrammar(item.getFk());
                            listener.onWordSelected((Grammar) object, "grammar");
                        }
                    } else {
                        Kanji kanji = KanjiQueries.getKanjiById(item.getFk());
                        listener.onKanjiSelected(kanji);
                    }
                } else {
                    object = DictionaryQueries.findEntry(item.getFk());
                    // Three different WordEntry classes are involved, so each cast names its own
                    // package.
                    listener.onWordSelected((com.pririnex.dictionary.models.tables.WordEntry) object, "vietnamese");
                }
            } else {
                object = com.pririnex.dictionary.models.words.WordRepository.findWord(item.getFk());
                listener.onWordSelected((com.pririnex.dictionary.models.words.WordEntry) object, "jpn-eng");
            }
        } else {
            object = WordQueries.findWordById(item.getFk());
            listener.onWordSelected((WordEntry) object, "japanese");
        }
    }

    private void notifyListSelected(int listType, int listId, String title) {
        // The host activity must also implement PositionTextListener, or this cast throws
        // ClassCastException; the listener receives the list id before the list type.
        PositionTextListener listener = (PositionTextListener)getActivity();
        listener.onItemSelected(listId, listType, title);
    }

    /**
     * Returns a new list sorted by each Word's text with String.compareTo. It is ascending when
     * isSortedByTitle is true and descending otherwise, by swapping the operands; for words "b"
     * and "a", ascending gives a, b and descending gives b, a. The words field is left unchanged.
     */
    private List<Word> sortedWords(final boolean isSortedByTitle) {
        List<Word> sortedWords = new ArrayList<>();
        sortedWords.addAll(words);
        Collections.sort(sortedWords, new Comparator<Word>() {
            @Override
            public int compare(Word word, Word other) {
                if (isSortedByTitle) {
                    return word.getWord().compareTo(other.getWord());
                } else {
                    return other.getWord().compareTo(word.getWord());
                }
            }
        });
        return sortedWords;
    }

    /**
     * Copies words either in stored order or reversed. Reversed, a list of three reads indices 2,
     * 1, 0, since size - i - 1 runs from size - 1 down to 0. An empty list gives an empty result.
     */
    private List<Word> orderedWords(boolean isAscending) {
        List<Word> orderedWords = new ArrayList<>();
        int size = words.size();
        for (int i = 0; i < size; i++) {
            if (isAscending) {
                orderedWords.add(words.get(i));
            } else {
                orderedWords.add(words.get(size - i - 1));
            }
        }
        return orderedWords;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // Rethrows with a clearer message, so a host that does not implement ResultListener
            // fails at attach time rather than on the first long press.
            listener = (ResultListener)context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString()
                    + " must implement MainActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag, container, false);
        ButterKnife.bind(this, view);

        Object data = getData();
        tagId = 0;
        // Data that is absent or not an Integer leaves tagId at 0.
        if (data != null && data instanceof Integer) {
            tagId = (int) data;
        }
        words = Word.findAllByListId(tagId);
        // The favourites list (id 1) is made on first use, as findAll does.
        TagList.ensureDefaultExists();
        tagList = TagList.findById(tagId);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // A list id with no TagList row falls back to the favourite title.
            if (tagList != null) {
                actionBar.setTitle(tagList.getTag());
            } else {
                actionBar.setTitle(getString(R.string.favorite));
            }
            // The options menu, and with it the sort spinner, is requested only when the activity
            // has an action bar.
            setHasOptionsMenu(true);
        }
        // Read here so that onViewCreated and the spinner menu both start from the last saved
        // choice.
        sortOrder = AppPreferences.getInt(TAG_ORDER, 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getActivity());
        touchGuardManager = new RecyclerViewTouchActionGuardManager();
        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchGuardManager.setEnabled(true);
        swipeManager = new RecyclerViewSwipeManager();

        List<Word> sortedList;
        // Sort codes: 0 reverses the stored order, 1 keeps it, 2 sorts by text ascending, and any
        // other value sorts by text descending.
        switch (sortOrder) {
            case 0:
                sortedList = orderedWords(false);
                break;
            case 1:
                sortedList = orderedWords(true);
                break;
            case 2:
                sortedList = sortedWords(true);
                break;
            default:
                sortedList = sortedWords(false);
                break;
        }
        adapter = new TagAdapter(getActivity().getApplicationContext(), mCoordinatorLayout, sortedList);
        // Only a long press acts; a plain click and a swipe are ignored.
        adapter.setListener(new ClickableListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onItemLongClick(View v, int position) {
                openTag(position);
            }

            @Override
            public void onItemSwiped(int position) {
            }
        });
        // The swipe manager wraps the TagAdapter, and it is the wrapper that the recycler
        // shows, so teardown must release the wrapper too.
        wrappedAdapter = swipeManager.createWrappedAdapter(adapter);
        // The recycler gets its layout manager and the wrapper before the touch guard and swipe
        // manager attach to it.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(wrappedAdapter);
        touchGuardManager.attachRecyclerView(mRecyclerView);
        swipeManager.attachRecyclerView(mRecyclerView);
        mRecyclerView.setEmptyView(mEmptyLayout);
        mRecyclerView.setUpFABView(mFlashcard);

        mFlashcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a list that exists in storage starts flashcards, and the 1 passed is the
                // list type argument of notifyListSelected.
                if (tagList != null) {
                    notifyListSelected(1, tagId, tagList.getTag());
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tag, menu);
        final Spinner tagSpinner = (Spinner)MenuItemCompat.getActionView(menu.findItem(R.id.tag_sort_order));
        // Starts the spinner on the saved choice, so the menu and the list agree.
        tagSpinner.setSelection(sortOrder);
        tagSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reloads from storage on each selection, so words added or removed since the view
                // was built are included before reordering.
                words = Word.findAllByListId(tagId);
                // Positions follow the same codes as onViewCreated, but a position outside 0 to 3
                // leaves the adapter's list unchanged while still being saved.
                switch (position) {
                    case 0:
                        adapter.setTags(orderedWords(false));
                        break;
                    case 1:
                        adapter.setTags(orderedWords(true));
                        break;
                    case 2:
                        adapter.setTags(sortedWords(true));
                        break;
                    case 3:
                        adapter.setTags(sortedWords(false));
                        break;
                }
                // Saved so that the next onCreateView restores this order.
                AppPreferences.putInt(TAG_ORDER, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
