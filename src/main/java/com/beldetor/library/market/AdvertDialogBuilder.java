/*
 * Counts application runs in the default shared preferences and uses that count to decide when to
 * show market dialogs. A blocking Wi-Fi advert appears when the count is 0, and one of two
 * thank-you fragment dialogs when it is 3. The show methods only read the count; the caller, the
 * advert's buttons and the free thank-you dialog's close button advance it through
 * incrementNumberOfRuns. Every read caps the stored value at 100 before use, so increments stop
 * growing it past 101. The thank-you dialogs carry their market data in fragment arguments and
 * finish the host activity when closed or cancelled.
 */
package com.beldetor.library.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beldetor.library.R;

/**
 * Utility to show advertisement dialog for application
 * 
 */
public class AdvertDialogBuilder {
	/**
	 * Preference key for the run count; every read and write of the count in this class goes
	 * through it, so renaming it makes existing installs start again from 0.
	 */
	private static final String NUMBER_OF_RUNS = "number_of_runsx";

	/**
	 * Returns 0 when no count has been saved yet, which is the state in which the Wi-Fi advert
	 * appears.
	 */
	private static int readNumberOfRuns(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getInt(NUMBER_OF_RUNS, 0);
	}

	/**
	 * commit() writes synchronously, so a read right after this call sees the new count.
	 */
	private static void saveNumberOfRuns(Context context, int number) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(NUMBER_OF_RUNS, number);
		editor.commit();
	}

	/**
	 * Reads, caps and stores the count plus one, then reports whether the count before this call
	 * was 4; a stored 4 saves 5 and returns true, and any other value returns false. Each call
	 * advances the count, so calling it twice in one run skips ahead.
	 */
	private static boolean showDialogAfterFewRuns(Context context) {
		int numberOfRuns = readNumberOfRuns(context);
		if (numberOfRuns > 100)
			numberOfRuns = 100;

		saveNumberOfRuns(context, numberOfRuns + 1);

		if (numberOfRuns == 4)
			return true;
		else
			return false;
	}

	/**
	 * Same read-cap-increment sequence, returning true only when nothing had been counted before;
	 * a stored 0 saves 1 and returns true.
	 */
	private static boolean showDialogFirstTime(Context context) {
		int numberOfRuns = readNumberOfRuns(context);

		if (numberOfRuns > 100)
			numberOfRuns = 100;

		saveNumberOfRuns(context, numberOfRuns + 1);

		if (numberOfRuns == 0)
			return true;
		else
			return false;
	}

	/**
	 * Read-only view of the count with the same cap of 100, used by the show methods so that
	 * checking whether a dialog is due never changes the count.
	 */
	private static int clampedNumberOfRuns(Context context) {
		int numberOfRuns = readNumberOfRuns(context);
		if (numberOfRuns > 100)
			numberOfRuns = 100;

		return numberOfRuns;
	}

	/**
	 * Increment number of application runs.
	 * 
	 * @param context
	 */
	public static void incrementNumberOfRuns(Context context) {
		// Values above 100 are lowered first, so a stored 150 is written back as 101 and the count
		// cannot overflow however many runs pass.
		int numberOfRuns = readNumberOfRuns(context);

		if (numberOfRuns > 100)
			numberOfRuns = 100;

		numberOfRuns++;

		saveNumberOfRuns(context, numberOfRuns);

	}

	/**
	 * Flag under key "show_dialog"; an install that never saved it reads true.
	 */
	private static boolean readShowDialog(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getBoolean("show_dialog", true);
	}

	private static void saveShowDialog(Context context, boolean visible) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("show_dialog", visible);
		editor.commit();
	}

	/**
	 * Show Wi-Fi main advertisement dialog.
	 * 
	 * @param activity
	 * @param marketType
	 * @param developerName
	 * @param appPackageName
	 * @return {@code true} if called at first time;
	 */
	public static boolean showWiFiAdvertDialog(final Activity activity,
			final MarketType marketType, final String developerName,
			final String appPackageName) {
		// Shown only while the count is 0; the listener below increments it after either button,
		// so the advert appears once per install.
		if (clampedNumberOfRuns(activity) == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.wifi_data_now_available_for_free);
			LayoutInflater inflater = LayoutInflater.from(activity);
			View layout = inflater.inflate(R.layout.advert_dialog_layout, null);
			builder.setView(layout);
			// Without this, back or an outside tap could dismiss the advert without calling the
			// listener, so the count would stay at 0 and the activity would stay open.
			builder.setCancelable(false);
			DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Either button ends the host activity; the positive one first opens the
					// market details page for appPackageName.
					switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						activity.finish();
						break;
					case DialogInterface.BUTTON_POSITIVE:
						MarketHelper.openMarketAppDetailsPage(activity,
								appPackageName, marketType);
						activity.finish();
						break;
					default:
						break;
					}
					// Runs for both buttons, after finish(), moving the count from 0 to 1 so the
					// next launch skips the advert.
					incrementNumberOfRuns(activity);
				}
			};

			builder.setNegativeButton(activity
					.getString(R.string.close_application), onClick);
			builder.setPositiveButton(
					activity.getString(R.string.download_for_free), onClick);
			Dialog dialog = builder.create();
			dialog.show();
			return true;
		}
		return false;
	}

	/**
	 * Show thank-you dialog for buying the application.
	 * 
	 * @param activity
	 * @param marketType
	 * @param developerName
	 * @param appPackageName
	 * @return {@code true} if called at fourth time;
	 */
	public static boolean showThankYouBuyingDialog(Activity activity,
			MarketType marketType, String developerName, String appPackageName) {
		// Count 3 means this is due on the fourth counted run; the count is not changed here, so
		// it shows again on each call until something increments it.
		if (clampedNumberOfRuns(activity) == 3) {
			ThankYouFragmentDialog thank = ThankYouFragmentDialog.newInstance(
					marketType, developerName, appPackageName);
			// The tag "thank" identifies this fragment in the activity's fragment manager.
			thank.show(activity.getFragmentManager(), "thank");
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Show thank-you dialog for downloading the free application.
	 * 
	 * @param activity
	 * @param marketType
	 * @param developerName
	 * @param appPackageName
	 * @param paidVersionPackage
	 * @return {@code true} if called at fourth time;
	 */

	public static boolean showThankYouDownloadingFreeDialog(Activity activity,
			MarketType marketType, String developerName, String appPackageName,
			String paidVersionPackage) {

		// Same condition as the paid thank-you dialog, with a separate tag so the two kinds can be
		// told apart.
		if (clampedNumberOfRuns(activity) == 3) {

			ThankYouFreeFragmentDialog thank = ThankYouFreeFragmentDialog
					.newInstance(marketType, developerName, appPackageName,
							paidVersionPackage);
			thank.show(activity.getFragmentManager(), "thank_Free");
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Base for the thank-you dialogs: subclasses put the three values under these keys in their
	 * arguments, and onCreate restores them into the public fields used by the click listeners.
	 */
	public static abstract class ThankDialogFragment extends DialogFragment {
		public MarketType type;
		public String developerName;
		public String appPackageName;
		static final String DEVELOPER_NAME = "developer_name";
		static final String MARKET_TYPE = "market_type";
		static final String APP_PACKAGE_NAME = "app_package";

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// The market type travels as its toString() text and is turned back with textValueOf,
			// so the two must stay in step for the field to be restored.
			type = MarketType.textValueOf(getArguments().getString(
					MARKET_TYPE));
			developerName = getArguments().getString(DEVELOPER_NAME);
			appPackageName = getArguments().getString(APP_PACKAGE_NAME);

		}

		@Override
		public void onResume() {
			// getDialog() can be null when the fragment is not shown as a dialog, hence the check
			// before turning off outside-touch dismissal.
			if (getDialog() != null) {
				getDialog().setCanceledOnTouchOutside(false);
			}
			super.onResume();
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// Cancelling the dialog closes the host activity as well, matching the close button.
			getActivity().finish();
		}

	}

	@SuppressLint("ValidFragment")
	public static class ThankYouFreeFragmentDialog extends ThankDialogFragment {
		/**
		 * Package opened by the buy button; set from arguments in onCreate after the base class
		 * fields.
		 */
		String paidVersionPackage;
		static final String PAID_PACKAGE_NAME = "paid_package_name";

		public static ThankYouFreeFragmentDialog newInstance(MarketType type,
				String developerName, String appPackageName,
				String paidVersionPackage) {

			ThankYouFreeFragmentDialog f = new ThankYouFreeFragmentDialog();
			Bundle bdl = new Bundle(2);

			bdl.putString(DEVELOPER_NAME, developerName);
			bdl.putString(APP_PACKAGE_NAME, appPackageName);
			// newInstance needs a non-null type, as its text form is what onCreate reads back.
			bdl.putString(MARKET_TYPE, type.toString());
			bdl.putString(PAID_PACKAGE_NAME, paidVersionPackage);
			f.setArguments(bdl);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			paidVersionPackage = getArguments().getString(PAID_PACKAGE_NAME);

		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setCancelable(false);
			builder.setTitle(R.string.thanks_for_using);

			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View layout = inflater.inflate(R.layout.freed_dialog_layout, null);
			Button showOtherApps = (Button) layout
					.findViewById(R.id.dialog_show_other);
			Button buyThisApp = (Button) layout.findViewById(R.id.dialog_buy);
			Button rateThisApp = (Button) layout
					.findViewById(R.id.dialog_rate_this_app);

			builder.setView(layout);
			builder.setCancelable(false);

			// Buy and rate both open an app details page, so both are hidden when the market
			// cannot open one for this type.
			if (!MarketHelper.isOpenAppDetailsPageAvailable(getActivity(),
					type)) {
				buyThisApp.setVisibility(View.GONE);
				rateThisApp.setVisibility(View.GONE);
			}
			if (!MarketHelper.isOpenDeveloperPageAvailable(getActivity(), type)) {
				showOtherApps.setVisibility(View.GONE);
			}

			View.OnClickListener dialogListener = new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					int viewId = view.getId();
					if (viewId == R.id.dialog_show_other) {
						// Any exception from opening the developer page is discarded and the
						// dialog stays open.
						try {
							MarketHelper.openMarketDeveloperPage(
									getActivity(), developerName, type);
						} catch (Exception e) {

						}
					} else if (viewId == R.id.dialog_buy) {
						// Buy opens the paid package's page, while rate opens this application's
						// own package.
						MarketHelper.openMarketAppDetailsPage(getActivity(),
								paidVersionPackage, type);
					} else if (viewId == R.id.dialog_rate_this_app) {
						MarketHelper.openMarketAppDetailsPage(getActivity(),
								appPackageName, type);
					}

				}
			};
			showOtherApps.setOnClickListener(dialogListener);
			buyThisApp.setOnClickListener(dialogListener);
			rateThisApp.setOnClickListener(dialogListener);

			DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Closing finishes the activity and advances the count from 3 to 4, so the
					// free thank-you dialog is not due on later runs.
					getActivity().finish();
					incrementNumberOfRuns(getActivity());
				}
			};

			builder.setNegativeButton(
					getActivity().getString(R.string.close_application),
					onClick);
			return builder.create();
		}
	}

	@SuppressLint("ValidFragment")
	public static class ThankYouFragmentDialog extends ThankDialogFragment {
		/**
		 * Create a new instance with the market data as arguments.
		 */

		public static final ThankYouFragmentDialog newInstance(MarketType type,
				String developerName, String appPackageName) {

			ThankYouFragmentDialog f = new ThankYouFragmentDialog();
			Bundle bdl = new Bundle(2);

			bdl.putString(DEVELOPER_NAME, developerName);
			bdl.putString(APP_PACKAGE_NAME, appPackageName);
			bdl.putString(MARKET_TYPE, type.toString());
			f.setArguments(bdl);
			return f;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setTitle(R.string.thanks_for_using);

			LayoutInflater inflater = LayoutInflater.from(getActivity());
			// This layout's other-apps button has id dialog_show_other_apps, unlike
			// dialog_show_other in the free layout, and the listener below matches that id.
			View layout = inflater.inflate(R.layout.buyed_dialog_layout, null);
			Button showOtherApps = (Button) layout
					.findViewById(R.id.dialog_show_other_apps);
			Button rateThisApp = (Button) layout
					.findViewById(R.id.dialog_rate_this_app);

			builder.setView(layout);
			builder.setCancelable(false);

			if (!MarketHelper.isOpenAppDetailsPageAvailable(getActivity(),
					type)) {
				// Only rate depends on the app details page here, since this dialog has no buy
				// button.
				rateThisApp.setVisibility(View.GONE);
			}
			if (!MarketHelper.isOpenDeveloperPageAvailable(getActivity(), type)) {
				showOtherApps.setVisibility(View.GONE);
			}

			View.OnClickListener dialogListener = new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					int viewId = view.getId();
					if (viewId == R.id.dialog_show_other_apps) {
						try {
							MarketHelper.openMarketDeveloperPage(
									getActivity(), developerName, type);
						} catch (Exception e) {

						}
					} else if (viewId == R.id.dialog_rate_this_app) {
						MarketHelper.openMarketAppDetailsPage(getActivity(),
								appPackageName, type);
					}

				}
			};
			showOtherApps.setOnClickListener(dialogListener);
			rateThisApp.setOnClickListener(dialogListener);

			DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Unlike the free variant, closing only finishes the activity and leaves the
					// count at 3, so whether this shows again is decided by whoever calls
					// incrementNumberOfRuns.
					getActivity().finish();
				}
			};

			builder.setNegativeButton(
					getString(R.string.close_application),
					onClick);

			return builder.create();
		}

	}
}
