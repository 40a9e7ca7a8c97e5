/*
 * Walks the user through buying premium: showUpgradeDialog asks first, and accepting launches the
 * PremiumBilling purchase flow with this object as the result listener. A SUCCESS result registers
 * it as a state listener, and the success dialog appears only once the state reaches PURCHASED,
 * after which it unregisters itself. FAILED shows a failure dialog and CANCELED is only logged;
 * each step is also recorded as an Answers event.
 */
package com.pririnex.dictionary.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.util.PremiumBilling.PurchaseResult;
import com.pririnex.dictionary.util.PremiumBilling.PurchaseResultListener;
import com.pririnex.dictionary.util.PremiumBilling.PurchaseState;
import com.pririnex.dictionary.util.PremiumBilling.PurchaseStateListener;

public class UpgradeDialog implements
        PurchaseStateListener,
        PurchaseResultListener {
    private Activity activity;

    public UpgradeDialog(Activity activity) {
        this.activity = activity;
    }

    private void purchaseUpgrade() {
        Answers.getInstance().logCustom(new CustomEvent("User agrees to upgrade premium"));
        PremiumBilling.getInstance().launchPurchaseFlow(activity, this);
    }

    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.upgrade_completed_dialog_message);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    private void showFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.upgrade_failed_dialog_message);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    public void showUpgradeDialog() {
        Answers.getInstance().logCustom(new CustomEvent("User tries to upgrade premium"));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.upgrade_dialog_message);
        builder.setNegativeButton(R.string.button_later, null);
        builder.setPositiveButton(R.string.button_next, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                purchaseUpgrade();
            }
        });

        builder.create().show();
    }

    @Override
    public void onStateChanged(PurchaseState state) {
        // addStateListener calls back at once when the purchase is already marked, so this can run
        // from inside onResult; removing the listener here keeps later state changes from showing
        // the dialog again.
        if (state == PurchaseState.PURCHASED) {
            PremiumBilling.getInstance().removeStateListener(this);
            showSuccessDialog();
        }
    }

    @Override
    public void onResult(PurchaseResult result) {
        // Each launch delivers at most one result, since PremiumBilling clears its result listener
        // after notifying; the three checks are exclusive, so only one branch runs.
        if (result == PurchaseResult.SUCCESS) {
            // handlePurchase marks PURCHASED before reporting SUCCESS only for a completed
            // purchase, so this call either shows the success dialog immediately or waits for a
            // later query to mark it.
            PremiumBilling.getInstance().addStateListener(this);
            Answers.getInstance().logCustom(new CustomEvent("Premium purchase success"));
        }

        if (result == PurchaseResult.FAILED) {
            showFailureDialog();
            Answers.getInstance().logCustom(new CustomEvent("Premium purchase failed"));
        }

        if (result == PurchaseResult.CANCELED) {
            Answers.getInstance().logCustom(new CustomEvent("Premium purchase canceled"));
        }
    }
}
