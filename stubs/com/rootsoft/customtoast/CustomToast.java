// Stand-in for the CustomToast library: toasts placed by gravity, optionally with an icon.
package com.rootsoft.customtoast;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

/**
 * The duration only chooses the toast's length, long above 2000 ms and short otherwise; ShowBitmap
 * replaces the view with a row holding the icon and then the text.
 */
public class CustomToast {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	private Toast make(String text, int duration, int gravity, int x, int y) {
		Toast toast = Toast.makeText(ba.context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setGravity(gravity, x, y);
		return toast;
	}

	public void Show(String text, int duration, int gravity, int x, int y) {
		make(text, duration, gravity, x, y).show();
	}

	public void ShowBitmap(String text, int duration, int gravity, int x, int y, Bitmap icon) {
		Toast toast = make(text, duration, gravity, x, y);
		LinearLayout view = new LinearLayout(ba.context);
		ImageView image = new ImageView(ba.context);
		image.setImageBitmap(icon);
		TextView label = new TextView(ba.context);
		label.setText(text);
		view.addView(image);
		view.addView(label);
		toast.setView(view);
		toast.show();
	}
}
