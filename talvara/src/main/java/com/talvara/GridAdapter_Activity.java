/*
 * Binds GridItem_Activity entries to grid cells: getView reuses the recycled cell or inflates the
 * layout, fills its image and text views, and, once setItemHeight has stored a positive height,
 * gives the cell that height at full width. The column count is only stored and returned here.
 */
package com.talvara;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fills the home grid from the given cell layout. MainActivity sets the column count and the item
 * height once the grid has a width; until then the count stays 0 and the cells keep the layout's
 * height.
 */
public class GridAdapter_Activity extends ArrayAdapter<GridItem_Activity> {

	/**
	 * Kept for getView, which inflates the same layout that was passed to the superclass.
	 */
	private int layoutResourceId;
	private int mNumColumns = 0;
	/**
	 * 0 means unset, and getView then leaves the inflated cell's own layout params alone.
	 */
	private int mItemHeight = 0;

	public GridAdapter_Activity(Context context, int layoutResourceId, ArrayList<GridItem_Activity> data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	public int getNumColumns()
	{
		return mNumColumns;
	}

	public void setNumColumns(int numColumns)
	{
		mNumColumns = numColumns;
	}

	/**
	 * Cells as high as a column is wide come out square.
	 */
	public void setItemHeight(int height)
	{
		mItemHeight = height;
		// Makes the grid call getView again, so cells already on screen take the new height.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		if (row == null)
		{
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		GridItem_Activity item = getItem(position);
		((ImageView) row.findViewById(R.id.image)).setImageBitmap(item.getImage());
		((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
		if (mItemHeight > 0)
		{
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mItemHeight));
		}
		return row;
	}
}
