/*
 * An AlertDialog builder preloaded with the rating title and message; any buttons are added by the
 * caller through the usual builder methods.
 */
package com.pririnex.dictionary.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.pririnex.dictionary.R;

public class RateDialog extends AlertDialog.Builder {

    public RateDialog(Context context) {
        super(context);
        super.setTitle(R.string.rate_dialog_title);
        super.setMessage(R.string.rate_dialog_message);
    }
}
