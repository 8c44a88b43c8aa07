/*
 * Feeds the account popup list from the activity's account map. The constructor copies the map's
 * keys into the shared popupItems array. getCount, getItem, getView and each row's
 * AccountItemClickListener all index that array by position, so later changes to the map show up
 * only after a new adapter is built. Rows reuse recycled views through a holder stored in the view
 * tag.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class AccountListAdapter extends BaseAdapter {
	final AdministerAccountActivity activity;
	LayoutInflater inflater;

	public AccountListAdapter(AdministerAccountActivity administerAccountActivity) {
		activity = administerAccountActivity;
		inflater = LayoutInflater.from(activity);
		// 获得键值集合
		activity.popupItems = activity.accountMap.keySet().toArray();
	}

	@Override
	public final int getCount() {
		return activity.popupItems.length;
	}

	@Override
	public final Object getItem(int position) {
		// Positions at or past the end return null instead of throwing. For example, with two
		// accounts, position 2 returns null.
		if (activity.popupItems.length > position) {
			return activity.popupItems[position].toString();
		} else {
			return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AdministerAccountViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new AdministerAccountViewHolder(activity);
			convertView = inflater.inflate(R.layout.popup, null);
			mHolder.textView = (TextView) convertView.findViewById(R.id.mQQ);
			convertView.setTag(mHolder);
		} else {
			// A recycled row already carries the holder set in its tag, so no new inflation or
			// findViewById is needed.
			mHolder = (AdministerAccountViewHolder) convertView.getTag();
		}
		// 如果ViewHolder存在
		if (mHolder != null) {
			// Every row, new or recycled, gets its id, text and a fresh listener again, so a
			// reused view never keeps an older row's account.
			convertView.setId(position);
			// id赋值
			mHolder.textView.setId(position);
			// 为每一个项目名称显示名称
			mHolder.textView.setText(activity.popupItems[position].toString());
			// 点击事件
			mHolder.textView.setOnClickListener(new AccountItemClickListener(this, position));
		}
		return convertView;
	}

}
