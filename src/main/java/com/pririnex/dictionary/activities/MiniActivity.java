/*
 * Runs a small search window with a search box over a pager of result pages, and hands off to
 * MainActivity when the user picks a result or asks for the full app. The query comes from the
 * launching intent or, failing that, from the value saved under lastQueryKey when the window was
 * last destroyed. Submitting it or moving to another page passes it to the page now shown through
 * setPendingQuery. The static isActive flag is true from onCreate to onDestroy, and a
 * "close_search_head" broadcast finishes the window.
 */
package com.pririnex.dictionary.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jrejaud.viewpagerindicator2.LinePageIndicator;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.adapters.SearchPagerAdapter;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.util.AppPreferences;

import java.lang.ref.WeakReference;

public class MiniActivity extends AppCompatActivity implements ResultListener, View.OnClickListener {
    public static String lastQueryKey = "mini_last_query";
    /**
     * Static and shared by the whole process, so it reflects only the most recent instance's
     * lifecycle.
     */
    public static boolean isActive;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.searchView) SearchView mSearchView;
    @BindView(R.id.pagerIndicator) LinePageIndicator mPageIndicator;
    private SearchPagerAdapter pagerAdapter;
    private String query;

    /**
     * Holds the activity through a weak reference so the registered receiver does not keep a
     * destroyed activity alive.
     */
    private BroadcastReceiver closeReceiver = new FinishReceiver(this);

    @Override
    @OnClick(R.id.buttonLaunchApp)
    public void onClick(View v) {
        if (v.getId() == R.id.buttonLaunchApp) {
            Intent intent = new Intent(this, MainActivity.class);

            // With a query, MainActivity starts in a fresh task with action "qs_query" and the
            // text as an extra; with none or an empty one it opens plainly. Either way this window
            // then finishes.
            if (query != null && !query.isEmpty()) {
                intent.setAction("qs_query");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("word_query", query);
            }

            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        setContentView(R.layout.activity_mini);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the two must stay paired.
        registerReceiver(closeReceiver, new IntentFilter("close_search_head"));

        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), null);
        mViewPager.setAdapter(pagerAdapter);

        mPageIndicator.setViewPager(mViewPager);
        // Only the current page receives the query, so each page that becomes visible is given the
        // current query at that moment.
        mPageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                searchPages(query);
            }
        });

        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String newQuery) {
                query = newQuery;
                searchPages(query);
                return true;
            }

            // Returning false leaves typing to the SearchView's default handling; searches run
            // only on submit.
            @Override public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        unregisterReceiver(closeReceiver);
        mPageIndicator.setOnPageChangeListener(null);
        mSearchView.setOnQueryTextListener(null);
        // Saves the last submitted or restored query so the next launch without a search_query
        // extra starts from it.
        AppPreferences.putString(lastQueryKey, query);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on the first start only, so a query submitted since is kept when the window comes
        // back; an intent extra takes priority over the saved query, and with neither the box
        // starts empty.
        if (query == null) {
            query = getIntent().getStringExtra("search_query");
        }
        if (query == null) {
            query = AppPreferences.getString(lastQueryKey, "");
        }
        mSearchView.setQuery(query, true);
    }

    /**
     * The list actions of ResultListener have no effect in this window.
     */
    @Override public void onItemAction(int position, String action) {

    }

    @Override public void onRefresh() {

    }

    @Override public void onRemove(int position) {

    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void searchPages(String query) {
        pagerAdapter.setPendingQuery(mViewPager.getCurrentItem(), query);
    }

    @Override
    public void onWordSelected(Word word, String itemType) {
        // Both result handlers use the same action and extras, with the type extra telling word
        // from kanji; CLEAR_TOP brings an existing MainActivity to the front, and finish closes
        // this window.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("qs_word_click");
        intent.putExtra("item_id_extra", word.getWordId());
        intent.putExtra("item_type_extra", itemType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onKanjiSelected(Kanji kanji) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("qs_word_click");
        intent.putExtra("item_id_extra", kanji.getId());
        intent.putExtra("item_type_extra", "kanji");
        startActivity(intent);
        finish();
    }

    // Finishes the activity when the "close_search_head" broadcast arrives
    private static class FinishReceiver extends BroadcastReceiver {
        private WeakReference<Activity> activityRef;

        public FinishReceiver(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Activity activity = activityRef.get();
            // Skips an activity that is already collected or finishing, so repeated broadcasts are
            // harmless.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
