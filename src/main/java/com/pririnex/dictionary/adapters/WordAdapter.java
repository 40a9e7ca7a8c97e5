/*
 * Binds Word items to word_item rows in a RecyclerView and turns a row click into a callback
 * carrying the Word at that position.
 */
package com.pririnex.dictionary.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.holders.WordViewHolder;
import com.pririnex.dictionary.models.Word;

import java.util.List;

public class WordAdapter extends BaseListAdapter<Word, WordViewHolder> {

    private LayoutInflater inflater;
    private OnWordClickListener listener;

    public interface OnWordClickListener {
        void onWordClick(Word word);
    }

    public WordAdapter(List<Word> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        holder.bindWord(getItem(position));
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        WordViewHolder holder = new WordViewHolder(inflater.inflate(R.layout.word_item, parent, false));
        holder.setListener(new WordViewHolder.WordClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // listener is read at click time, so one set after holders exist still receives
                // clicks; when none is set, clicks are ignored.
                if (listener != null) listener.onWordClick(getItem(position));
            }
        });
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items shift.
        return position;
    }
}
