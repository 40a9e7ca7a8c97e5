/*
 * Shows the user's tag lists as swipeable rows and edits them through dialogs. A left swipe runs
 * DeleteAction, which asks for confirmation and then deletes the list and its words from storage
 * and from the shared tags list. A right swipe runs EditAction, which opens a rename dialog and
 * saves the new name. Taps and long presses are forwarded through the ClickableListAdapter notify
 * methods, and the list with id 1 shows a star.
 */
package com.pririnex.dictionary.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.util.Util;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.dialogs.CustomBottomSheetDialog;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.history.Word;

import java.util.List;

public class TagListAdapter extends ClickableListAdapter<TagList, TagListAdapter.TagListViewHolder> implements CustomBottomSheetDialog.ActionListener {

    private Context context;
    /**
     * This is the same list object given to the superclass, so removing from it here also lowers
     * getItemCount.
     */
    private List<TagList> tags;

    public TagListAdapter(Context context, List<TagList> tags) {
        super(tags);
        this.context = context;
        this.tags = tags;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the tag list ids, which the stable ids set by the superclass need to be
        // distinct.
        return tags.get(position).getId();
    }

    @Override
    public void onBindViewHolder(TagListViewHolder holder, final int position) {
        final TagList tagList = tags.get(position);

        // Tapping the item view reports a long click carrying the list id, not the row position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyLongClick(v, tagList.getId());
            }
        });

        // A long press on the container forwards a click with the row position.
        holder.mContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                notifyClick(v, position);
                return true;
            }
        });

        // A tap on the container forwards a long click with the list id, reported against the
        // parent RecyclerView.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyHolderLongClick(v, tagList.getId());
            }
        });

        // Only the list with id 1 shows the star; the else branch hides it again on recycled
        // holders.
        if(tagList.getId() == 1) {
            holder.mStar.setVisibility(View.VISIBLE);
        }else{
            holder.mStar.setVisibility(View.GONE);
        }

        holder.mTagList.setText(tagList.getTag());

        // Resets the container background and clears any slide left on a recycled holder.
        holder.mContainer.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_swipe_item_neutral));
        holder.setSwipeItemHorizontalSlideAmount(0.0f);
    }

    @Override
    public TagListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_tag_item, parent, false);
        return new TagListViewHolder(view);
    }

    @Override
    public SwipeResultAction onSwipeItem(TagListViewHolder holder, int position, int result) {
        // Left swipes delete and right swipes edit; any other result gives no action.
        switch (result) {
            case SwipeableItemConstants.RESULT_SWIPED_LEFT:
                return new DeleteAction(position);
            case SwipeableItemConstants.RESULT_SWIPED_RIGHT:
                return new EditAction(position);
        }
        return null;
    }

    @Override
    public void onEdit(final int position) {
        // position is the adapter position captured when the swipe ran. The dialog renames that
        // list, saves it and refreshes only that row.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.new_tag_list_dialog, null);
        final EditText editText = view.findViewById(R.id.list_name);

        final TagList tagList = tags.get(position);
        editText.setText(tagList.getTag());
        // Moving the cursor to the end and then selecting all leaves the current name fully
        // selected for replacement.
        editText.setSelection(editText.getText().length());
        editText.selectAll();
        editText.requestFocus();


        builder.setTitle(R.string.edit_list_name);
        builder.setView(view);
        builder.setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.requestFocus();

                tagList.setTag(editText.getText().toString());
                tagList.save();

                notifyItemChanged(position);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();

        // Shows the keyboard for the name field right after the dialog opens.
        Util.showSoftKeyboard(context, editText);
    }

    @Override
    public void onDelete(final int position) {
        // Nothing is deleted until OK is pressed; cancelling leaves storage and the list as they
        // were.
        final TagList tagList = tags.get(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_delete_title);
        builder.setMessage(context.getString(R.string.dialog_delete_list, tagList.getTag()));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the list record and then every word stored under its id, before removing
                // the row at the captured position.
                TagList.deleteById(tagList.getId());
                Word.deleteByListId(tagList.getId());

                tags.remove(position);
                notifyDataSetChanged();
            }
        });

        builder.setNegativeButton(R.string.cancel, null);

        builder.create().show();
    }

    @Override
    public void onSetSwipeBackground(TagListViewHolder holder, int position, int type) {
        int bgRes = 0;
        // Only these two types change the background; any other type leaves the current drawable
        // in place.
        switch (type) {
            case SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND:
                bgRes = R.drawable.bg_swipe_item_left_no_corner;
                break;
            case SwipeableItemConstants.DRAWABLE_SWIPE_RIGHT_BACKGROUND:
                bgRes = R.drawable.bg_swipe_edit_action;
                break;
        }
        if (bgRes != 0) {
            holder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(context, bgRes));
        }
    }

    /**
     * Opens the rename dialog once the right swipe action runs.
     */
    private class EditAction extends SwipeResultActionMoveToSwipedDirection {
        private final int position;

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            onEdit(position);
        }

        private EditAction(int position) {
            this.position = position;
        }
    }

    private class DeleteAction extends SwipeResultActionMoveToSwipedDirection {

        private final int position;

        DeleteAction(int position) {
            this.position = position;
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            onDelete(position);
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
            // The listener hears of the swipe when the slide animation ends, whether or not the
            // delete is later confirmed.
            if(getListener() != null) {
                getListener().onItemSwiped(position);
            }
        }
    }

    /**
     * Row views bound by ButterKnife; the container is the part that slides during a swipe.
     */
    static class TagListViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        @BindView(R.id.container) FrameLayout mContainer;
        @BindView(R.id.tag_list) TextView mTagList;
        @BindView(R.id.star) ImageView mStar;

        TagListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public View getSwipeableContainerView() {
            return mContainer;
        }
    }
}
