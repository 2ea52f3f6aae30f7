/*
 * Shows a list of loaded bitmaps in a Gallery widget, one ImageView per entry. Callers fill and
 * empty the list with addPhoto and ClearAll and set the public size and frame fields. getView
 * reads mWidth, mHeight and Frame each time it builds a view, so a change to them only affects
 * views built afterwards.
 */
package com.selvovia.salvi.icoslibrary.GalleryAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Holds the gallery's loaded images and shows each one at the item size, over the frame when one
 * is set. An item is the image's bitmap.
 */
@SuppressWarnings("deprecation")
public class GalleryBaseAdapter extends BaseAdapter {
	/**
	 * Drawn behind each image when it is not null; the stretched image covers it except where the
	 * bitmap is transparent.
	 */
	public Bitmap Frame;
	/**
	 * Set by the owner of the adapter; getView doesn't read it.
	 */
	public int mSpacing;
	/**
	 * Item size in pixels for every view. Both stay zero until set, which gives zero-sized layout
	 * params.
	 */
	public int mWidth;
	public int mHeight;
	private final Context context;
	/**
	 * The adapter owns this list, and position indexes straight into it, so getItem and getView
	 * throw for any position outside 0 to getCount() - 1.
	 */
	private final ArrayList<BitmapLoaded> photos = new ArrayList<BitmapLoaded>();

	public GalleryBaseAdapter(Context context) {
		this.context = context;
	}

	public void addPhoto(BitmapLoaded photo) {
		photos.add(photo);
	}

	public void ClearAll() {
		photos.clear();
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bare Bitmap rather than the BitmapLoaded wrapper, so getItemAtPosition on
		// the Gallery gives a Bitmap; the tests cast it to one.
		return photos.get(position).getBitmap();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = new ImageView(context);
		view.setImageBitmap(photos.get(position).getBitmap());
		// FIT_XY stretches the bitmap to exactly mWidth by mHeight and ignores its aspect ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(new Gallery.LayoutParams(mWidth, mHeight));
		if (Frame != null)
			view.setBackground(new BitmapDrawable(context.getResources(), Frame));
		return view;
	}
}
