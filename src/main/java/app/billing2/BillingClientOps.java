package app.billing2;

import android.app.Activity;

import com.fenlano.makebillingeasy.exception.BillingException;

import kotlin.coroutines.Continuation;

import n2.m_2;

/**
 * Coroutine-style billing calls: each takes a Continuation and reports failure by throwing
 * BillingException.
 */
public interface BillingClientOps {
    Object launchBillingFlow(Activity activity, com.android.billingclient.api.c_2 params, Continuation continuation) throws BillingException;

    Object acknowledgePurchase(n2.a_2 params, Continuation continuation) throws BillingException;

    Object consumePurchase(com.android.billingclient.api.g_2 params, Continuation continuation) throws BillingException;

    Object queryPurchases(m_2 params, Continuation continuation) throws BillingException;
}
