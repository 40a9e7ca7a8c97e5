/*
 * Builds the home screen's search tabs from a saved preference that lists tab keys with visibility
 * flags. It creates one search fragment per visible tab and routes a search query to the right
 * fragment. The constructor turns the preference into display titles. getItem turns a title back
 * into a fragment type and records the fragment in an array indexed by page position.
 * setPendingQuery either queries that fragment directly or parks the query until setPrimaryItem
 * next runs.
 */
package com.pririnex.dictionary.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pririnex.dictionary.listeners.QueryCallback;
import com.pririnex.dictionary.fragments.home.BaseRecyclerFragment;
import com.pririnex.dictionary.fragments.home.GrammarSearchFragment;
import com.pririnex.dictionary.fragments.home.JaEnSearchFragment;
import com.pririnex.dictionary.fragments.home.JaViSearchFragment;
import com.pririnex.dictionary.fragments.home.KanjiSearchFragment;
import com.pririnex.dictionary.fragments.home.ViJaSearchFragment;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fragments by page position, filled only as getItem creates them; a slot stays null until its
     * page has been built.
     */
    private QueryCallback[] fragments;
    private String[] tabNames;
    private String pendingQuery;
    private RecyclerView.OnScrollListener scrollListener;
    private HashMap<String, String> titleMap;

    public SearchPagerAdapter(FragmentManager fm, RecyclerView.OnScrollListener rvListener) {
        super(fm);

        // A null listener is swapped for an empty one so every fragment receives a non-null scroll
        // listener.
        if (rvListener == null) {
            this.scrollListener = new RecyclerView.OnScrollListener() {
            };
        } else {
            this.scrollListener = rvListener;
        }
        if (titleMap == null) {
            // Maps each preference key to the title shown on its tab; createFragment matches on
            // these same titles, so both must change together.
            titleMap = new HashMap<>();
            titleMap.put("JPN-VIE", "Nh\u1eadt Vi\u1ec7t");
            titleMap.put("VIE-JPN", "Vi\u1ec7t Nh\u1eadt");
            titleMap.put("KANJI", "Kanji");
            titleMap.put("BUNPOU", "Ng\u1eef ph\u00e1p");
            titleMap.put("JPN-ENG", "Nh\u1eadt Anh");
        }

        ArrayList<String> tabList = new ArrayList<>();
        // The default shows all five tabs in this order.
        String tabOrder = AppPreferences.getString("tab_order", "JPN-VIE true VIE-JPN true KANJI true BUNPOU true JPN-ENG true");

        // The preference holds pairs of tab key and visibility flag
        String[] parts = tabOrder.split(" ");
        // Keys sit at even indexes and flags at odd ones; for "KANJI true BUNPOU false" only the
        // Kanji title is added, giving one tab.
        for (int i=0; i<parts.length; i+= 2) {
            if (Boolean.valueOf(parts[i + 1])) {
                tabList.add(titleMap.get(parts[i]));
            }
        }

        this.tabNames = new String[tabList.size()];
        this.tabNames = tabList.toArray(tabNames);
        this.fragments = new QueryCallback[tabNames.length];

        // FragmentPagerAdapter reuses fragments it finds in the manager instead of calling
        // getItem, which would leave their slots in fragments null; removing them forces fresh
        // creation through getItem.
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList != null && !fragmentList.isEmpty()) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            for (Fragment fragment : fragmentList) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The parked query goes to whichever page becomes primary, then is cleared so it is
        // delivered only once.
        if (pendingQuery != null) {
            if (fragments[position] != null) {
                fragments[position].onQuery(pendingQuery);
            } else {
                CrashReporter.logMessage("MiniSearch: has pending query but search listener is null");
            }
            pendingQuery = null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(tabNames[position], position);
    }

    private Fragment createFragment(String tab, int position) {
        BaseRecyclerFragment fragment;
        switch (tab) {
            case "Nh\u1eadt Vi\u1ec7t":
                fragment = new JaViSearchFragment();
                break;
            case "Vi\u1ec7t Nh\u1eadt":
                fragment = new ViJaSearchFragment();
                break;
            case "Kanji":
                fragment = new KanjiSearchFragment();
                break;
            case "Ng\u1eef ph\u00e1p":
                fragment = new GrammarSearchFragment();
                break;
            case "Nh\u1eadt Anh":
                fragment = new JaEnSearchFragment();
                break;
            default:
                // Titles that match no case fall back to JaViSearchFragment.
                fragment = new JaViSearchFragment();
        }
        // Recorded so that setPendingQuery and setPrimaryItem can reach this page's fragment.
        fragments[position] = fragment;
        fragment.setRecyclerListener(scrollListener);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames[position];
    }

    public void setPendingQuery(int index, String pendingQuery) {
        // Empty queries are dropped. Only one query is parked at a time; a later call before
        // setPrimaryItem replaces it.
        if (pendingQuery.isEmpty()) return;
        if (fragments[index] != null) {
            fragments[index].onQuery(pendingQuery);
        } else {
            this.pendingQuery = pendingQuery;
        }
    }
}
