/*
 * Maps a tap on the operation list to a screen: positions 0 to 3 open InformTroubleActivity,
 * ConsultationProposalActivity, ComplaintReportActivity and AdvicePraiseActivity in that order,
 * and any other position does nothing.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class OperationItemClickListener implements AdapterView.OnItemClickListener {

    OperationItemClickListener(OperationActivity operationActivity) {
        this.activity = operationActivity;
    }

    final OperationActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // The cases are bound to list positions, not to row content, so reordering or inserting
        // rows in the list shifts which screen each row opens.
        switch (position) {
        case 0:
            this.activity.startActivity(new Intent(this.activity, InformTroubleActivity.class));
            break;
        case 1:
            this.activity
                    .startActivity(new Intent(this.activity, ConsultationProposalActivity.class));
            break;
        case 2:
            this.activity.startActivity(new Intent(this.activity, ComplaintReportActivity.class));
            break;
        case 3:
            Intent intent = new Intent(this.activity, AdvicePraiseActivity.class);
            this.activity.startActivity(intent);
            break;
        default:
            break;
        }
    }
}
