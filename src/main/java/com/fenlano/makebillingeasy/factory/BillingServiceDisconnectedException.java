/*
 * A checked exception with no message, cause or fields of its own.
 */
package com.fenlano.makebillingeasy.factory;

public final class BillingServiceDisconnectedException extends Exception {}
