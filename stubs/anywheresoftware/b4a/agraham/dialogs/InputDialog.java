// Stand-in for the B4A Dialogs library's InputDialog and NumberDialog: modal dialogs asking for
// a text or a number.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
	private String hint = "";
	private String input = "";
	private int response = Common.DialogResponse.CANCEL;

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getInput() {
		return input;
	}

	public int getResponse() {
		return response;
	}

	/**
	 * The icon argument is unused here; the Dialogs library shows it in the dialog's title.
	 */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setHint(hint);
		edit.setText(input);
		response = show(ba, title, message, edit, positive, cancel, negative);
		input = edit.getText().toString();
		return response;
	}

	static int show(BA ba, String title, String message, EditText edit, String positive, String cancel, String negative) {
		return Common.ask(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(edit), positive, cancel, negative);
	}

	/** Asks for a whole number of at most Digits digits. */
	public static class NumberDialog {
		private int number;
		private int digits = 1;

		public int getNumber() {
			return number;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public void setDigits(int digits) {
			this.digits = digits;
		}

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			// Here one number field, cut to Digits characters, takes the place of the library's
			// row of digit wheels.
			EditText edit = new EditText(ba.context);
			edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(digits)});
			edit.setText(String.valueOf(number));
			int response = show(ba, title, "", edit, positive, cancel, negative);
			if (response == Common.DialogResponse.POSITIVE && edit.getText().length() > 0)
				number = Integer.parseInt(edit.getText().toString());
			return response;
		}
	}
}
