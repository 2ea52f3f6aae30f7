// Stand-in for the ProgressLoadToast library: a "loading" label shown over the activity until
// the load ends, in success or in error.
package com.genesis;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ProgressLoadToast {
	private TextView view;

	public void Initialize(BA ba, String text, int textColor) {
		view = new TextView(ba.context);
		view.setText(text);
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		view.setVisibility(View.GONE);
		ba.vg.addView(view, new android.widget.AbsoluteLayout.LayoutParams(ba.vg.getWidth(), Common.DipToCurrent(40), 0, 0));
	}

	public void YTranslation(BA ba, int y) {
		view.setTranslationY(y);
	}

	public void BackgroundColor(BA ba, int color) {
		view.setBackgroundColor(color);
	}

	public void show(BA ba) {
		view.setVisibility(View.VISIBLE);
		view.bringToFront();
	}

	public void Success(BA ba) {
		view.setVisibility(View.GONE);
	}

	public void Error(BA ba) {
		view.setVisibility(View.GONE);
	}
}
