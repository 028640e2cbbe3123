package com.galviza.android.bar.applist;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galviza.android.bar.R;
import com.galviza.android.bar.applist.AppListLoader.AppEntry;

import java.util.List;

/**
 * Binds AppEntry rows. A section header shows on the first row of each run of same-type entries,
 * so entries should arrive grouped by type.
 */
public class AppListAdapter extends ArrayAdapter<AppEntry> {
	private final LayoutInflater mInflater;
	private AppEntry mItem;

	public AppListAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_2);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Replaces all contents. A null list leaves the adapter empty.
	 */
	public void setData(List<AppEntry> data) {
		clear();
		if (data != null) {
			// If android 3.0 or higher, we can do this more efficiently with
			// addAll
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				addAll(data);
			} else {
				for (AppEntry entry : data) {
					add(entry);
				}
			}
		}
	}

	// Context action buttons currently do nothing
	private View.OnClickListener mButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.li_applist_option_button) {
			} else if (v.getId() == R.id.li_applist_delete_button) {
			}
		}

	};

	/**
	 * Populate new items in the list.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;

		// New rows are inflated once, with their child views cached in a Holder tag. Recycled rows
		// reuse that tag.
		if (convertView == null) {
			view = mInflater
					.inflate(R.layout.listitem_applist_icontext, parent, false);

			Holder holder = new Holder();
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.sectionTitle = (TextView) view
					.findViewById(R.id.sectionTitle);
			holder.text = (TextView) view.findViewById(R.id.text);
			holder.contextActions = view.findViewById(R.id.li_applist_context);
			holder.optionButton = (Button) view.findViewById(R.id.li_applist_option_button);
			holder.optionButton.setOnClickListener(mButtonOnClickListener);
			holder.deleteButton = (Button) view.findViewById(R.id.li_applist_delete_button);
			holder.deleteButton.setOnClickListener(mButtonOnClickListener);

			view.setTag(holder);
		} else {
			view = convertView;
		}

		Holder holder = (Holder) view.getTag();

		// The field is overwritten on each bind and holds only the last bound item.
		mItem = getItem(position);

		// The header is hidden when the previous row has the same type. For example, types 0,0,1
		// show headers on rows 0 and 2 only.
		if (position != 0
				&& getItem(position - 1).getType() == mItem.getType()) {
			// If this isn't the zero item and it's the same type
			holder.sectionTitle.setVisibility(View.GONE);
		} else {
			holder.sectionTitle.setVisibility(View.VISIBLE);
			// Type 0 is labelled "All Apps". Every other type gets the settings label.
			if (mItem.getType() == 0) {
				holder.sectionTitle.setText("All Apps");
			} else {
				holder.sectionTitle.setText("Apps with Settings");
			}
		}
		
		holder.icon.setImageDrawable(mItem.getIcon());
		holder.text.setText(mItem.getLabel());
		// This is reset on every bind, so a recycled row never keeps context actions from its
		// previous item.
		holder.contextActions.setVisibility(View.GONE); // Default not visible

		return view;
	}

	public static class Holder {
		/** icon */
		public ImageView icon;
		/** First entry in "section" */
		public TextView sectionTitle;
		/** title of entry */
		public TextView text;

		// ========
		// Context
		// ========
		/** layout of all context action items on bottom */
		public View contextActions;
		/** option button on context bar */
		public Button optionButton;
		/** delete option on context bar */
		public Button deleteButton;
	}
}
