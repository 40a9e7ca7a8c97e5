/*
 * Shows the saved History rows, in the order History.listAllByDate returns them, in a list with an
 * empty view and a clear-all button, and passes selections back to the host activity. onCreateView
 * binds the views, onViewCreated then builds the list holder, adapter and click handlers, and
 * onDestroyView tears them down. A long press loads the full record for the row's dictionary type
 * and hands it to the ResultListener captured in onAttach. The clear-all button asks for
 * confirmation before the adapter wipes the history.
 */
package com.pririnex.dictionary.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.adapters.HistoryAdapter;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.grammar.Grammar;
import com.pririnex.dictionary.models.grammar.GrammarRepository;
import com.pririnex.dictionary.models.history.History;
import com.pririnex.dictionary.models.entity.WordQueries;
import com.pririnex.dictionary.models.entity.WordEntry;
import com.pririnex.dictionary.models.words.WordRepository;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.models.tables.DictionaryQueries;
import com.pririnex.dictionary.views.EmptyRecyclerView;
import com.tonicartos.superslim.LayoutManager;

import java.util.List;

public class HistoryFragment extends DataFragment {
    @BindView(R.id.empty_view) RelativeLayout mEmptyLayout;
    @BindView(R.id.myCoordinatorLayout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.clear_all) FloatingActionButton mClearAll;

    private LayoutManager layoutManager;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so it is non-null only while the
     * fragment is attached.
     */
    private ResultListener listener;
    private Unbinder unbinder;
    /**
     * Created in onViewCreated and released in onDestroyView; it owns the wiring between the
     * recycler view and the adapter.
     */
    private HistoryListHolder listHolder;
    private HistoryAdapter adapter;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled here, and returning true marks that press as
        // consumed; every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ResultListener; a failed cast is rethrown with the context's
        // description, so the crash names the host.
        try {
            this.listener = (ResultListener) context;
        } catch (ClassCastException e){
            throw new ClassCastException(context.toString() + " must implement MainActivityInteractionListener");
        }
    }

    /**
     * Reached from the snackbar action, which passes the tapped entry on to the adapter's
     * updateEntry.
     */
    private void removeItem(History entry) {
        adapter.updateEntry(entry);
    }

    // Loads the referenced entry for the history item's dictionary type and opens it
    private void openHistoryItem(History entry) {
        // Each case matches the type string stored with the row and looks up the record by its
        // stored foreign key. A type that matches no case does nothing. The kanji case uses
        // onKanjiSelected, which takes no type string.
        switch (entry.getType()) {
            case "japanese":
                WordEntry japaneseWord = WordQueries.findWordById(entry.getFk());
                listener.onWordSelected(japaneseWord, "japanese");
                break;
            case "jpn-eng":
                Word word = WordRepository.findWord(entry.getFk());
                listener.onWordSelected(word, "jpn-eng");
                break;
            case "vietnamese":
                Word vietnameseWord = DictionaryQueries.findEntry(entry.getFk());
                listener.onWordSelected(vietnameseWord, "vietnamese");
                break;
            case "kanji":
                Kanji kanji = KanjiQueries.getKanjiById(entry.getFk());
                listener.onKanjiSelected(kanji);
                break;
            case "grammar":
                Grammar grammar = GrammarRepository.loadGrammar(entry.getFk());
                listener.onWordSelected(grammar, "grammar");
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * OK clears the whole history through the adapter; cancel only dismisses the dialog, because
     * its listener is null.
     */
    private void confirmClearAll(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.delete_all_history_item));
        builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> adapter.clearHistory());
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Binding here fills the @BindView fields, which onViewCreated and showRemovedSnackbar
        // depend on.
        unbinder = ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mToolbar.setTitle(R.string.history_title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView, so mEmptyLayout and mClearAll are already bound. The
        // layout manager is attached before the adapter is bound.
        listHolder = new HistoryListHolder(view);
        layoutManager = new LayoutManager(getActivity());
        listHolder.setLayoutManager(layoutManager);

        List<History> list = History.listAllByDate();
        adapter = new HistoryAdapter(getActivity(), list);

        // A tap shows the removal snackbar, whose action leads to removeItem; a long press opens
        // the entry.
        adapter.setListener(new HistoryAdapter.HistoryListener() {
            @Override
            public void onEntryRemoved(History entry) {
                showRemovedSnackbar(entry);
            }

            @Override
            public void onEntrySelected(History entry) {
                openHistoryItem(entry);
            }
        });

        listHolder.bindAdapter(adapter);
        listHolder.setEmptyView(mEmptyLayout);
        listHolder.attachFab(mClearAll);

        mClearAll.setOnClickListener(v -> confirmClearAll(getActivity()));
    }

    @Override
    public void onDestroyView() {
        // The holder is released before the adapter and layout manager references are dropped, and
        // the superclass runs last, so the recycler view still exists while the wrapper is torn
        // down.
        listHolder.release();
        adapter = null;
        layoutManager = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    private void showRemovedSnackbar(final History entry) {
        // The snackbar is anchored on the coordinator layout, and its action captures the entry,
        // so removeItem receives the same History object that was tapped.
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, R.string.snack_bar_text_item_removed,
                Snackbar.LENGTH_LONG);

        snackbar.setAction(R.string.snack_bar_action_undo, v -> removeItem(entry));

        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.snackbar_action_color_delete));
        snackbar.show();
    }

    /**
     * Keeps the recycler view, the wrapper and the adapter actually set on the view, so that
     * release can undo what bindAdapter did.
     */
    private static class HistoryListHolder {
        private EmptyRecyclerView recyclerView;
        private RecyclerViewSwipeManager adapterWrapper;
        private RecyclerView.Adapter adapter;

        public HistoryListHolder(View rootView) {
            recyclerView = rootView.findViewById(R.id.history_recyclerView);
            adapterWrapper = new RecyclerViewSwipeManager();
        }

        public void setLayoutManager(LayoutManager layoutManager) {
            recyclerView.setLayoutManager(layoutManager);
        }

        public void attachFab(View v) {
            recyclerView.setUpFABView(v);
        }

        public void bindAdapter(RecyclerView.Adapter<?> adapter) {
            // The recycler view is given the object returned from the wrapper, not the raw
            // adapter, and that object is stored for release. The wrapper receives the recycler
            // view only after the adapter has been set.
            this.adapter = adapterWrapper.createWrappedAdapter(adapter);
            recyclerView.setAdapter(this.adapter);
            adapterWrapper.attachRecyclerView(recyclerView);
        }

        public void setEmptyView(View emptyView) {
            recyclerView.setEmptyView(emptyView);
        }

        // Releases the wrapper, detaches the adapter and frees the wrapped adapter chain
        public void release() {
            // Each step checks for null and then clears its field, so a second call to release
            // does nothing. The recycler view's adapter is set to null before the stored adapter
            // is passed to WrapperAdapterUtils.releaseAll.
            if (adapterWrapper != null) {
                adapterWrapper.release();
                adapterWrapper = null;
            }

            if (recyclerView != null) {
                recyclerView.setAdapter(null);
                recyclerView = null;
            }

            if (this.adapter != null) {
                WrapperAdapterUtils.releaseAll(this.adapter);
                this.adapter = null;
            }
        }
    }
}
