/*
 * Sits in the billing library's own package so it can reach the listener and params.skuDetails. A
 * purchase flow reports success to the listener synchronously, before it returns, and every
 * acknowledgement answers OK at once.
 */
package com.android.billingclient.api;

import android.app.Activity;
import java.util.Collections;

/** Test-only store that answers paid: a test puts it in place of the unpaid stand-in. */
public class PaidBillingClient extends BillingClient {
  public PaidBillingClient(PurchasesUpdatedListener listener) {
    super(listener);
  }

  @Override
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    BillingResult ok = new BillingResult(BillingResponseCode.OK, "");
    // The purchase carries the SKU of the product that was asked for, with the fixed token "t".
    listener.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(params.skuDetails.getSku(), "t")));
    return ok;
  }

  @Override
  public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
    l.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
  }
}
