/*
 * Shows kanji search results in a list inside a parent HomeFragment. onQuery sends each new query
 * to KanjiQueries with a fresh KanjiResultCallback, and that callback refills the result list and
 * refreshes KanjiAdapter. A static counter is raised as each callback is built, so only the newest
 * callback's check succeeds. Tapping a row passes the kanji to the hosting activity's
 * ResultListener, which is held from onAttach to onDetach. Pull-to-refresh toggles the parent's
 * search bar focus and does not reload anything.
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
import com.pririnex.dictionary.adapters.BaseListAdapter;
import com.pririnex.dictionary.fragments.HomeFragment;
import com.pririnex.dictionary.holders.KanjiViewHolder;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.thirdparty.swiperefreshview.SwipeRefreshLayout;
import com.pririnex.dictionary.views.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class KanjiSearchFragment extends BaseRecyclerFragment implements SwipeRefreshLayout.OnRefreshListener {
    // Incremented per search so results of outdated searches are ignored
    private static int searchGeneration = 0;
    /**
     * The adapter is given this object when the view is built, and result callbacks clear and
     * refill the same object in place.
     */
    private List<Kanji> kanjiResults = new ArrayList<>();
    private View rootView;
    private KanjiAdapter kanjiAdapter;
    @BindView(R.id.kanji_search_recycle_view)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.refresh_container)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    View mEmptyView;
    /**
     * Holds the last query sent, and stays null until the first search, so the first onQuery call
     * always runs.
     */
    private String query;
    private ResultListener interactionListener;

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared at once because nothing reloads; the gesture only toggles search
        // focus.
        mRefreshLayout.setRefreshing(false);
        Fragment parent = getParentFragment();
        if(parent == null) {
            return;
        }
        // This cast assumes the parent is a HomeFragment, and any other parent type makes it
        // throw.
        FloatingSearchView searchView = ((HomeFragment)parent).getSearchView();

        if(!searchView.isSearchBarFocused()) {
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
            interactionListener = (ResultListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MainActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and reused when the view is recreated, so the
        // binding, adapter and scroll listener are never set up twice.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kanji_search, container, false);
            ButterKnife.bind(this, rootView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            kanjiAdapter = new KanjiAdapter(kanjiResults);
            mRecyclerView.setAdapter(kanjiAdapter);
            mRecyclerView.setEmptyView(mEmptyView);
            mRefreshLayout.setOnRefreshListener(this);
            mRecyclerView.addOnScrollListener(getRecyclerListener());
        }

        return rootView;
    }

    @Override
    public void onQuery(String input) {
        // Repeating the same text dispatches nothing: "ka" followed by "ka" starts one search,
        // while "ka" followed by "kan" starts two.
        if(query != null && query.equals(input)) {
            return;
        }

        // The callback's constructor runs before searchKanji, so its id already equals the new
        // generation when the search starts.
        KanjiQueries.searchKanji(input, new KanjiResultCallback());
        query = input;
    }

    private class KanjiResultCallback implements b.e.a.a.e.f.d_2<List<Kanji>> {

        private int requestId;

        public KanjiResultCallback() {
            requestId = ++searchGeneration;
        }

        @Override
        public void a(List<Kanji> result) {
            kanjiResults.clear();
            kanjiResults.addAll(result);
            kanjiAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean a(b.e.a.a.e.f.b_2<List<Kanji>> call, List<Kanji> response) {
            // For example, if searches 1 and 2 start in turn, the counter is 2, so the first
            // callback returns false and the second returns true.
            return requestId == searchGeneration;
        }
    }

    public class KanjiAdapter extends BaseListAdapter<Kanji, KanjiViewHolder> {

        private LayoutInflater inflater;

        public KanjiAdapter(List<Kanji> items) {
            super(items);
        }

        @Override
        public void onBindViewHolder(KanjiViewHolder holder, int position) {
            Kanji kanji = getItem(position);
            holder.bindKanji(kanji);
        }

        @Override
        public KanjiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            View v = inflater.inflate(R.layout.kanji_item, parent, false);
            KanjiViewHolder vh = new KanjiViewHolder(v);
            vh.setListener(new KanjiViewHolder.KanjiClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item is looked up by the position given at click time, and the call
                    // needs interactionListener to be set, which is true only while the fragment
                    // is attached.
                    Kanji kanji = getItem(position);
                    interactionListener.onKanjiSelected(kanji);
                }
            });

            return vh;
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so the same id points to a different kanji once the results
            // are replaced.
            return position;
        }
    }
}
