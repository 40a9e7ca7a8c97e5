/*
 * Shows an array of kanji strings as rows in a RecyclerView, one TextView per row. When a row is
 * tapped, its text is handed to the QueryChangeListener as a new query. setKanjis replaces the
 * array and redraws every row.
 */
package com.pririnex.dictionary.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.listeners.QueryChangeListener;

public class AdvancedSearchResultsAdapter
  extends RecyclerView.Adapter<AdvancedSearchResultsAdapter.HandwritingKanjiViewHolder> {
  private String[] kanjis;
  /**
   * Must be set before any row is tapped, since the click handler calls it without a null check.
   */
  public QueryChangeListener listener;

  public AdvancedSearchResultsAdapter(String[] kanjis) {this.kanjis = kanjis;}

  @Override
  public void onBindViewHolder(final HandwritingKanjiViewHolder holder, int position) {
    holder.bindKanji(kanjis[position]);
    holder.mKanjiTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The text read back is the kanji written by bindKanji, so the listener gets exactly the
        // tapped item.
        listener.onQueryChanged(holder.mKanjiTextView.getText().toString());
      }

    });
  }

  public void setKanjis(String[] array) {
    kanjis = array;
    notifyDataSetChanged();
  }

  @Override
  public HandwritingKanjiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_hw_kanji, parent, false);

    return new HandwritingKanjiViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // Caps the row count at 30: an array of 45 kanji shows 30 rows, an array of 12 shows 12; the
    // array must not be null.
    return kanjis.length < 30 ? kanjis.length : 30;
  }

  public static class HandwritingKanjiViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.handwriting_kanji_item)
    TextView mKanjiTextView;

    public HandwritingKanjiViewHolder(View item) {
      super(item);
      ButterKnife.bind(this, item);
    }

    public void bindKanji(String word) {
      mKanjiTextView.setText(word);
    }
  }
}
