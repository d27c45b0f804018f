/*
 * Holds one bitmap and one title, set only by the constructor and read by
 * GridAdapter_Activity.getView.
 */
package com.brinedor;

import android.graphics.Bitmap;

/**
 * One cell of the home grid: its icon and its title.
 */
public class GridItem_Activity {

	private Bitmap image;
	private String title;

	public GridItem_Activity(Bitmap image, String title)
	{
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage()
	{
		return image;
	}

	public String getTitle()
	{
		return title;
	}
}
