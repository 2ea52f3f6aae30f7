// Stand-in for the MSMaterialDrawer library's drawer: a list over the activity's left side;
// tapping an entry raises eventName_itemclick(position, identifier).
package com.maximussoft.msmaterialdrawer;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class MSMaterialDrawer {
	private ListView list;

	public MSMaterialDrawer() {
	}

	MSMaterialDrawer(final MSMaterialDrawerBuilder builder) {
		ArrayList<String> names = new ArrayList<String>();
		for (Object[] item : builder.items)
			names.add((String) item[0]);
		list = new ListView(builder.ba.context);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter<String>(builder.ba.context, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object identifier = builder.items.get(position)[1];
				if (identifier == null)
					return;
				if (builder.closeOnClick)
					CloseDrawer();
				builder.ba.raiseEvent(MSMaterialDrawer.this, builder.eventName + "_itemclick", position, identifier);
			}
		});
		list.setVisibility(View.GONE);
		builder.ba.vg.addView(list, new AbsoluteLayout.LayoutParams(builder.ba.vg.getWidth() * 4 / 5, builder.ba.vg.getHeight(), 0, 0));
	}

	/**
	 * The list just appears over the activity with no slide, unlike the library's drawer.
	 */
	public void OpenDrawer() {
		list.setVisibility(View.VISIBLE);
		list.bringToFront();
	}

	public void CloseDrawer() {
		list.setVisibility(View.GONE);
	}

	public boolean IsDrawerOpen() {
		return list.getVisibility() == View.VISIBLE;
	}
}
