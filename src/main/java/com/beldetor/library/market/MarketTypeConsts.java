/*
 * String codes for MarketType; interface fields are implicitly public static final.
 */
package com.beldetor.library.market;

interface MarketTypeConsts {
	String GOOGLE_PLAY = "googlePlay";
	String SAMSUNG_APPS = "samsungApps";
	String OTHER = "other";
}
