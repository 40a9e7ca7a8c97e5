/*
 * Builds a dialog from the dialog_init layout that the user cannot dismiss. setCancelable(false)
 * blocks the back button and setCanceledOnTouchOutside(false) blocks taps outside it, so only code
 * can close it.
 */
package com.pririnex.dictionary.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.pririnex.dictionary.R;

public class InitDialog extends DialogFragment {

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_init, null);
        builder.setView(view);
        setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
