/*
 * Lists stroke-count choices as eight fixed rows labelled 1 to 7 and "8+". Tapping a row passes
 * the count it shows to the PositionListener.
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
import com.pririnex.dictionary.listeners.PositionListener;

public class ComponentRecyclerAdapter
  extends RecyclerView.Adapter<ComponentRecyclerAdapter.ComponentStrokeViewHolder> {
  private static int maxStrokes = 8;
  public PositionListener listener;

  @Override
  public void onBindViewHolder(final ComponentStrokeViewHolder holder, int position) {
    // Positions 0 to 6 become "1" to "7"; position 7 becomes "8+".
    String value = position < 7 ? "" + (position + 1) : "8+";
    holder.mStrokeTextView.setText(value);
    holder.mStrokeTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the first character is read, so "8+" gives 8 and "3" gives 3; the listener receives
        // the stroke count, not the row index.
        listener.onPositionChanged(Character.getNumericValue(holder.mStrokeTextView.getText().charAt(0)));
      }

    });
  }


  @Override
  public ComponentStrokeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_cp_stroke, parent, false);

    return new ComponentStrokeViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // Equals the eight labels built in onBindViewHolder, so every position maps to a label.
    return maxStrokes;
  }

  public static class ComponentStrokeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.component_stroke_item)
    TextView mStrokeTextView;

    public ComponentStrokeViewHolder(View item) {
      super(item);
      ButterKnife.bind(this, item);
    }
  }
}
