/*
 * Shows word search results in a list inside a parent HomeFragment. onQuery sends each new query
 * to DictionaryQueries.searchWords with a fresh ViJaResultCallback, and that callback replaces the
 * WordAdapter's contents. A static counter, separate from the kanji fragment's, is raised as each
 * callback is built, so only the newest callback's check succeeds. Tapping a word passes it,
 * tagged "vietnamese", to the hosting activity's ResultListener, which is held from onAttach to
 * onDetach.
 */
package com.pririnex.dictionary.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.adapters.WordAdapter;
import com.pririnex.dictionary.fragments.HomeFragment;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.tables.DictionaryQueries;
import com.pririnex.dictionary.models.tables.WordEntry;
import com.pririnex.dictionary.thirdparty.swiperefreshview.SwipeRefreshLayout;
import com.pririnex.dictionary.views.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViJaSearchFragment extends BaseRecyclerFragment implements SwipeRefreshLayout.OnRefreshListener {
    // Incremented per search so results of outdated searches are ignored
    private static int searchGeneration = 0;
    /**
     * The WordAdapter is given this list when the view is built.
     */
    private ArrayList<Word> viJaResults = new ArrayList<>();
    private WordAdapter viJaAdapter;
    private ResultListener interactionListener;
    private String query;
    @BindView(R.id.vija_recycle_view) EmptyRecyclerView mRecyclerView;
    @BindView(R.id.refresh_container) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view) View mEmptyView;
    private View rootView;

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared at once because nothing reloads; the gesture only toggles the
        // parent's search focus.
        mRefreshLayout.setRefreshing(false);
        Fragment parent = getParentFragment();
        if (parent == null) {
            return;
        }
        // This cast assumes the parent is a HomeFragment, and any other parent type makes it
        // throw.
        FloatingSearchView searchView = ((HomeFragment)parent).getSearchView();

        if (!searchView.isSearchBarFocused()) {
            searchView.setSearchFocused(true);
            searchView.clearSuggestions();
        }
        else {
            searchView.clearSearchFocus();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            interactionListener = (ResultListener)context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MainActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only once, and the cached view is returned afterwards, so
        // the click listener and scroll listener are never added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vi_ja_search, container, false);
            ButterKnife.bind(this, rootView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            viJaAdapter = new WordAdapter(viJaResults);
            viJaAdapter.setOnWordClickListener(new WordAdapter.OnWordClickListener() {
                @Override
                public void onWordClick(Word word) {
                    // interactionListener is null after onDetach, so this call relies on clicks
                    // arriving only while the fragment is attached.
                    interactionListener.onWordSelected(word, "vietnamese");
                }
            });
            mRecyclerView.setAdapter(viJaAdapter);
            mRecyclerView.setEmptyView(mEmptyView);
            mRefreshLayout.setOnRefreshListener(this);
            // This reads the listener set through setRecyclerListener, and a listener set after
            // this first call is never added.
            mRecyclerView.addOnScrollListener(getRecyclerListener());
        }

        return rootView;
    }

    @Override
    public void onQuery(String input) {
        // The query is null before the first search, so the first call always dispatches, while
        // the same text twice in a row dispatches once.
        if (query != null && query.equals(input)) {
            return;
        }

        // Every search here goes through searchWords, and each result is a WordEntry, not a
        // Word.
        DictionaryQueries.searchWords(input, new ViJaResultCallback());
        query = input;
    }

    private class ViJaResultCallback implements b.e.a.a.e.f.d_2<List<WordEntry>> {
        private int requestId;

        public ViJaResultCallback() {
            // Each new callback takes the next generation number, and that number becomes the
            // latest one.
            requestId = ++searchGeneration;
        }

        @Override
        public void a(List<WordEntry> result) {
            // Clearing before adding makes the list show only the latest delivered results, not an
            // accumulation.
            viJaAdapter.clear();
            viJaAdapter.addAll(result);
            viJaAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean a(b.e.a.a.e.f.b_2<List<WordEntry>> call, List<WordEntry> response) {
            // For example, if searches 1, 2 and 3 start in turn, the counter is 3, so only the
            // third callback returns true.
            return requestId == searchGeneration;
        }
    }
}
