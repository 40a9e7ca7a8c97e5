/*
 * ButterKnife binding for KanjiStrokeDialog. The constructor looks up the path view and three
 * checkboxes in the inflated dialog view and assigns them to the dialog's fields. It routes clicks
 * on the path view to onClick and checked changes on each box to onCheckedChanged, and unbind
 * reverses both steps. The Ref fields hold the raw views so listeners can be removed after the
 * dialog's own fields are nulled.
 */
package com.pririnex.dictionary.dialogs;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.thirdparty.pathview.PathView;

public class KanjiStrokeDialog_ViewBinding implements Unbinder {
  private KanjiStrokeDialog target;

  private View pathViewRef;

  private View multiColorCheckRef;

  private View speedCheckRef;

  private View strokeNumberCheckRef;

  public KanjiStrokeDialog_ViewBinding(final KanjiStrokeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with the field and method named in the
    // message, so a bad layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.pathView, "field 'mPathView' and method 'onClick'");
    // castView throws if the view found under this id is not a PathView.
    target.mPathView = Utils.castView(view, R.id.pathView, "field 'mPathView'", PathView.class);
    pathViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiColorCheck, "field 'mMultiColorCheck' and method 'onCheckedChanged'");
    target.mMultiColorCheck = Utils.castView(view, R.id.multiColorCheck, "field 'mMultiColorCheck'", AppCompatCheckBox.class);
    multiColorCheckRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedCheck, "field 'mSpeedCheck' and method 'onCheckedChanged'");
    target.mSpeedCheck = Utils.castView(view, R.id.speedCheck, "field 'mSpeedCheck'", AppCompatCheckBox.class);
    speedCheckRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.strokeNumberCheck, "field 'mStrokeNumberCheck' and method 'onCheckedChanged'");
    target.mStrokeNumberCheck = Utils.castView(view, R.id.strokeNumberCheck, "field 'mStrokeNumberCheck'", AppCompatCheckBox.class);
    strokeNumberCheckRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first; a repeated unbind then finds null and
    // throws.
    KanjiStrokeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog must not use these fields until it is bound again.
    target.mPathView = null;
    target.mMultiColorCheck = null;
    target.mSpeedCheck = null;
    target.mStrokeNumberCheck = null;

    // Listeners are removed through the stored refs, since the dialog's fields are already null.
    pathViewRef.setOnClickListener(null);
    pathViewRef = null;
    ((CompoundButton) multiColorCheckRef).setOnCheckedChangeListener(null);
    multiColorCheckRef = null;
    ((CompoundButton) speedCheckRef).setOnCheckedChangeListener(null);
    speedCheckRef = null;
    ((CompoundButton) strokeNumberCheckRef).setOnCheckedChangeListener(null);
    strokeNumberCheckRef = null;
  }
}
