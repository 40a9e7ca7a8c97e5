/*
 * Shows saved lookup history as a sectioned, swipeable RecyclerView list. buildItems flattens the
 * entries into rows: a day header and a divider before each new day, and a month header when the
 * month or year changes. Every row keeps the index of its day's header for the layout params set
 * in onBindViewHolder. Tapping an entry row reports it to the HistoryListener. Swiping an entry
 * left or right deletes it from storage, rebuilds all rows from History.listAllByDate() and then
 * reports the removal. View types are 0 entry, 1 day header, 2 month header and 3 divider.
 */
package com.pririnex.dictionary.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.holders.HistoryViewHolder;
import com.pririnex.dictionary.models.history.History;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> implements SwipeableItemAdapter<HistoryViewHolder> {
    /**
     * Flattened rows in display order; they are replaced as a whole by buildItems rather than
     * edited row by row.
     */
    private ArrayList<HistoryItem> items;
    private Context context;
    private HistoryListener listener;

    public HistoryAdapter(Context context, List<History> entries) {
        this.context = context;
        // buildItems assigns the items field itself, so its return value is not needed here.
        buildItems(entries);
        // Stable ids are turned on, so every row id from getItemId() must be distinct.
        setHasStableIds(true);
    }

    private void notifyEntryRemoved(History entry) {
        if(listener != null) {
            listener.onEntryRemoved(entry);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * Empties the rows and refreshes before deleting every stored History record; no
     * HistoryListener callback is made.
     */
    public void clearHistory() {
        items.clear();
        notifyDataSetChanged();
        History.deleteAll();
    }

    @Override
    public long getItemId(int position) {
        // Entry rows use their stored id; header, divider and month rows use the hash-based ids
        // given to them in buildItems.
        return items.get(position).entry.getId();
    }

    private void notifyEntrySelected(History entry) {
        if(listener != null) {
            listener.onEntrySelected(entry);
        }
    }

    /**
     * Rebuilds the items field from entries in the given order and returns that same list. Day
     * boundaries come from comparing yyyy-MM-dd strings, and month boundaries from the Calendar
     * month and year. Entries out of date order therefore open a new header each time the day
     * changes back. An empty list yields no rows.
     */
    public ArrayList<HistoryItem> buildItems(List<History> entries) {
        items = new ArrayList<>();

        String last = null;

        // Calendar years are at least 1, so starting lastYear at 0 makes the first entry always
        // open a month header.
        int lastMonth = 0;
        int lastYear = 0;

        // headerPosition is the items index of the current day's header; positionCount counts the
        // synthetic rows added so far.
        int headerPosition = 0;
        int positionCount = 0;

        for (int i = 0; i < entries.size(); i++) {
            History e = entries.get(i);

            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(e.getDate());

            Calendar cal = Calendar.getInstance();
            cal.setTime(e.getDate());
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);

            // a new day starts a section with a header and a divider
            if (!date.equals(last)) {
                // The entries before this one plus the synthetic rows so far equal the current
                // items size, which is where the header lands. Trace: day one gives header 0,
                // divider 1, month 2 and entry 3. A second entry that day sits at 4. The next
                // day's first entry has i = 2 and positionCount = 3, so its header is at 5.
                headerPosition = i + positionCount;
                positionCount += 2;

                History wordItem = new History();
                // Synthetic rows take hash-based ids so they do not clash with entry ids. The
                // divider gets its own copy, so the header and divider keep distinct ids.
                wordItem.setId(e.getWord().hashCode() + e.getId());
                wordItem.setType(e.getType());
                wordItem.setDate(e.getDate());
                wordItem.setFk(e.getFk());
                wordItem.setMeaning(e.getMeaning());
                wordItem.setReading(e.getReading());
                wordItem.setWord(e.getWord());
                items.add(new HistoryItem(wordItem, 1, headerPosition));

                // The divider copies only type, date and meaning, and its id mixes in the
                // meaning's hash.
                History spacerItem = new History();
                spacerItem.setId(e.getMeaning().hashCode() + e.getId());
                spacerItem.setType(e.getType());
                spacerItem.setDate(e.getDate());
                spacerItem.setMeaning(e.getMeaning());
                items.add(new HistoryItem(spacerItem, 3, headerPosition));
            }

            // A month or year change can only come with a new date string. So the month header
            // always follows the day header and divider of the same section and shares its
            // headerPosition.
            if ((month != lastMonth) || (year != lastYear)) {
                lastMonth = month;
                lastYear = year;
                // Counting the month row keeps later headerPosition values equal to the real
                // indices.
                positionCount += 1;

                History monthItem = new History();
                monthItem.setId(e.getDate().hashCode() + e.getId());
                monthItem.setType(e.getType());
                monthItem.setDate(e.getDate());
                monthItem.setFk(e.getFk());
                monthItem.setMeaning(e.getMeaning());
                monthItem.setReading(e.getReading());
                monthItem.setWord(e.getWord());
                items.add(new HistoryItem(monthItem, 2, headerPosition));
            }

            // The real entry row comes last in its iteration, after any headers it opened.
            items.add(new HistoryItem(e, 0, headerPosition));

            last = date;
        }
        return items;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Any view type other than 0, 1 or 2 gets the divider layout, which is what type 3 relies
        // on.
        if(viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
        }else if(viewType == 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_line_item, parent, false);
        }else if(viewType == 2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.month_header_item, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_divider_item, parent, false);
        }
        return new HistoryViewHolder(view);
    }

    @Override
    public SwipeResultAction onSwipeItem(HistoryViewHolder holder, int position, int result) {
        // Only left or right swipe results delete; any other result returns null, so no action
        // runs.
        if(result == SwipeableItemConstants.RESULT_SWIPED_LEFT || result == SwipeableItemConstants.RESULT_SWIPED_RIGHT) {
            return new DeleteEntryAction(position);
        }
        return null;
    }

    public void setListener(HistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int pos) {
        // The row's HistoryItem is captured as final so the click listener reports the entry this
        // view was bound to.
        final HistoryItem item = items.get(pos);
        View v = holder.itemView;

        holder.bind(item.entry);

        if (getItemViewType(pos) == 2) {
            // Month headers replace the word text with the formatted month and year.
            holder.bindWord(formatMonthHeader(item.entry.getDate()));
        }

        // Only entry rows get a click listener; RecyclerView keeps separate holders per view type,
        // so other types never reuse an entry holder.
        if(getItemViewType(pos) == 0) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyEntrySelected(item.entry);
                }
            });
        }

        // The view's layout params go through the superslim a_3 type, and day headers get extra
        // settings. Every row then passes item.position, its day header's index, into these
        // params, and the params are set back on the view.
        com.tonicartos.superslim.a_2.a_3 lm = com.tonicartos.superslim.a_2.a_3.a(v.getLayoutParams());

        if (item.viewType == 1) {
            lm.f = 16;
            lm.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lm.j = false;
            lm.i = false;
        }
        lm.b(com.tonicartos.superslim.c_2.b);
        lm.a(item.position);
        v.setLayoutParams(lm);

        // Non-entry rows stay black with a transparent rounded background. Entry rows are colored
        // by their dictionary type and get the ripple background.
        int textColor = android.R.color.black;

        if(getItemViewType(pos) == 0) {
            textColor = colorForType(item.entry.getType());
            holder.mContainer.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ripple_background));
        }else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.history_item_corner));
            gradientDrawable.setColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.mContainer.setBackgroundDrawable(gradientDrawable);
        }
        int padding = context.getResources().getDimensionPixelSize(R.dimen.history_padding);
        holder.mContainer.setPadding(padding, padding, padding, padding);

        setTextColors(context, holder, textColor);

        // Clears any slide left on a recycled holder that was swiped before.
        holder.setSwipeItemHorizontalSlideAmount(0.0f);
    }

    private void setTextColors(Context context, HistoryViewHolder holder, int resId) {
        holder.mWord.setTextColor(ContextCompat.getColor(context, resId));
        holder.mMeaning.setTextColor(ContextCompat.getColor(context, resId));
        holder.mReading.setTextColor(ContextCompat.getColor(context, resId));
    }

    private String formatMonthHeader(Date date) {
        // The month name is formatted in Vietnamese and only its first character is upper-cased.
        // The year uses English digits, so the result is the name, a space and the year.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", new Locale("vi"));
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

        String month = monthFormat.format(date);
        String year = yearFormat.format(date);

        return Character.toUpperCase(month.charAt(0)) + month.substring(1) + " " + year;
    }

    /**
     * Maps a history type to a color resource, and unknown types fall back to black. type must not
     * be null, because switching on a null String throws NullPointerException.
     */
    private int colorForType(String type) {
        switch (type) {
            case "vietnamese":
                return R.color.colorVietnameseHistory;
            case "japanese":
                return R.color.colorJapaneseHistory;
            case "kanji":
                return R.color.colorKanjiHistory;
            case "grammar":
                return R.color.colorGrammarHistory;
            default:
                return android.R.color.black;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int onGetSwipeReactionType(HistoryViewHolder holder, int position, int x, int y) {
        // Only entry rows can be swiped; headers, month rows and dividers refuse every swipe.
        if(getItemViewType(position) == 0) {
            // entries can be swiped horizontally in both directions
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        }
        return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
    }

    @Override
    public void onSwipeItemStarted(HistoryViewHolder holder, int position) {
    }

    @Override
    public void onSetSwipeBackground(HistoryViewHolder holder, int position, int type) {
        // Only the left and right background types set a drawable; for any other type the current
        // background stays.
        int bgRes = 0;
        switch (type) {
            case SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND:
                bgRes = R.drawable.bg_swipe_item_left;
                break;
            case SwipeableItemConstants.DRAWABLE_SWIPE_RIGHT_BACKGROUND:
                bgRes = R.drawable.bg_swipe_item_right;
                break;
        }
        if (bgRes != 0) {
            holder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(context, bgRes));
        }
    }

    /**
     * Saves the entry, reloads every History in date order and rebuilds all rows.
     */
    public void updateEntry(History entry) {
        entry.save();
        List<History> entries = History.listAllByDate();

        items.clear();
        // buildItems points the items field at a freshly built list, so after this line the field
        // holds the new rows.
        items.addAll(buildItems(entries));
        notifyDataSetChanged();
    }

    /**
     * One display row: the History it shows (a synthetic copy for headers and dividers), its view
     * type, and the items index of its day header.
     */
    private static class HistoryItem {
        public History entry;
        public int viewType;
        public int position;

        public HistoryItem(History entry, int viewType, int position) {
            this.viewType = viewType;
            this.entry = entry;
            this.position = position;
        }
    }

    /**
     * Deletes the swiped entry from storage when the swipe action runs; position is the adapter
     * position at swipe time.
     */
    private class DeleteEntryAction extends SwipeResultActionMoveToSwipedDirection {

        private final int position;

        public DeleteEntryAction(int position) {
            this.position = position;
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // The entry is read before the rows are rebuilt, since afterwards that index may hold
            // another row.
            History entry = items.get(position).entry;
            History.deleteById(entry.getId());

            List<History> histories = History.listAllByDate();

            items.clear();
            items.addAll(buildItems(histories));
            HistoryAdapter.this.notifyDataSetChanged();
            // Notifies onEntryRemoved after the delete, passing the entry that was removed.
            notifyEntryRemoved(entry);
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
        }
    }

    public interface HistoryListener {
        void onEntryRemoved(History entry);
        void onEntrySelected(History entry);
    }
}
