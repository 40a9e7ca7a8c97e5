/*
 * Shows Japanese–English search results, but only once a local dictionary database exists; until
 * then it shows a download prompt. isDatabaseReady checks a version flag and the file size, and
 * its result is cached in databaseReady. updateEmptyState uses that value to choose which empty
 * view appears and whether the refresh layout is shown. A query typed while the database is
 * missing is kept in pendingQuery, and onCreateView feeds it back to onQuery. The download button
 * starts a DictionaryDownloadTask into the app's databases folder, and when it finishes the prompt
 * is swapped for the normal view.
 */
package com.pririnex.dictionary.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.adapters.WordAdapter;
import com.pririnex.dictionary.fragments.HomeFragment;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.words.WordEntry;
import com.pririnex.dictionary.models.words.WordRepository;
import com.pririnex.dictionary.nets.DictionaryDownloadTask;
import com.pririnex.dictionary.thirdparty.swiperefreshview.SwipeRefreshLayout;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.AppSettings;
import com.pririnex.dictionary.util.CrashReporter;
import com.pririnex.dictionary.util.DensityUtils;
import com.pririnex.dictionary.views.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JaEnSearchFragment extends BaseRecyclerFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private View rootView;
    @BindView(R.id.javi_recycle_view)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.refresh_container)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.empty_view_not_download)
    View mEmptyViewNotDownload;
    private ResultListener listener;
    private WordAdapter adapter;
    private ArrayList<Word> results = new ArrayList<>();
    /**
     * Static count shared by all instances of this class; each JaEnResultCallback takes the next
     * value as its id.
     */
    private static int requestCounter;
    private String lastQuery;
    /**
     * The newest query that arrived while the database was not ready; it is cleared only when a
     * search is actually sent.
     */
    private String pendingQuery;
    /**
     * Cached readiness: refreshed on every onCreateView, rechecked by onQuery only while it is
     * false, and set to true by the download's finish listener.
     */
    private boolean databaseReady;

    /**
     * When ready, the normal empty view and the refresh layout are shown. When not ready, both are
     * hidden and the download prompt becomes the recycler's empty view.
     */
    private void updateEmptyState(boolean isReady) {
        if (isReady) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyViewNotDownload.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setEmptyView(mEmptyView);
        } else {
            mEmptyViewNotDownload.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mRecyclerView.setEmptyView(mEmptyViewNotDownload);
        }

    }

    private void startDownload() {
        // getActivity is dereferenced here, so this only works while the fragment is attached.
        final Context context = getActivity().getApplicationContext();
        // The intent is handed to the download task. FLAG_ACTIVITY_CLEAR_TOP makes launching it
        // return to an existing MainActivity instead of stacking a new one.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The parent of getFilesDir is the app's data directory, so the archive goes to the same
        // databases folder where isDatabaseReady looks for jpn_eng.db.
        String destinationPath = context.getFilesDir().getParent() + "/databases/";
        DictionaryDownloadTask task = new DictionaryDownloadTask(
                context,
                AppPreferences.getString("download_host", "https://downloads.example")
                        + "/jpn_eng_v2.zip?raw=true",
                new File(destinationPath),
                context.getString(R.string.downloading_je),
                context.getString(R.string.download_je_completed),
                intent);
        task.setListener(new DictionaryDownloadTask.DownloadListener() {
            @Override
            public void onFinished() {
                // Marks the database ready without rechecking the file size. A query held in
                // pendingQuery runs on the next onQuery or onCreateView, not here.
                AppSettings.setJeVersion();
                databaseReady = true;
                updateEmptyState(true);
            }
        });
        task.execute();
    }

    private boolean isDatabaseReady() {
        // An outdated version flag makes the database count as not ready, whatever file is on
        // disk.
        if (AppSettings.isJeOutdated()) {
            return false;
        }
        CrashReporter.logMessage("sss run to here");
        // getContext is null while the fragment is detached, and in that case the method reports
        // not ready.
        Context context = getContext();
        if (context != null) {
            CrashReporter.logMessage("to here 2");
            String path = context.getFilesDir().getParent() + "/databases/jpn_eng.db";
            File dbFile = new File(path);
            // the database counts as installed only when the file is large enough
            if (dbFile.exists() && dbFile.length() > 20000000L) {
                return true;
            }
        } else {
            CrashReporter.logMessage("TOHere3");
        }
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(false);
        // The parent must be a HomeFragment. If the search bar is unfocused, it gains focus and
        // loses its suggestions; if it is focused, it loses focus.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FloatingSearchView searchView = ((HomeFragment) parentFragment).getSearchView();
            if (!searchView.isSearchBarFocused()) {
                searchView.setSearchFocused(true);
                searchView.clearSuggestions();
            } else {
                searchView.clearSearchFocus();
            }
        }
    }

    @OnClick(R.id.download_button)
    @Override
    public void onClick(View view) {
        // The id check keeps any other view passed to onClick from starting a download.
        if (view.getId() == R.id.download_button) {
            startDownload();
            // Hiding the button removes the way to start a second download from the same prompt.
            view.setVisibility(View.GONE);
            Toast.makeText(getContext(), R.string.data_download_started, Toast.LENGTH_LONG).show();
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
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ja_en_search, container, false);
            ButterKnife.bind(this, rootView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            adapter = new WordAdapter(results);
            adapter.setOnWordClickListener(new WordAdapter.OnWordClickListener() {
                @Override
                public void onWordClick(Word word) {
                    listener.onWordSelected(word, "jpn-eng");
                }
            });
            mRecyclerView.setAdapter(adapter);
            mRefreshLayout.setOnRefreshListener(this);
            mRecyclerView.addOnScrollListener(getRecyclerListener());
            View downloadButton = rootView.findViewById(R.id.download_button);
            // Elevation exists only from Lollipop on, so older versions get the bg_download_button
            // drawable, and newer ones get a white background raised by 4dp.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_download_button));
            } else {
                downloadButton.setBackgroundColor(Color.WHITE);
                downloadButton.setElevation(DensityUtils.dpToPx(4.0F));
            }
        }
        // This runs on every onCreateView, not just the first, so a database that became available
        // while the view was gone is picked up when the view is shown again.
        databaseReady = isDatabaseReady();
        updateEmptyState(databaseReady);
        // Replays a held-back query; if the database is still not ready, onQuery simply stores it
        // again.
        if (pendingQuery != null) {
            onQuery(pendingQuery);
        }
        return rootView;
    }

    @Override
    public void onQuery(String newQuery) {
        // lastQuery changes only when a search is really sent, so a query that was merely held as
        // pending is not skipped as a repeat.
        if (lastQuery == null || !lastQuery.equals(newQuery)) {
            // the database may have become available since the last check
            if (!databaseReady) {
                databaseReady = isDatabaseReady();
            }
            if (databaseReady) {
                WordRepository.searchWords(newQuery, new JaEnResultCallback());
                lastQuery = newQuery;
                pendingQuery = null;
            } else {
                // Only the latest unsent query is kept; earlier ones are overwritten.
                pendingQuery = newQuery;
            }
        }
    }

    private class JaEnResultCallback implements b.e.a.a.e.f.d_2<List<WordEntry>> {
        private int requestId;

        /**
         * Example: queries "a" then "ab" give callbacks ids 1 and 2, leaving requestCounter at 2.
         */
        JaEnResultCallback() {
            requestCounter++;
            requestId = requestCounter;
        }

        @Override
        public void a(List<WordEntry> results) {
            // Clears before adding, so each result set replaces the previous one.
            adapter.clear();
            adapter.addAll(results);
            adapter.notifyDataSetChanged();
        }

        // Only the most recent search delivers its results.
        @Override
        public boolean a(b.e.a.a.e.f.b_2<List<WordEntry>> request, List<WordEntry> result) {
            // In the example, the check returns false for id 1 and true for id 2.
            return requestId == requestCounter;
        }
    }
}
