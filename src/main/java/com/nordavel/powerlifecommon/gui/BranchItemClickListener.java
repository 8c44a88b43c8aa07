/*
 * Opens BranchInfoActivity for the tapped row of the branch list. It looks up that row's map in
 * branchItems by position and copies five string values into a new branchInfo list on the query
 * activity. That list is sent as the "Branch" string-list extra.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

final class BranchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    BranchItemClickListener(BranchQueryActivity s)
    {
        queryActivity = s;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(queryActivity, BranchInfoActivity.class);
        // The list is replaced on every click and filled in a fixed order (name, address, phone,
        // X, Y), so index 0 is the name and index 4 is Y. A missing key adds null in its slot.
        queryActivity.branchInfo = new ArrayList();
        // position is used directly as an index into branchItems, so the list's adapter must show
        // exactly that list in that order.
        queryActivity.branchInfo.add((String)((HashMap)queryActivity.branchItems.get(position)).get("branchName"));
        queryActivity.branchInfo.add((String)((HashMap)queryActivity.branchItems.get(position)).get("branchAddress"));
        queryActivity.branchInfo.add((String)((HashMap)queryActivity.branchItems.get(position)).get("branchPhone"));
        queryActivity.branchInfo.add((String)((HashMap)queryActivity.branchItems.get(position)).get("X"));
        queryActivity.branchInfo.add((String)((HashMap)queryActivity.branchItems.get(position)).get("Y"));
        intent.putStringArrayListExtra("Branch", queryActivity.branchInfo);
        queryActivity.startActivity(intent);
    }

    final BranchQueryActivity queryActivity;
}
