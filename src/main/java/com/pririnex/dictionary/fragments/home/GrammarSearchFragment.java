/*
 * Shows grammar search results as a list inside the home screen. onCreateView builds the views,
 * adapter and listeners once and reuses the kept rootView afterwards. onQuery sends each changed
 * query to GrammarRepository.search with a fresh GrammarResultCallback, which refills the adapter.
 * Tapping a word reports it to the host activity's ResultListener with the tag "grammar". A
 * pull-to-refresh only toggles focus on the parent HomeFragment's search bar and reloads nothing.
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
import com.pririnex.dictionary.models.grammar.Grammar;
import com.pririnex.dictionary.models.grammar.GrammarRepository;
import com.pririnex.dictionary.thirdparty.swiperefreshview.SwipeRefreshLayout;
import com.pririnex.dictionary.views.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GrammarSearchFragment extends BaseRecyclerFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    @BindView(R.id.recycle_view)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.refresh_container)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    View mEmptyView;
    /**
     * Taken from the host context in onAttach and set back to null in onDetach; the word click
     * handler calls it directly.
     */
    private ResultListener listener;
    private WordAdapter adapter;
    private ArrayList<Word> results = new ArrayList<>();
    /**
     * Static, so every GrammarSearchFragment instance shares one count; each new
     * GrammarResultCallback increments it and keeps the new value as its id.
     */
    private static int requestCounter;
    /**
     * The query most recently sent to the repository; onQuery skips a query equal to it, so the
     * same text typed twice produces one search.
     */
    private String lastQuery;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once because the gesture is used here only to move search bar
        // focus.
        mRefreshLayout.setRefreshing(false);
        // With no parent fragment nothing happens; otherwise the parent is cast to HomeFragment,
        // so this fragment has to be nested in one.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FloatingSearchView searchView = ((HomeFragment) parentFragment).getSearchView();
            // Toggle: an unfocused bar gains focus and has its suggestions cleared, a focused bar
            // loses focus.
            if (!searchView.isSearchBarFocused()) {
                searchView.setSearchFocused(true);
                searchView.clearSuggestions();
            } else {
                searchView.clearSearchFocus();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ResultListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MainActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives later onCreateView calls, so binding, adapter setup and listener
        // registration happen only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_grammar_search, container, false);
            ButterKnife.bind(this, rootView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            adapter = new WordAdapter(results);
            adapter.setOnWordClickListener(new WordAdapter.OnWordClickListener() {
                @Override
                public void onWordClick(Word word) {
                    listener.onWordSelected(word, "grammar");
                }
            });
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setEmptyView(mEmptyView);
            mRefreshLayout.setOnRefreshListener(this);
            mRecyclerView.addOnScrollListener(getRecyclerListener());
        }
        return rootView;
    }

    @Override
    public void onQuery(String newQuery) {
        // A null lastQuery means nothing has been searched yet, so the first query always goes
        // through.
        if (lastQuery == null || !lastQuery.equals(newQuery)) {
            GrammarRepository.search(newQuery, new GrammarResultCallback());
            lastQuery = newQuery;
        }
    }

    /**
     * One instance is made per search, and it carries the id it drew from requestCounter at
     * construction.
     */
    private class GrammarResultCallback implements b.e.a.a.e.f.d_2<List<Grammar>> {
        private int requestId;

        /**
         * Example: two quick queries create callbacks with ids 1 and 2 and leave requestCounter at
         * 2.
         */
        public GrammarResultCallback() {
            requestCounter++;
            requestId = requestCounter;
        }

        @Override
        public void a(List<Grammar> results) {
            // Replaces the list contents rather than appending to them, then redraws the whole
            // list.
            adapter.clear();
            adapter.addAll(results);
            adapter.notifyDataSetChanged();
        }

        // Only the most recent search delivers its results.
        @Override
        public boolean a(b.e.a.a.e.f.b_2<List<Grammar>> request, List<Grammar> result) {
            // Continuing the example, the callback with id 1 returns false and the one with id 2
            // returns true.
            return requestId == requestCounter;
        }
    }
}
