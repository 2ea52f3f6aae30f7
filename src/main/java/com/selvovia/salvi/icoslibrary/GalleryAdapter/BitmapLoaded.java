package com.selvovia.salvi.icoslibrary.GalleryAdapter;

import android.graphics.Bitmap;

/**
 * One image loaded for the gallery.
 */
public class BitmapLoaded {
	private final Bitmap bitmap;

	public BitmapLoaded(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
