/*
 * Maps each row of MainActivity's main menu to an action by position. Rows 0 to 2 and row 8 always
 * open fixed screens. Rows 3, 4 and 6 read IS_LOGIN from activity.setInfo and send logged-out
 * users to AdministerAccountActivity. Rows 5 and 7 only call refreshMenu. Rows 9 to 12 open ad or
 * offer walls or request a score, and any position above 12 does nothing.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.immob.sdk.AdUtility;

import com.peltarex.android.webservice.AdwallActivity;

import net.youmi.android.diy.DiyManager;
import net.youmi.android.offers.OffersManager;

/**
 * Indicate what's the action when a list item is clicked.
 * @see AdapterView
 */
final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {

	/** Used internally. */
	final MainActivity activity;

	/**
	 * Constructor of MainMenuItemClickListener.
	 * 
	 * @param a
	 *            MainActivity
	 */
	MainMenuItemClickListener(MainActivity a) {
		activity = a;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		switch (position) {
		case 0: {
			Intent intent = new Intent(activity, PowerInquiryActivity.class);
			activity.startActivity(intent);
		}
			break;
		case 1: {
			Intent intent = new Intent(activity, PowerCutPost.class);
			activity.startActivity(intent);
		}
			break;
		case 2: {
			Intent intent = new Intent(activity, BranchQueryActivity.class);
			activity.startActivity(intent);
		}
			break;
		case 3:
			// IS_LOGIN defaults to false, so a missing preference counts as logged out.
			if (activity.setInfo.getBoolean("IS_LOGIN", false)) {
				Intent intent = new Intent(activity, PayCardActivity.class);
				activity.startActivity(intent);
			} else {
				activity.startActivity(new Intent(activity, AdministerAccountActivity.class));
			}
			break;
		case 4: {
			if (activity.setInfo.getBoolean("IS_LOGIN", false)) {
				activity.startActivity(new Intent(activity, LoginSuccess.class));
			} else {
				Intent intent = new Intent(activity, AdministerAccountActivity.class);
				// Only row 4 adds the IS_FROM_MAIN extra when it sends a logged-out user to
				// AdministerAccountActivity; rows 3 and 6 start the same screen without it.
				intent.putExtra("IS_FROM_MAIN", true);
				activity.startActivity(intent);
			}
		}
			break;
		case 5:
			activity.refreshMenu();
			break;
		case 6:
			if (activity.setInfo.getBoolean("IS_LOGIN", false)) {
				Intent intent = new Intent(activity, QueryInfoActivity.class);
				activity.startActivity(intent);
			} else {
				activity.startActivity(new Intent(activity, AdministerAccountActivity.class));
			}
			break;
		case 7:
			activity.refreshMenu();
			break;
		case 8: {
			Intent intent = new Intent(activity, CustomerServiceActivity.class);
			activity.startActivity(intent);
		}
			break;
		case 9:
			OffersManager.getInstance(activity).showOffersWall();
			break;
		case 10:
			DiyManager.showRecommendWall(activity);
			break;
		case 11:
			Intent intent = new Intent();
			intent.setClass(activity, AdwallActivity.class);
			activity.startActivity(intent);
			break;
		case 12:
			// Dialog 7 is shown before the score request starts; the activity is passed as two of
			// the arguments to AdUtility.getScore, next to appId.
			activity.showDialog(7);
			AdUtility.getScore(activity.appId, activity, activity, null);
		}
	}

}
