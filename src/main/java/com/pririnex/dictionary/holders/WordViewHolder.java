/*
 * Displays one dictionary word in a RecyclerView row and passes row taps to a WordClickListener
 * with the item's adapter position. setListener must be called before the first tap, since onClick
 * uses the listener without a null check.
 */
package com.pririnex.dictionary.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.models.Word;

public class WordViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private WordClickListener listener;

    @BindView(R.id.word)
    TextView txtWord;

    @BindView(R.id.hiragana)
    TextView txtHiragana;

    @BindView(R.id.meaning)
    TextView txtMeaning;

    public WordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void setListener(WordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The adapter position is NO_POSITION when the item was removed or the adapter is
        // updating, and such taps are dropped.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(v, position);
        }
    }

    public void bindWord(Word word) {
        txtWord.setText(word.getWord());
        txtHiragana.setText(word.getHiragana());
        // getFormattedMeaning builds the text on first use and caches it in the Word.
        txtMeaning.setText(word.getFormattedMeaning());
    }

    public interface WordClickListener {
        void onItemClick(View view, int position);
    }
}
