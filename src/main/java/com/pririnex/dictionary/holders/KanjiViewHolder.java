/*
 * Displays one kanji in a RecyclerView row and reports taps on the whole row to a
 * KanjiClickListener, passing the row's position. Call setListener after construction and before
 * any tap.
 */
package com.pririnex.dictionary.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.models.kanji.Kanji;

public class KanjiViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * This is set only through setListener, and there is no default.
     */
    private KanjiClickListener listener;

    @BindView(R.id.kanjiSection)
    TextView txtKanji;

    @BindView(R.id.hanviet)
    TextView txtHanViet;

    @BindView(R.id.meaning)
    TextView txtMeaning;

    public KanjiViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The whole row is the click target, not any single text view.
        itemView.setOnClickListener(this);
    }

    public void setListener(KanjiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Like WordViewHolder, this skips NO_POSITION; it needs setListener to have been called
     * first, or the click throws.
     */
    @Override
    public void onClick(View v) {
        // This is the layout position, where the row sat in the last completed layout, which can
        // differ from the adapter position while adapter changes are pending.
        int position = getLayoutPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(v, position);
        }
    }

    public void bindKanji(Kanji kanji) {
        // The han-viet view shows getMeaning() and the meaning view shows getKunReading().
        txtKanji.setText(kanji.getKanji());
        txtHanViet.setText(kanji.getMeaning());
        txtMeaning.setText(kanji.getKunReading());
    }

    public interface KanjiClickListener {
        void onItemClick(View view, int position);
    }
}
