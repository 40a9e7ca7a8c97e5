package com.pririnex.dictionary.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.listeners.PositionTextListener;

/**
 * Screen of JLPT kanji levels; a tap tells the host activity which level was chosen.
 */
public class ListFlashCardFragment extends DataFragment implements View.OnClickListener {

    private View rootView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list_flash_card, container, false);
            ButterKnife.bind(this, rootView);
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(mToolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);
            mToolbar.setTitle(R.string.list_flashcard_title);
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The level number goes in as the list id and also fills the title format.
     */
    private void showKanjiLevel(int listType, int level) {
        String title = getString(R.string.kanji_level, level);
        notifyLevelSelected(level, listType, title);
    }

    @OnClick({R.id.jlpt_kanji_n1, R.id.jlpt_kanji_n2, R.id.jlpt_kanji_n3, R.id.jlpt_kanji_n4, R.id.jlpt_kanji_n5})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jlpt_kanji_n5:
                // The list type is always 0 and the second argument is the level, e.g. N5 gives
                // showKanjiLevel(0, 5), so the title is formatted with 5.
                showKanjiLevel(0, 5);
                break;
            case R.id.jlpt_kanji_n4:
                showKanjiLevel(0, 4);
                break;
            case R.id.jlpt_kanji_n3:
                showKanjiLevel(0, 3);
                break;
            case R.id.jlpt_kanji_n2:
                showKanjiLevel(0, 2);
                break;
            case R.id.jlpt_kanji_n1:
                showKanjiLevel(0, 1);
                break;
        }
    }

    /**
     * The host activity must implement PositionTextListener, or the cast throws. Note that
     * showKanjiLevel calls this with the values (level, 0), so the level goes out as the list id
     * and 0 as the list type.
     */
    private void notifyLevelSelected(int level, int listType, String title) {
        PositionTextListener listener = (PositionTextListener) getActivity();
        listener.onItemSelected(level, listType, title);
    }
}
