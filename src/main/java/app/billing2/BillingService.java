/*
 * Combines client operations, purchase flow and connection flow into one type.
 */
package app.billing2;

public interface BillingService extends BillingClientOps, PurchaseFlowProvider, ConnectionFlowProvider {}
