// Stand-in for the B4A runtime's layout loader: inflates a shipped layout, binds each named view
// (its tag) to the module's field of that name with its events, then runs the layout's designer
// script.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	/** Text is not scaled with the screen size here, so the rate changes nothing. */
	public static void setScaleRate(double rate) {
	}

	public static void loadLayout(String name, BA ba, ViewGroup parent) {
		int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		int first = parent.getChildCount();
		LayoutInflater.from(ba.context).inflate(id, parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			bind(parent.getChildAt(i), ba, views);
		try {
			Class.forName(ba.packageName + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
					.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, parent.getLayoutParams().width, parent.getLayoutParams().height, Common.Density);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void bind(View view, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (view.getTag() instanceof String) {
			String name = ((String) view.getTag()).toLowerCase(BA.cul);
			ViewWrapper<View> vw = new ViewWrapper<View>();
			vw.setObject(view);
			views.put(name, new ViewWrapperAndAnchor(vw));
			try {
				Field field = ba.activity.getClass().getField("_" + name);
				Object wrapper = field.get(ba.activity);
				if (wrapper instanceof ViewWrapper) {
					((AbsObjectWrapper<View>) wrapper).setObject(view);
					((ViewWrapper<View>) wrapper).innerInitialize(ba, name, true);
				}
			} catch (NoSuchFieldException e) {
				// a view that the module does not name stays unbound
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bind(group.getChildAt(i), ba, views);
		}
	}
}
