package de.landarex.penguindevelopers.twokindsviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import org.robolectric.Robolectric;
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
import java.util.HashSet;
import java.util.Set;

/** What a person and the system do in a run: start screens, tap, answer dialogs, finish downloads. */
class Run {
	private static final Set<Long> delivered = new HashSet<Long>();

	/** Starts the activity in a new process and waits for its activity_create. */
	static <T extends Activity> T start(Class<T> activity) {
		online.isFirst = true;
		online.previousOne = null;
		characters.isFirst = true;
		characters.previousOne = null;
		delivered.clear();
		T started = Robolectric.buildActivity(activity).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return started;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until another thread has posted work to the main thread, without running it. */
	static void awaitPosted() throws InterruptedException {
		for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
	}

	/** Waits for the http job under way and runs its result. */
	static void awaitJob() throws InterruptedException {
		awaitPosted();
		idle();
	}

	/** Answers the next dialog with this button, once the dialog shows. */
	static void answer(final int button) {
		new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
	}

	/** Answers the next list dialog by tapping these items, then OK when there are several. */
	static void choose(final int... items) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			for (int item : items)
				shadowOf(dialog).clickOnItem(item);
			if (items.length > 1)
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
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
