/*
 * Exposes a list of ContactItem to an adapter view: count and items come straight from the list,
 * and each item id is its position.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rs.dhb.me.bean.ContactItem;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	private Context context;
	private List<ContactItem> contacts;
	private LayoutInflater layoutFactory;

	/**
	 * contacts must be non-null, because getCount and getItem use it without checks. The inflater
	 * is built once from the given context.
	 */
	public ContactAdapter(Context context, List<ContactItem> contacts) {
		this.context = context;
		this.contacts = contacts;
		this.layoutFactory = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
