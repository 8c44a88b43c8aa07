/*
 * Opens PowerCutPostInfo for a tapped row, passing the element of the parent's powerCuts list at
 * that position under "PowerCut".
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class PowerCutItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	PowerCutItemClickListener(PowerCutPostList parent) {
		this.parent = parent;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		Intent intent = new Intent(this.parent, PowerCutPostInfo.class);
		Bundle bundle = new Bundle();
		// The element must be Serializable or the cast throws. The row position must index
		// powerCuts in the same order as the rows shown.
		bundle.putSerializable("PowerCut", (Serializable) this.parent.powerCuts.get(position));
		intent.putExtras(bundle);
		this.parent.startActivity(intent);
	}

	final PowerCutPostList parent;

}
