/*
 * Backs a popup list of the user's tag lists for one word or kanji, letting the user add it to or
 * remove it from each list. The rows are every given list except the one with id 1, followed by a
 * sentinel entry with id -1 that opens a dialog for creating a new list. Each row's checkbox is
 * set by a database lookup of whether the word is stored under that list. Tapping a row toggles
 * that stored record, shows a Snackbar and closes the popup window passed in.
 */
package com.pririnex.dictionary.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.kanji.Kanji;

import java.util.ArrayList;
import java.util.List;

public class TagListPopupAdapter extends BaseAdapter {
    private Context context;
    private List<TagList> lists;
    private Word word;

    /**
     * Static, so every instance shares it, and each constructor overwrites it with one from its
     * own context.
     */
    private static LayoutInflater inflater = null;

    private CoordinatorLayout snackbarParent;
    private PopupWindow popupWindow;

    public TagListPopupAdapter(Context context, List<TagList> dbLists, Word word, CoordinatorLayout snackbarParent, PopupWindow popupWindow) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.word = word;
        this.lists = new ArrayList<>();

        this.snackbarParent = snackbarParent;
        this.popupWindow = popupWindow;
        for (TagList tagList : dbLists) {
            // The list with id 1 is left out of the popup.
            if (tagList.getId() != 1) {
                lists.add(tagList);
            }
        }
        // Sentinel row, last at construction; getView and the click handler recognise it by id -1.
        lists.add(new TagList(-1, this.context.getString(R.string.create_new_list)));
    }

    public TagListPopupAdapter(Context context, List<TagList> dbLists, Kanji kanji, CoordinatorLayout snackbarParent, PopupWindow popupWindow) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // The kanji is packed into a Word with dict type "kanji". Its meaning goes into the
        // hiragana field, which updateListMembership saves as the record's reading, and its kun
        // reading goes into the raw meaning field.
        this.word = new Word();
        this.word.setWordId(kanji.getId());
        this.word.setDictType("kanji");
        this.word.setWord(kanji.getKanji());
        this.word.setHiragana(kanji.getMeaning());
        this.word.setRawMeaning(kanji.getKunReading());
        this.lists = new ArrayList<>();

        this.snackbarParent = snackbarParent;
        this.popupWindow = popupWindow;
        for (TagList tagList : dbLists) {
            if (tagList.getId() != 1) {
                lists.add(tagList);
            }
        }
        lists.add(new TagList(-1, this.context.getString(R.string.create_new_list)));
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public TagList getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The sentinel row reports -1.
        return lists.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder viewHolder = null;

        final TagList tagList = getItem(position);
        if (row == null) {
            row = inflater.inflate(R.layout.layout_popup_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tagName = row.findViewById(R.id.tag);
            viewHolder.checkBox = row.findViewById(R.id.checkbox);
            row.setTag(viewHolder);
            viewHolder.checkBox.setTag(lists.get(position));
        } else {
            viewHolder = (ViewHolder) row.getTag();
        }
        viewHolder.tagName.setText(tagList.getTag());
        // A database lookup on every bind; a record with this list id, dict type and word id means
        // the word is already in the list.
        boolean isInList = com.pririnex.dictionary.models.history.Word.findByWordListAndFk(
                tagList.getId(), word.getDictType(), word.getWordId()) != null;
        viewHolder.checkBox.setChecked(isInList);

        if (tagList.getId() != -1) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the checkbox's space in the row layout.
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
        }

        // Copied to a final local so the click listener can reach it.
        final ViewHolder tagHolder = viewHolder;

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tagList.getId() != -1) {
                    // Membership is looked up again at click time rather than reused from the
                    // value found when the row was bound.
                    boolean isInList = com.pririnex.dictionary.models.history.Word.findByWordListAndFk(tagList.getId(),
                            word.getDictType(), word.getWordId()) != null;
                    updateListMembership(isInList, tagList);
                    tagHolder.checkBox.setChecked(!isInList);
                } else {
                    showCreateListDialog();
                }
                // The popup closes after either branch, including when the create dialog has just
                // opened.
                popupWindow.dismiss();
            }
        });
        return row;
    }

    public class ViewHolder {
        TextView tagName;
        CheckBox checkBox;
    }

    /**
     * When wasInList is true, the matching record is deleted; otherwise a new record built from
     * word is inserted. Either way, a Snackbar names the list.
     */
    private void updateListMembership(boolean wasInList, TagList tagList) {
        Snackbar snackbar;
        if (wasInList) {
            com.pririnex.dictionary.models.history.Word.deleteByWordListAndFk(tagList.getId(), word.getDictType(), word.getWordId());
            snackbar = Snackbar.make(snackbarParent,
                    context.getString(R.string.remove_from_list, tagList.getTag()),
                    Snackbar.LENGTH_LONG
            );
        } else {
            com.pririnex.dictionary.models.history.Word wordRecord = new com.pririnex.dictionary.models.history.Word();
            wordRecord.setType(word.getDictType());
            wordRecord.setWord(word.getWord());
            wordRecord.setReading(word.getHiragana());
            wordRecord.setMeaning(word.getMeaningText());
            // The tag-list id goes into the list-id field and the word id into fk, matching the
            // findByWordListAndFk(tagList id, type, word id) lookup.
            wordRecord.setListId(tagList.getId());
            wordRecord.setFk(word.getWordId());
            wordRecord.insert();

            snackbar = Snackbar.make(snackbarParent,
                    context.getString(R.string.add_to_list, tagList.getTag()),
                    Snackbar.LENGTH_LONG
            );
        }
        snackbar.show();
    }

    private void showCreateListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.new_tag_list_dialog, null);
        final EditText editText = dialogView.findViewById(R.id.list_name);
        // The default name is formatted with the current count of all tag lists; selectAll then
        // selects the whole name so typing replaces it.
        editText.setText(context.getString(R.string.list_name, TagList.findAll().size()));
        editText.setSelection(editText.getText().length());
        editText.selectAll();
        editText.requestFocus();

        builder.setTitle(R.string.new_list);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                editText.requestFocus();
                // The new id is one above whatever TagList.getFirstId returns.
                TagList tagList = new TagList((TagList.getFirstId() + 1), editText.getText().toString());
                tagList.save();
                // Appended after the sentinel row, and the current word is then added to the new
                // list straight away.
                lists.add(tagList);
                updateListMembership(false, tagList);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
        // Requests the keyboard for the name field once the dialog has been shown.
        com.arlib.floatingsearchview.util.Util.showSoftKeyboard(context, editText);
    }

}
