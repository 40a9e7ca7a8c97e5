/*
 * Shows saved Word entries as swipeable rows, each coloured by the word's type, with the reading
 * hidden for Vietnamese entries. A left or right swipe yields a SwipeAction, which on perform
 * calls removeTag: the entry is deleted by id, dropped from the list, and a Snackbar offers an
 * undo that saves it and reinserts it at the same position. Clicks on a row are passed with the
 * word's id to the ClickableListAdapter base class. The tags list is shared with the base class
 * through the constructor and is changed only in place.
 */
package com.pririnex.dictionary.adapters;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.models.history.Word;

import java.util.List;

public class TagAdapter extends ClickableListAdapter<Word, TagAdapter.TagViewHolder> {

  private Context context;
  /**
   * The same list object given to super; setTags clears and refills it rather than replacing it,
   * so both sides keep seeing the same data.
   */
  private List<Word> tags;
  private CoordinatorLayout coordinatorLayout;

  public TagAdapter(Context context, CoordinatorLayout layout,
                       List<Word> tags) {
    super(tags);
    this.context = context;
    this.tags = tags;
    this.coordinatorLayout = layout;
  }

  @Override
  public long getItemId(int position) {
    // Uses the word's own id as the stable item id.
    return tags.get(position).getId();
  }

  @Override
  public void onBindViewHolder(TagViewHolder holder, int position) {
    final Word word = tags.get(position);
    holder.bindTag(word);
    holder.mContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A click on the container and a click on the whole row go to two different base-class
        // notifications, each with the word's id.
        TagAdapter.this.notifyHolderLongClick(v, word.getId());
      }
    });
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TagAdapter.this.notifyLongClick(v, word.getId());
      }
    });
    int textColor = colorForType(word.getType());
    // A null type would throw here and in colorForType, so every Word needs a type.
    if (word.getType().equals("vietnamese")) {
      holder.mReading.setVisibility(View.GONE);
    } else {
      holder.mReading.setVisibility(View.VISIBLE);
    }
    // textColor is a colour resource id; setTextColors resolves it to a colour.
    holder.setTextColors(context, textColor);
    // Resets the neutral background and the swipe slide amount, because a recycled holder may
    // still carry a swipe background from onSetSwipeBackground(...).
    holder.mContainer.setBackgroundDrawable(
      ContextCompat
        .getDrawable(context, R.drawable.bg_swipe_item_neutral));
    // Resets the slide to 0 so a recycled holder does not show a leftover swipe offset.
    holder.setSwipeItemHorizontalSlideAmount(0.0f);
  }

  @Override
  public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.tag_item, parent, false);
    return new TagAdapter.TagViewHolder(v);
  }

  /**
   * Returns a SwipeAction only for a swipe left or right; any other result gives null.
   */
  @Override
  public SwipeResultAction onSwipeItem(
    TagViewHolder holder, final int position, int result) {
    // Only these two swipe results remove the item
    switch (result) {
      case SwipeableItemConstants.RESULT_SWIPED_LEFT:
      case SwipeableItemConstants.RESULT_SWIPED_RIGHT:
        // The position captured here is the one removeTag later deletes and undo reinserts at.
        return new SwipeAction(coordinatorLayout, position);
      default:
        return null;
    }
  }

  /**
   * Maps a type string to a colour resource; "kanji" gives colorKanjiHistory, and any unlisted
   * type, such as "other", gives black.
   */
  private int colorForType(String type) {
    switch (type) {
      case "japanese":
        return R.color.colorJapaneseHistory;
      case "vietnamese":
        return R.color.colorVietnameseHistory;
      case "kanji":
        return R.color.colorKanjiHistory;
      case "grammar":
        return R.color.colorGrammarHistory;
      default:
        return android.R.color.black;
    }
  }

  public void setTags(List<Word> data) {
    tags.clear();
    tags.addAll(data);
    notifyDataSetChanged();
  }

  /**
   * Saves the word, then puts it back at position; used by the undo action so a removed entry
   * returns to its former place.
   */
  public void insertTag(Word word, int position) {
    word.save();
    tags.add(position, word);
    notifyDataSetChanged();
  }

  /**
   * Deletes by id and removes from the list before animating the row out, then shows a long
   * Snackbar whose undo reinserts the same Word object.
   */
  private void removeTag(CoordinatorLayout layout, final int position) {
    final Word word = tags.get(position);
    Word.deleteById(word.getId());
    tags.remove(position);
    notifyItemRemoved(position);
    Snackbar snackbar = Snackbar
      .make(layout, R.string.snack_bar_text_item_removed, Snackbar.LENGTH_LONG);
    snackbar.setAction(R.string.snack_bar_action_undo,
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TagAdapter.this
            .insertTag(word, position);
        }
      });
    snackbar.setActionTextColor(ContextCompat
      .getColor(context, R.color.snackbar_action_color_delete));
    snackbar.show();
  }

  public static class TagViewHolder extends AbstractDraggableSwipeableItemViewHolder {

    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.word)
    TextView mWord;
    @BindView(R.id.meaning)
    TextView mMeaning;
    @BindView(R.id.reading)
    TextView mReading;

    public TagViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindTag(Word word) {
      mWord.setText(word.getWord());
      mReading.setText(word.getReading());
      mMeaning.setText(word.getMeaning().replace('\n',' '));
    }

    public void setTextColors(Context context, int color) {
      mWord.setTextColor(ContextCompat.getColor(context, color));
      mReading.setTextColor(ContextCompat.getColor(context, color));
      mMeaning.setTextColor(ContextCompat.getColor(context, color));
    }

    @Override
    public View getSwipeableContainerView() {
      return mContainer;
    }
  }

  /**
   * Slides the swiped row out in its swipe direction and performs the removal through the outer
   * adapter.
   */
  private class SwipeAction extends SwipeResultActionMoveToSwipedDirection {

    private final int position;
    private CoordinatorLayout layout;

    public SwipeAction(CoordinatorLayout layout, int position) {
      this.position = position;
      this.layout = layout;
    }

    @Override
    protected void onCleanUp() {
      super.onCleanUp();
    }

    @Override
    protected void onPerformAction() {
      // Removes the entry when onPerformAction() runs, not when the SwipeAction is created.
      super.onPerformAction();
      // Runs the removal only when the swipe library performs the action, not at construction.
      removeTag(this.layout, this.position);
    }

    @Override
    protected void onSlideAnimationEnd() {
      super.onSlideAnimationEnd();
      // The listener is read now, as it may be set after construction, and may be null.
      if (getListener() != null) {
        getListener().onItemSwiped(this.position);
      }
    }

  }

  @Override
  public void onSetSwipeBackground(TagAdapter.TagViewHolder holder, int position, int type) {
    // A value of 0 means no drawable; swipe types other than left or right leave the background
    // unchanged.
    int res = 0;
    switch (type) {
      case SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND:
        res = R.drawable.bg_swipe_item_left_no_corner;
        break;
      case SwipeableItemConstants.DRAWABLE_SWIPE_RIGHT_BACKGROUND:
        res = R.drawable.bg_swipe_item_right_no_corner;
        break;
    }
    if (res != 0) {
      // This background goes on itemView, while onBindViewHolder resets the background of
      // mContainer.
      holder.itemView.setBackgroundDrawable(
        ContextCompat.getDrawable(context, res));
    }
  }

}
