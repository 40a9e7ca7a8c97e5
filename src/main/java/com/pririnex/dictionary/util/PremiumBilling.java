/*
 * Keeps one process-wide record of whether the product named by premiumSku is owned, built on the
 * billingclient library. initialize creates the client with this object as its listener; b(h) with
 * response code 0 then runs queryPurchases and querySkuDetails, and the latter stores the matching
 * product in premiumPurchase. launchPurchaseFlow needs billingClient.a() to be true and that
 * stored product, and purchases from the query or from a(h, List) all go through handlePurchase.
 * State changes reach every registered PurchaseStateListener, while a result reaches only the
 * listener passed to the latest launch.
 */
package com.pririnex.dictionary.util;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import java.util.ArrayList;
import java.util.List;

public class PremiumBilling implements l, f_2, o, b_2 {

    private static PremiumBilling instance;

    private PurchaseState state;
    private List<PurchaseStateListener> stateListeners;
    private PurchaseResultListener resultListener;
    private d_2 billingClient;
    private static String premiumSku = "com.pririnex.dictionary.premium";
    private m premiumPurchase;

    private PremiumBilling() {
        stateListeners = new ArrayList<>();
        // Stays PENDING until a query either finds the purchase or returns no purchase list.
        state = PurchaseState.PENDING;
    }

    public static PremiumBilling getInstance() {
        if (instance == null) {
            instance = new PremiumBilling();
        }
        return instance;
    }

    private void markPurchased() {
        state = PurchaseState.PURCHASED;
        notifyStateListeners();
    }

    private void notifyStateListeners() {
        for (PurchaseStateListener listener : stateListeners) {
            listener.onStateChanged(state);
        }
    }

    private void queryPurchases() {
        // A null purchase list sets NONE, while a non-null but empty list leaves the state
        // unchanged, for example still PENDING.
        j.a_2 purchasesResult = billingClient.a("inapp");

        if (purchasesResult.a() != null) {
            for (j purchase : purchasesResult.a()) {
                handlePurchase(purchase);
            }
        } else {
            state = PurchaseState.NONE;
            notifyStateListeners();
        }
    }

    private void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(premiumSku);
        n.b_2 params = n.c();
        params.a(skuList);
        params.a("inapp");

        billingClient.a(params.a(), this);
    }


    @Override
    public void a() {

    }

    @Override
    public void a(h billingResult) {

    }

    public void initialize(Context context) {
        d_2.b_2 builder = d_2.a(context);
        builder.a(this);
        builder.b();

        billingClient = builder.a();
        billingClient.a(this);
    }

    @Override
    public void b(h billingResult) {
        // Uses the same success code 0 noted in a(h, List); any other code skips both queries.
        if (billingResult.a() == 0) {
            queryPurchases();
            querySkuDetails();
        }
    }

    @Override
    public void b(h billingResult, List<m> list) {
        // Keeps only the entry whose a() equals premiumSku; if none matches, premiumPurchase keeps
        // its previous value.
        if (billingResult.a() == 0 && list != null) {
            for (m skuDetails : list) {
                if (premiumSku.equals(skuDetails.a())) {
                    this.premiumPurchase = skuDetails;
                }
            }
        }
    }

    @Override
    public void a(h billingResult, List<j> list) {
        int responseCode = billingResult.a();

        // 0: success, 1: canceled by the user
        if (responseCode == 0 && list != null) {
            for (j purchase : list) {
                handlePurchase(purchase);
            }
        } else if (responseCode == 1) {
            notifyResult(PurchaseResult.CANCELED);
        } else {
            notifyResult(PurchaseResult.FAILED);
        }
    }

    public void removeStateListener(PurchaseStateListener stateListener) {
        this.stateListeners.remove(stateListener);
    }

    public boolean isPurchased() {
        return state == PurchaseState.PURCHASED;
    }

    private void handlePurchase(j purchase) {
        if (purchase.e().equals(premiumSku)) {
            // 1: the purchase is completed
            if (purchase.b() == 1) {
                markPurchased();

                // When purchase.f() is false, a request built from purchase.c() is sent with this
                // as listener, and its a(h) callback does nothing.
                if (!purchase.f()) {
                    a_2.b_2 params = a_2.c();
                    params.a(purchase.c());

                    a_2 ackParams = params.a();
                    billingClient.a(ackParams, this);
                }
                Answers.getInstance().logPurchase(new PurchaseEvent());
            }

            // SUCCESS is reported for any purchase of premiumSku, including one whose b() is not
            // 1, which leaves the state unmarked.
            notifyResult(PurchaseResult.SUCCESS);
        }
    }

    /**
     * Each result listener hears at most one result, because it is cleared right after notifying.
     */
    private void notifyResult(PurchaseResult result) {
        if (resultListener != null) {
            resultListener.onResult(result);
        }

        resultListener = null;
    }

    public void launchPurchaseFlow(Activity activity, PurchaseResultListener resultListener) {
        // Stored first so that the early-failure paths below can report FAILED to it.
        this.resultListener = resultListener;

        // When billingClient.a() is false, a(this) is issued again and this attempt fails at once
        // instead of waiting for it.
        if (!billingClient.a()) {
            billingClient.a(this);
            notifyResult(PurchaseResult.FAILED);
            return;
        }

        // Missing product details start a fresh lookup, but this attempt still fails; a retry
        // after the lookup returns can proceed.
        if(premiumPurchase == null) {
            querySkuDetails();
            notifyResult(PurchaseResult.FAILED);
            return;
        }

        g.b_2 params = g.k();
        params.a(premiumPurchase);

        g flowParams = params.a();
        billingClient.a(activity, flowParams);
        Answers.getInstance().logCustom(new CustomEvent("Billing flow launched"));
    }

    public void addStateListener(PurchaseStateListener stateListener) {
        // Duplicates are ignored. A listener added after PURCHASED is told at once; otherwise a
        // new purchase query runs and may notify all listeners.
        if (!stateListeners.contains(stateListener)) {
            stateListeners.add(stateListener);
        }

        if (state == PurchaseState.PURCHASED) {
            stateListener.onStateChanged(state);
        } else {
            queryPurchases();
        }
    }

    public enum PurchaseState {
        PURCHASED,
        PENDING,
        NONE
    }

    public enum PurchaseResult {
        SUCCESS,
        FAILED,
        CANCELED
    }

    public interface PurchaseStateListener {
        void onStateChanged(PurchaseState state);
    }

    public interface PurchaseResultListener {
        void onResult(PurchaseResult result);
    }
}
