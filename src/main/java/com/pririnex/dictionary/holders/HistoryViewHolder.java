/*
 * Shows one history entry in a swipeable list row. The constructor binds the six views by id, bind
 * fills them from a History, and bindWord changes only the word text. The swipe library moves the
 * view returned by getSwipeableContainerView, which is the inner container and not the whole row.
 */
package com.pririnex.dictionary.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.models.history.History;

import java.util.Calendar;
import java.util.Locale;

public class HistoryViewHolder extends AbstractSwipeableItemViewHolder {

    @BindView(R.id.date)
    public TextView mDate;

    @BindView(R.id.day)
    public TextView mDay;

    @BindView(R.id.word)
    public TextView mWord;

    @BindView(R.id.reading)
    public TextView mReading;

    @BindView(R.id.meaning)
    public TextView mMeaning;

    @BindView(R.id.container)
    public LinearLayout mContainer;

    /**
     * Views are looked up once here, and each later bind only sets text on them.
     */
    public HistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getSwipeableContainerView() {
        return mContainer;
    }

    public void bind(History history) {
        // Day and date come from the entry's timestamp in the device's default time zone. The
        // weekday is the short Vietnamese name and the date is the bare day of month, so day 7
        // gives "7".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(history.getDate());
        String daySimple = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, new Locale("vi"));
        String dateSimple = calendar.get(Calendar.DATE) + "";

        // Each view is null-checked, so a bind after unbind has cleared the fields does nothing
        // instead of throwing.
        if (mDate != null)
            mDate.setText(dateSimple);
        if (mDay != null) {
            mDay.setText(daySimple);
        }
        if (mWord != null) {
            mWord.setText(history.getWord());
        }

        if (mReading != null) {
            mReading.setText(history.getReading());
        }

        if (mMeaning != null) {
            mMeaning.setText(History.formatMeaning(history));
        }
    }

    /**
     * Date, day, reading and meaning keep whatever the last bind set.
     */
    public void bindWord(String word) {
        if (mWord != null) {
            mWord.setText(word);
        }
    }
}
