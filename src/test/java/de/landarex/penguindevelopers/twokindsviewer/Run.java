package de.landarex.penguindevelopers.twokindsviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/** What a person and the system do in a run: start screens, tap, answer dialogs, finish downloads. */
class Run {
	private static final Set<Long> delivered = new HashSet<Long>();
	private static final ArrayDeque<Consumer<AlertDialog>> answers = new ArrayDeque<Consumer<AlertDialog>>();
	private static AlertDialog answered;

	/** Starts the activity in a new process and waits for its activity_create. */
	static <T extends Activity> ActivityController<T> start(Class<T> activity) {
		online.isFirst = true;
		online.previousOne = null;
		characters.isFirst = true;
		characters.previousOne = null;
		delivered.clear();
		ActivityController<T> started = Robolectric.buildActivity(activity).setup();
		later(50);
		return started;
	}

	/** Lets this much time pass on the main thread. */
	static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the http jobs under way are done and runs their results. */
	static void awaitJob() throws InterruptedException {
		boolean running;
		do {
			running = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("http job"));
			Thread.sleep(10);
			idle();
		} while (running);
	}

	/**
	 * Queues what the person does with the next dialog that shows: each dialog that shows after this
	 * call gets the next action queued, when the main thread waits for it.
	 */
	private static void then(Consumer<AlertDialog> action) {
		if (answers.isEmpty()) {
			answered = ShadowAlertDialog.getLatestAlertDialog();
			Looper.getMainLooper().getQueue().addIdleHandler(() -> {
				AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
				if (shown != null && shown != answered && shown.isShowing() && !(shown instanceof ProgressDialog)) {
					answered = shown;
					answers.poll().accept(shown);
				}
				return !answers.isEmpty();
			});
		}
		answers.add(action);
	}

	static void answer(int button) {
		then(dialog -> dialog.getButton(button).performClick());
	}

	/** Taps this item of a list dialog. */
	static void choose(int item) {
		then(dialog -> shadowOf(dialog).clickOnItem(item));
	}

	/** Ticks these items of a check list and taps OK. */
	static void tick(int... items) {
		then(dialog -> {
			for (int item : items)
				shadowOf(dialog).clickOnItem(item);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
	}

	/** Types this text into an input dialog and taps the button. */
	static void type(String text, int button) {
		then(dialog -> {
			((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
			dialog.getButton(button).performClick();
		});
	}

	/** Closes the dialog as the back key does. */
	static void cancel() {
		then(dialog -> dialog.cancel());
	}

	static View find(View view, Class<?> kind) {
		if (kind.isInstance(view))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), kind);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps the options menu item with this title. */
	static void menu(Activity activity, String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getTitle().toString().equals(title)) {
				((RoboMenuItem) item).click();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** Plays the system's download manager: fetches each new request and broadcasts its end. */
	static void finishDownloads(Context context) throws Exception {
		ShadowDownloadManager manager = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
		for (long id = 0; id <= manager.getRequestCount(); id++) {
			DownloadManager.Request request = manager.getRequest(id);
			if (request == null || !delivered.add(id))
				continue;
			ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
			try (InputStream in = new URL(shadow.getUri().toString()).openStream();
					OutputStream out = new FileOutputStream(new File(shadow.getDestination().getPath()))) {
				in.transferTo(out);
			}
			context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		}
		idle();
	}
}
