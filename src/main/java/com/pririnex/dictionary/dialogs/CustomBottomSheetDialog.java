/*
 * A bottom sheet offering edit and delete actions for one list item, identified by the position
 * given to newInstance. ButterKnife binds the two layouts in onCreateView so their clicks reach
 * onClick. onClick forwards the stored position to the listener, if one is set, and then dismisses
 * the sheet.
 */
package com.pririnex.dictionary.dialogs;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnex.dictionary.R;

public class CustomBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private ActionListener listener;
    /**
     * Handed back unchanged to onEdit or onDelete; the sheet never checks it against any list.
     */
    private int position;

    public interface ActionListener {
        void onDelete(int position);

        void onEdit(int position);
    }

    /**
     * Both values go into plain fields, not the fragment's arguments bundle, so they hold only on
     * instances made by this method.
     */
    public static CustomBottomSheetDialog newInstance(ActionListener listener, int position) {
        CustomBottomSheetDialog f = new CustomBottomSheetDialog();
        f.setPosition(position);
        f.setListener(listener);
        return f;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    @OnClick({R.id.edit_layout, R.id.delete_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_layout:
                if (listener != null) {
                    listener.onEdit(position);
                }
                // The sheet closes even when no listener is set, so a tap on either action always
                // dismisses it.
                dismiss();
                break;
            case R.id.delete_layout:
                if (listener != null) {
                    listener.onDelete(position);
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
