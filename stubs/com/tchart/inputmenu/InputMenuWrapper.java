// Stand-in for the InputMenu library: a modal menu answering the index of the entry tapped.
package com.tchart.inputmenu;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class InputMenuWrapper {
	/** The index of the entry tapped, or CANCEL when the menu is cancelled. */
	public static int Show(List items, String title, BA ba) {
		return Common.InputList(items, title, -1, ba);
	}
}
