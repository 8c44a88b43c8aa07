/*
 * List adapter that shows payment records as rows inflated from paymoney_info, each filled from
 * the date, type and money entries of one HashMap, with alternating row backgrounds. The list
 * passed in is kept by reference, so the row count follows its current size and changes show once
 * the list view refreshes.
 */
package com.nordavel.powerlifecommon.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * paymoney item's adapter.
 */
final class PayMoneyRecordAdapter extends BaseAdapter {
    
    final PayMoneyRecordActivity activity;
    
    private LayoutInflater inflater;

    /**
     * Raw list; every element must be a HashMap whose date, type and money values are
     * CharSequences, otherwise getView throws ClassCastException.
     */
    private List items;
    private Context context;

    public PayMoneyRecordAdapter(PayMoneyRecordActivity payMoneyRecordActivity,
            Context paramContext, List paramList) {

        this.activity = payMoneyRecordActivity;
        this.context = paramContext;
        // The inflater comes from the passed context, not from the activity field.
        this.inflater = LayoutInflater.from(this.context);
        this.items = paramList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position boxed as an Integer, not the record map.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call without using convertView.
        View itemView = this.inflater.inflate(R.layout.paymoney_info, null);

        TextView dateTextView = (TextView) itemView.findViewById(R.id.paymoney_date);
        TextView typeTextView = (TextView) itemView.findViewById(R.id.paymoney_type);
        TextView moneyTextView = (TextView) itemView.findViewById(R.id.paymoney_money);

        // A missing key gives null, which TextView.setText shows as empty text.
        dateTextView.setText((CharSequence) ((HashMap<?, ?>) this.items.get(position)).get("date"));
        typeTextView.setText((CharSequence) ((HashMap<?, ?>) this.items.get(position)).get("type"));
        moneyTextView
                .setText((CharSequence) ((HashMap<?, ?>) this.items.get(position)).get("money"));

        // Position 0 gives (0 + 1) % 2 == 1 and uses item1, position 1 gives 0 and uses item2, so
        // even positions get item1 and odd positions item2.
        if ((position + 1) % 2 == 1) {
            itemView.setBackgroundResource(R.drawable.item1);
        } else {
            itemView.setBackgroundResource(R.drawable.item2);
        }

        return itemView;
    }
}
