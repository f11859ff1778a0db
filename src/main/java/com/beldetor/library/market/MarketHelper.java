package com.beldetor.library.market;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

@SuppressLint("InlinedApi")
public class MarketHelper {

	/**
	 * The Context argument is never read, so the result depends on marketType alone.
	 */
	public static boolean isOpenAppDetailsPageAvailable(Context c, MarketType marketType) {
		if (marketType == null) {
			return false;
		}
		switch (marketType) {
		case GooglePlay:
			return true;
		case SamsungApps:
			return true;
		case Other:
			return false;
		}
		// The switch lists every constant, so this is reached only for a value the switch does not
		// name.
		return false;
	}
	
	/**
	 * Opens the app's page in the given market. Does nothing for other market types.
	 * @param context
	 * @param packageName
	 * @param marketType
	 */
	public static void openMarketAppDetailsPage(Context context, String packageName, MarketType marketType) {
		// A null or Other market type does nothing, and so does a device with no market app.
		try {
			if (marketType == MarketType.GooglePlay) {
				openGooglePlayDetailsPage(context, packageName);
			} else if (marketType == MarketType.SamsungApps) {
				openSamsungAppsDetailsPage(context, packageName);
			}
		} catch (ActivityNotFoundException e) {
		}
	}
	
	static void openSamsungAppsDetailsPage(Context context, String packageName) {
		String samsungAppsPrefix = "samsungapps://ProductDetail/";
		Intent intent = new Intent();
		intent.setData(Uri.parse(samsungAppsPrefix + packageName));
		// NEW_TASK is what lets startActivity run from a Context that is not an Activity.
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			flags |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
		}
		intent.addFlags(flags);
		context.startActivity(intent);		
	}	
	
	/**
	 * No flags are set here, and any ActivityNotFoundException goes to the caller, which
	 * openMarketAppDetailsPage catches.
	 */
	static void openGooglePlayDetailsPage(Context context, String packageName) {
		String googlePlayPrefix = "market://details?id=";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(googlePlayPrefix + packageName));
		context.startActivity(intent);
	}	
	
	public static boolean isOpenDeveloperPageAvailable(Context c, MarketType marketType) {
		if (marketType == null) {
			return false;
		}
		switch (marketType) {
		case GooglePlay:
			return true;
		case SamsungApps:
			return true;
		case Other:
			return false;
		}
		return false;		
	}
	/**
	 * Unlike the app-page dispatcher, this one has no catch, so a device without the store app
	 * throws to the caller.
	 */
	public static void openMarketDeveloperPage(Context context, String devId, MarketType marketType) {
		if (marketType == MarketType.GooglePlay) {
			openGooglePlayDeveloperPage(context, devId);
		} else if (marketType == MarketType.SamsungApps) {
			openSamsungAppsDeveloperPage(context, devId);
		}		
	}
	
	public static void openGooglePlayDeveloperPage(Context context, String devId) {
		// devId is appended as given, making a store search for that publisher name.
		String googlePlayPubPrefix = "market://search?q=pub:";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(googlePlayPubPrefix + devId));
		context.startActivity(intent);				
	}
	
	public static void openSamsungAppsDeveloperPage(Context context, String devId) {
		String samsungAppsSellerDetailPrefix = "samsungapps://SellerDetail/exampleseller";
		Intent intent = new Intent();
		intent.setData(Uri.parse(samsungAppsSellerDetailPrefix));
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
		intent.addFlags(flags);
		context.startActivity(intent);
	}
}
