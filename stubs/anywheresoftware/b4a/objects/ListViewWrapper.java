// Stand-in for the B4A runtime's ListViewWrapper: a list of two-line entries raising
// eventName_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<CharSequence[]> items = new ArrayList<CharSequence[]>();
	private TwoLinesLayout singleLine, twoLines;

	/** The look of one kind of entry; its labels' colours apply to every entry of that kind. */
	public static class TwoLinesLayout {
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();

		TwoLinesLayout(BA ba) {
			Label.setObject(new TextView(ba.context));
			SecondLabel.setObject(new TextView(ba.context));
		}
	}

	@Override
	protected ListView newView(Context context) {
		return new ListView(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		singleLine = new TwoLinesLayout(ba);
		twoLines = new TwoLinesLayout(ba);
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[0]);
			}
		});
	}

	public TwoLinesLayout getSingleLineLayout() {
		return singleLine;
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}

	public void AddTwoLines(CharSequence text1, CharSequence text2) {
		items.add(new CharSequence[] {text1, text2});
		adapter.notifyDataSetChanged();
	}

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[0];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			for (int i = 0; i < 2; i++) {
				// Rows copy only the text colour of the TwoLinesLayout labels, so a size, typeface
				// or gravity set on those labels has no effect in this stub, unlike B4A's
				// ListView, which draws each row from the whole label look.
				TextView template = (i == 0 ? twoLines.Label : twoLines.SecondLabel).getObject();
				TextView line = new TextView(parent.getContext());
				line.setText(items.get(position)[i]);
				line.setTextColor(template.getCurrentTextColor());
				row.addView(line);
			}
			return row;
		}
	};
}
