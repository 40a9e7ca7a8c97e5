package com.pririnex.dictionary.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.dialogs.CustomBottomSheetDialog;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.history.Word;

import java.util.List;

/**
 * Rows are tag lists that can be tapped, long-pressed and swiped; a swipe left asks to delete the
 * list, a swipe right asks to rename it.
 */
public class TagListAdapter extends ClickableListAdapter<TagList, TagListAdapter.TagListViewHolder> implements CustomBottomSheetDialog.ActionListener {

    private Context context;
    private List<TagList> tags;
    private ClickableListAdapter.ItemClickListener listener2;

    public TagListAdapter(Context context, List<TagList> tags) {
        super(tags);
        this.context = context;
        this.tags = tags;
        // Captures whatever listener is set at construction time; a listener set later through
        // setListener is not seen by the swipe callback.
        this.listener2 = getListener();
    }

    @Override
    public long c(int position) {
        // Row ids are the stored list ids, so they stay stable while rows move.
        return tags.get(position).getId();
    }

    @Override
    public void b(TagListViewHolder holder, final int position) {
        final TagList tagList = tags.get(position);

        // Tapping view c reports a long click carrying the list id, not the row position.
        holder.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyLongClick(v, tagList.getId());
            }
        });

        // A long press reports a plain click with the row position, and returning true consumes
        // the event.
        holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                notifyClick(v, position);
                return true;
            }
        });

        // A tap on the container reports a holder long click carrying the list id.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyHolderLongClick(v, tagList.getId());
            }
        });

        // Only the list with id 1 shows the star. Both branches set visibility because recycled
        // holders keep the previous row's state.
        if(tagList.getId() == 1) {
            holder.mStar.setVisibility(View.VISIBLE);
        }else{
            holder.mStar.setVisibility(View.GONE);
        }

        holder.mTagList.setText(tagList.getTag());

        // Resets the background and the swipe amount, because a recycled holder may still show a
        // swipe from another row.
        holder.mContainer.setBackgroundDrawable(a.b.g.a.a_2.c(context, R.drawable.bg_swipe_item_neutral));
        holder.b(0.0f);
    }

    @Override
    public TagListViewHolder b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_tag_item, parent, false);
        return new TagListViewHolder(view);
    }

    @Override
    public b.d.a.a.a.c.o.b_2 b(TagListViewHolder holder, int position, int actionState) {
        // 2: swiped left, 4: swiped right
        switch (actionState) {
            case 2:
                return new DeleteAction(position);
            case 4:
                return new EditAction(position);
        }
        return null;
    }

    @Override
    public void onEdit(final int position) {
        android.support.v7.app.c_2.a_2 builder = new android.support.v7.app.c_2.a_2(context);
        View view = LayoutInflater.from(context).inflate(R.layout.new_tag_list_dialog, null);
        final EditText editText = view.findViewById(R.id.list_name);

        final TagList tagList = tags.get(position);
        editText.setText(tagList.getTag());
        editText.setSelection(editText.getText().length());
        editText.selectAll();
        editText.requestFocus();


        builder.b(R.string.edit_list_name);
        builder.b(view);
        builder.b(R.string.create, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.requestFocus();

                // An empty entry is saved as it stands; no check is made on the text.
                tagList.setTag(editText.getText().toString());
                tagList.save();

                // Redraws only the renamed row.
                e(position);
            }
        });
        builder.a(R.string.cancel, null);
        builder.a().show();

        // Called after show() so the keyboard opens together with the dialog.
        com.arlib.floatingsearchview.j.b_2.a(context, editText);
    }

    @Override
    public void onDelete(final int position) {
        final TagList tagList = tags.get(position);

        android.support.v7.app.c_2.a_2 builder = new android.support.v7.app.c_2.a_2(context);
        builder.b(R.string.dialog_delete_title);
        builder.a(context.getString(R.string.dialog_delete_list, tagList.getTag()));
        builder.b(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the list row first and then every word with this list id, so no words
                // are left pointing at a missing list.
                TagList.deleteById(tagList.getId());
                Word.deleteByListId(tagList.getId());

                // Relies on position still matching the list when OK is pressed.
                tags.remove(position);
                d();
            }
        });

        builder.a(R.string.cancel, null);

        builder.a().show();
    }

    @Override
    public void a(TagListViewHolder holder, int position, int actionState) {
        // 1: left swipe background, 3: right swipe background
        int bgRes = 0;
        // Only states 1 and 3 change the background; any other state leaves the current drawable
        // in place.
        switch (actionState) {
            case 1:
                bgRes = R.drawable.bg_swipe_item_left_no_corner;
                break;
            case 3:
                bgRes = R.drawable.bg_swipe_edit_action;
                break;
        }
        if (bgRes != 0) {
            holder.c.setBackgroundDrawable(a.b.g.a.a_2.c(context, bgRes));
        }
    }

    private class EditAction extends b.d.a.a.a.c.o.d_2 {
        private final int position;

        @Override
        protected void c() {
            super.c();
            onEdit(position);
        }

        private EditAction(int position) {
            this.position = position;
        }
    }

    private class DeleteAction extends b.d.a.a.a.c.o.d_2 {

        private final int position;

        DeleteAction(int position) {
            this.position = position;
        }

        @Override
        protected void b() {
            super.b();
        }

        @Override
        protected void c() {
            super.c();
            onDelete(position);
        }

        /**
         * Reports the swipe through the listener captured at construction, if there was one.
         */
        @Override
        protected void d() {
            super.d();
            if(listener2 != null) {
                listener2.onItemSwiped(position);
            }
        }
    }

    static class TagListViewHolder extends b.d.a.a.a.e.a_2 {
        @BindView(R.id.container) FrameLayout mContainer;
        @BindView(R.id.tag_list) TextView mTagList;
        @BindView(R.id.star) ImageView mStar;

        TagListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public View e() {
            return mContainer;
        }
    }
}
