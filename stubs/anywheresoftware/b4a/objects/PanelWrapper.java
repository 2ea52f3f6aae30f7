// Stand-in for the B4A runtime's PanelWrapper: a panel holding views at absolute positions.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BALayout;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup newView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		addView(getObject(), view, left, top, width, height);
	}

	static void addView(ViewGroup parent, View view, int left, int top, int width, int height) {
		parent.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}
}
