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
    public final void onItemClick(android.widget.AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(queryActivity, BranchInfoActivity.class);
        queryActivity.cityList = new ArrayList();
        queryActivity.cityList.add((String)((HashMap)queryActivity.branchItems.get(i)).get("branchName"));
        queryActivity.cityList.add((String)((HashMap)queryActivity.branchItems.get(i)).get("branchAddress"));
        queryActivity.cityList.add((String)((HashMap)queryActivity.branchItems.get(i)).get("branchPhone"));
        queryActivity.cityList.add((String)((HashMap)queryActivity.branchItems.get(i)).get("X"));
        queryActivity.cityList.add((String)((HashMap)queryActivity.branchItems.get(i)).get("Y"));
        intent.putStringArrayListExtra("Branch", queryActivity.cityList);
        queryActivity.startActivity(intent);
    }

    final BranchQueryActivity queryActivity;
}
