// Stand-in for the B4A runtime's Common keywords: files, bitmaps, dialogs, toasts and units.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.BitmapWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	private static Dialog progressDialog;

	public static class Colors {
		public static final int White = Color.WHITE;
		public static final int Black = Color.BLACK;
		public static final int DarkGray = Color.DKGRAY;
	}

	public static class Gravity {
		public static final int TOP = android.view.Gravity.TOP;
		public static final int CENTER = android.view.Gravity.CENTER;
		public static final int BOTTOM = android.view.Gravity.BOTTOM;
	}

	/** The button a dialog was closed with, as Android numbers them. */
	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	/** Files by folder and name; the assets folder is the app's packaged assets. */
	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirRootExternal() {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}

		public static String Combine(String dir, String name) {
			return new java.io.File(dir, name).toString();
		}

		public static boolean Exists(String dir, String name) throws IOException {
			if (dir.equals(ASSETS)) {
				for (String asset : BA.applicationContext.getAssets().list(""))
					if (asset.equalsIgnoreCase(name))
						return true;
				return false;
			}
			return new java.io.File(dir, name).exists();
		}

		public static void MakeDir(String parent, String dir) {
			new java.io.File(parent, dir).mkdirs();
		}

		public static boolean Delete(String dir, String name) {
			return new java.io.File(dir, name).delete();
		}

		public static List ListFiles(String dir) throws IOException {
			String[] names = new java.io.File(dir).list();
			// A path that is not a folder throws here; B4A instead answers a list that is not
			// initialized.
			if (names == null)
				throw new IOException(dir + " is not a folder");
			List list = new List();
			list.setObject(new ArrayList<Object>(java.util.Arrays.asList((Object[]) names)));
			return list;
		}

		private static InputStream open(String dir, String name) throws IOException {
			return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name)
					: new FileInputStream(new java.io.File(dir, name));
		}

		public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
			try (InputStream in = open(dir1, name1); OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			}
		}

		public static String ReadString(String dir, String name) throws IOException {
			try (InputStream in = open(dir, name)) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}

		public static void WriteString(String dir, String name, String text) throws IOException {
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
				out.write(text.getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	/** Decodes an image file; a file that is not an image is an error. */
	public static BitmapWrapper LoadBitmap(String dir, String name) throws IOException {
		Bitmap bitmap;
		try (InputStream in = File.open(dir, name)) {
			bitmap = BitmapFactory.decodeStream(in);
		}
		if (bitmap == null)
			throw new IOException("Error loading bitmap: " + name);
		BitmapWrapper wrapper = new BitmapWrapper();
		wrapper.setObject(bitmap);
		return wrapper;
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only an Intent works here, and anything else fails the cast; B4A also takes an activity
	 * module or its name.
	 */
	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity((Intent) activity);
	}

	public static void ExitApplication() {
		System.exit(0);
	}

	public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Shows a modal message box. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		// The icon argument is unused here; B4A shows it in the title of the message box.
		return ask(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), positive, cancel, negative);
	}

	/** Adds the buttons whose texts are not empty, shows the dialog and answers the button tapped. */
	public static int ask(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		Answer answer = new Answer();
		if (positive.length() > 0)
			builder.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, answer);
		return answer.waitFor(builder.create());
	}

	/** Shows the items; answers the index of the one tapped, or CANCEL. */
	public static int InputList(List items, String title, int checkedItem, BA ba) {
		Answer answer = new Answer();
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title);
		if (checkedItem < 0)
			builder.setItems(texts(items), answer);
		else
			builder.setSingleChoiceItems(texts(items), checkedItem, answer);
		return answer.waitFor(builder.create());
	}

	/** Shows the items with check boxes; answers the indices checked when OK is tapped. */
	public static List InputMultiList(List items, String title, BA ba) {
		final boolean[] checked = new boolean[items.getSize()];
		Answer answer = new Answer();
		AlertDialog dialog = new AlertDialog.Builder(ba.context).setTitle(title)
				.setMultiChoiceItems(texts(items), checked, new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface d, int which, boolean isChecked) {
						checked[which] = isChecked;
					}
				}).setPositiveButton("OK", answer).create();
		int response = answer.waitFor(dialog);
		List result = new List();
		result.Initialize();
		for (int i = 0; i < checked.length && response == DialogResponse.POSITIVE; i++)
			if (checked[i])
				result.Add(i);
		return result;
	}

	private static CharSequence[] texts(List items) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		return texts;
	}

	/** The answer of a modal dialog: the button or item clicked, CANCEL when it is cancelled. */
	private static class Answer implements DialogInterface.OnClickListener {
		public int which = DialogResponse.CANCEL;

		public void onClick(DialogInterface dialog, int which) {
			this.which = which;
			dialog.dismiss();
		}

		public int waitFor(Dialog dialog) {
			Msgbox.showAndWait(dialog);
			return which;
		}
	}
}
