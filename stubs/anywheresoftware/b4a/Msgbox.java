// Stand-in for the B4A runtime's Msgbox: shows a dialog modally, running the main thread's
// message queue until the dialog is gone.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	/** Closes the modal dialog that is showing, as when its activity pauses. */
	public static void dismiss(boolean addToWaitingList) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}

	public static void showAndWait(Dialog dialog) {
		Dialog outer = visible;
		visible = dialog;
		// Closing the dialog then posts a message, which ends the wait for the next one.
		dialog.setOnDismissListener(d -> { });
		dialog.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (dialog.isShowing()) {
				Message message = (Message) next.invoke(queue);
				if (message == null)
					break;
				message.getTarget().dispatchMessage(message);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			visible = outer;
		}
	}
}
