/*
 * Fills list rows with the title and text of ItemAdapter entries, reusing recycled rows through an
 * OptionsHolder kept in each view's tag.
 */
package com.rendavik.perfectrealpiano.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rendavik.perfectrealpiano.R;

class AdapterSetting extends ArrayAdapter<ItemAdapter>
{
	private final Context m_Context;
	private final int m_nLayoutID;
	private ItemAdapter[] m_Elements = null;

	public AdapterSetting(Context context, ItemAdapter[] data)
	{
		super(context, R.layout.adapter_setting_item, data);
		m_nLayoutID = R.layout.adapter_setting_item;

		this.m_Context = context;
		this.m_Elements = data;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		OptionsHolder holder;
		// Inflates only when no recycled row is passed in; the inflater comes from m_Context cast
		// to Activity, so the adapter must be built with one.
		if(view == null)
		{
			LayoutInflater inflater = ((Activity)m_Context).getLayoutInflater();
			view = inflater.inflate(R.layout.adapter_setting_item, parent, false);
			holder = new OptionsHolder();
			holder.primary = view.findViewById(R.id.options_item_primary);
			holder.secondary = view.findViewById(R.id.options_item_secondary);

			view.setTag(holder);
		}
		else
		{
			holder = (OptionsHolder)view.getTag();
		}

		// Position indexes the array given to the constructor, the same one the superclass counts,
		// so it stays in range.
		ItemAdapter itemAdapter = m_Elements[position];
		holder.primary.setText(itemAdapter.primary);
		holder.secondary.setText(itemAdapter.secondary);
		return view;
	}

	/**
	 * Caches the two TextViews so that rebinding a recycled row skips findViewById.
	 */
	static class OptionsHolder
	{
		TextView primary;
		TextView secondary;
	}
}
