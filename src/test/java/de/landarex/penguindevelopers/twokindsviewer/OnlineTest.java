/*
 * Drives the online comic reader under Robolectric against a StandInSite proxy that serves a
 * temporary folder. The folder holds an index page whose linked image is the latest page, and
 * archive pages 1, 5, 6 and 48, each naming its page picture in a Comic image. Tests start the
 * screen through Run, wait for the background fetch with awaitJob and complete downloads with
 * finishDownloads. They then check TwoKinds/Cache, the URL the WebView last loaded, the title and
 * the subtitle. Dialog answers, list choices and typed text are queued with Run before the menu
 * item that raises the dialog.
 */
package de.landarex.penguindevelopers.twokindsviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import site.StandInSite;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	private File pages;
	private StandInSite site;

	@Before
	public void serveSite() throws Exception {
		pages = Files.createTempDirectory("site").toFile();
		// The index has two images; the tests expect the one inside the link, images/20140101.jpg,
		// to be taken as the latest page.
		put("index.html", "<a href=\"/\"><img src=\"images/20140101.jpg\" /></a> <img src=\"banner.png\">");
		put("images/20140101.jpg", "latest page image");
		for (int page : new int[] {1, 5, 6, 48}) {
			// Archive pages point to their pictures with absolute URLs on another host, which
			// reach this folder through the proxy.
			put("archive/" + page + ".html", "<p>Page " + page + "</p><img alt=\"Comic\" src=\"http://comic.example/pages/" + page + ".jpg\">");
			put("pages/" + page + ".jpg", "image of page " + page);
		}
		site = new StandInSite(pages);
		site.useAsProxy();
	}

	@After
	public void stopSite() throws Exception {
		site.stop();
	}

	private void put(String name, String content) throws Exception {
		File file = new File(pages, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	private static File cache(String name) {
		// Every page the reader downloads is stored in this folder and shown from there.
		return new File(Environment.getExternalStorageDirectory(), "TwoKinds/Cache/" + name);
	}

	private static String shownUrl() {
		return shadowOf(online.mostCurrent._wv.getObject()).getLastLoadedUrl();
	}

	private static String subtitle() {
		return String.valueOf(online.mostCurrent.getActionBar().getSubtitle());
	}

	/** Starts the reader and lets its latest page arrive. */
	private static online startReader() throws Exception {
		online screen = Run.start(online.class).get();
		// The fetch has to finish before its downloads exist to be completed.
		Run.awaitJob();
		Run.finishDownloads(screen);
		return screen;
	}

	/** Taps a menu item that fetches an archive page, and lets the page arrive. */
	private static void goTo(online screen, String item) throws Exception {
		Run.menu(screen, item);
		Run.awaitJob();
		Run.finishDownloads(screen);
	}

	private static void jump(online screen, int page) throws Exception {
		// The typed page number is queued first; the Jump... item then opens the dialog that
		// receives it.
		Run.type(String.valueOf(page), AlertDialog.BUTTON_POSITIVE);
		goTo(screen, "Jump...");
	}

	private static void setPreferences(boolean cache, boolean reloadOnResume) {
		// commit writes at once, so the values hold before the screen starts. Cache keeps the page
		// cache over a pause, and, as the last test shows, FR reloads on resume.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("Cache", cache).putBoolean("FR", reloadOnResume).commit();
	}

	@Test
	public void startShowsTheLatestPageDownloadedToTheCache() throws Exception {
		online screen = startReader();
		Menu menu = shadowOf(screen).getOptionsMenu();
		assertEquals("Back", menu.getItem(0).getTitle().toString());
		assertEquals("Bookmarks", menu.getItem(8).getTitle().toString());
		// The latest page's bytes are saved as LatestComicPage.jpg and shown from that file, not
		// from the site.
		assertArrayEquals("latest page image".getBytes(), Files.readAllBytes(cache("LatestComicPage.jpg").toPath()));
		assertEquals("file://" + cache("LatestComicPage.jpg"), shownUrl());
		assertEquals("Online Version", screen.getTitle().toString());
		assertEquals("Latest Page", subtitle());
		// Two tabs: the latest page and the older pages.
		assertEquals(2, screen.getActionBar().getTabCount());
	}

	@Test
	public void startWithTheCachePreferenceShowsTheCachedPageWithoutARequest() throws Exception {
		setPreferences(true, false);
		cache("").mkdirs();
		Files.write(cache("LatestComicPage.jpg").toPath(), "cached".getBytes());
		online screen = Run.start(online.class).get();
		// After 300 ms the main looper is still idle, so no fetch was answered, and the screen
		// shows the cached file as the Cached Version.
		Thread.sleep(300);
		assertTrue("no fetch answered", shadowOf(Looper.getMainLooper()).isIdle());
		assertEquals("Cached Version", screen.getTitle().toString());
		assertEquals("file://" + cache("LatestComicPage.jpg"), shownUrl());
		assertEquals("Latest Page", subtitle());
	}

	@Test
	public void jumpNextBackAndChaptersOpenArchivePages() throws Exception {
		online screen = startReader();
		jump(screen, 5);
		assertArrayEquals("image of page 5".getBytes(), Files.readAllBytes(cache("5.jpg").toPath()));
		assertEquals("file://" + cache("5.jpg"), shownUrl());
		assertEquals("5", subtitle());
		// Jumping to an archive page selects the second tab, index 1.
		assertEquals(1, screen.getActionBar().getSelectedNavigationIndex());
		goTo(screen, "Next");
		assertEquals("file://" + cache("6.jpg"), shownUrl());
		assertEquals("6", subtitle());
		goTo(screen, "Back");
		assertEquals("file://" + cache("5.jpg"), shownUrl());
		// Going back to page 5 finds it in the cache, so the title turns to Cached Version.
		assertEquals("Cached Version", screen.getTitle().toString());
		assertEquals("5", subtitle());
		Run.menu(screen, "Chapter");
		assertTrue(online.mostCurrent._drawer.IsDrawerOpen());
		// Chapter row 3 opens page 48 and closes the drawer.
		shadowOf(online.mostCurrent._charlist.getObject()).performItemClick(3);
		Run.awaitJob();
		Run.finishDownloads(screen);
		assertFalse(online.mostCurrent._drawer.IsDrawerOpen());
		assertEquals("file://" + cache("48.jpg"), shownUrl());
		assertEquals("48", subtitle());
	}

	@Test
	public void backAndNextAreRefusedWhereThereIsNoPage() throws Exception {
		online screen = startReader();
		// Back and Next work only on archive pages, so both are refused on the latest page with
		// the same toast.
		Run.menu(screen, "Back");
		assertEquals("This works only with the Older Pages", ShadowToast.getTextOfLatestToast());
		// Resets the toasts so the second, identical toast can be told apart from the first.
		ShadowToast.reset();
		Run.menu(screen, "Next");
		assertEquals("This works only with the Older Pages", ShadowToast.getTextOfLatestToast());
		jump(screen, 1);
		Run.menu(screen, "Back");
		// On page 1 Back is refused and the subtitle stays 1.
		assertEquals("You're on the first Page. You can't go Back", ShadowToast.getTextOfLatestToast());
		assertEquals("1", subtitle());
		// Asking for page 0 directly is rejected as well, because the number must be above zero.
		online.mostCurrent._downloadarchive(0);
		assertEquals("You can't go back. The Number must be >0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTabsSwitchBetweenLatestAndOlderPages() throws Exception {
		online screen = startReader();
		// With no archive page read yet, the second tab opens page 1.
		screen.getActionBar().selectTab(screen.getActionBar().getTabAt(1));
		Run.awaitJob();
		Run.finishDownloads(screen);
		assertEquals("file://" + cache("1.jpg"), shownUrl());
		assertEquals("1", subtitle());
		jump(screen, 5);
		// Going back to the latest tab sets the subtitle at once and shows the cached latest page.
		// The second tab then opens page 1 again, not page 5.
		screen.getActionBar().selectTab(screen.getActionBar().getTabAt(0));
		assertEquals("Latest Page", subtitle());
		Run.awaitJob();
		assertEquals("Cached Version", screen.getTitle().toString());
		assertEquals("file://" + cache("LatestComicPage.jpg"), shownUrl());
		screen.getActionBar().selectTab(screen.getActionBar().getTabAt(1));
		Run.awaitJob();
		assertEquals("file://" + cache("1.jpg"), shownUrl());
		assertEquals("1", subtitle());
	}

	@Test
	public void aFailedFetchShowsTheErrorAndMoreInformation() throws Exception {
		// Without index.html the site answers 404. Two answers are queued for the dialogs this
		// raises, and the last one, titled More information..., holds the status line.
		new File(pages, "index.html").delete();
		Run.answer(AlertDialog.BUTTON_NEGATIVE);
		Run.answer(AlertDialog.BUTTON_POSITIVE);
		Run.start(online.class);
		Run.awaitJob();
		assertEquals("404 Not Found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("More information...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aLatestPageWithoutItsImageShowsTheErrorAndOpensTheBrowser() throws Exception {
		// The image is no longer inside a link and 60 paragraphs separate it from the banner. The
		// reader then writes and shows Error.png and sends a view intent with an http address to
		// the browser.
		put("index.html", "<img src=\"images/20140101.jpg\">" + "<p>news</p>".repeat(60) + "<img src=\"banner.png\">");
		Run.answer(AlertDialog.BUTTON_NEGATIVE);
		Run.start(online.class);
		Run.awaitJob();
		assertTrue(cache("error.png").isFile());
		assertEquals("file://" + cache("Error.png"), shownUrl());
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("http://"));
	}

	@Test
	public void homeFinishesTheReader() throws Exception {
		online screen = startReader();
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void reloadEmptiesTheCacheAndFetchesTheShownPageAfresh() throws Exception {
		online screen = startReader();
		Run.menu(screen, "Reload");
		// Reload empties the cache at once, before the new fetch is answered.
		assertEquals(0, cache("").list().length);
		assertEquals("Getting latest Version...", ShadowToast.getTextOfLatestToast());
		Run.awaitJob();
		Run.finishDownloads(screen);
		// The fresh fetch shows the latest page again as the Online Version.
		assertEquals("Online Version", screen.getTitle().toString());
		assertArrayEquals("latest page image".getBytes(), Files.readAllBytes(cache("LatestComicPage.jpg").toPath()));
		jump(screen, 5);
		goTo(screen, "Reload");
		// Reloading on page 5 clears the cached latest page and downloads page 5 again.
		assertFalse(cache("LatestComicPage.jpg").exists());
		assertEquals("file://" + cache("5.jpg"), shownUrl());
		assertArrayEquals("image of page 5".getBytes(), Files.readAllBytes(cache("5.jpg").toPath()));
		assertEquals("5", subtitle());
	}

	@Test
	public void saveAsImageCopiesTheShownPageToTheRoot() throws Exception {
		online screen = startReader();
		Run.menu(screen, "Save as Image");
		// Saving copies the shown file's bytes to the root of external storage; the latest page
		// and archive pages are saved under different names with different toasts.
		assertArrayEquals("latest page image".getBytes(), Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "latest Comic40101.jpg").toPath()));
		assertEquals("Image successfuly saved!", ShadowToast.getTextOfLatestToast());
		jump(screen, 5);
		Run.menu(screen, "Save as Image");
		assertArrayEquals("image of page 5".getBytes(), Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "5.jpg").toPath()));
		assertEquals("Image successfuly saved to the root of your SD-Card!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copyAndOpenInBrowserUseThePagesAddress() throws Exception {
		online screen = startReader();
		jump(screen, 5);
		Run.menu(screen, "Copy to Clipboard");
		// Both the clipboard and the browser get the archive address of page 5, ending in
		// archive.php?p=5.
		assertTrue(screen.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString().endsWith("/archive.php?p=5"));
		Run.menu(screen, "Open in Browser");
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().endsWith("/archive.php?p=5"));
	}

	private static String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void bookmarksAreCreatedOpenedAndDeleted() throws Exception {
		online screen = startReader();
		File bookmarks = new File(Environment.getExternalStorageDirectory(), "TwoKinds/Bookmarks");
		// In the bookmark menu choice 0 adds, 1 opens and 2 deletes. Opening with none saved shows
		// a message, and adding on the latest page is refused.
		Run.choose(1);
		Run.answer(AlertDialog.BUTTON_POSITIVE);
		Run.menu(screen, "Bookmarks");
		assertEquals("Sorry. No Bookmarks found", lastMessage());
		Run.choose(0);
		Run.answer(AlertDialog.BUTTON_POSITIVE);
		Run.menu(screen, "Bookmarks");
		assertEquals("You can't add a Bookmark on the Current Page", lastMessage());
		jump(screen, 5);
		Run.choose(0);
		// An empty name is refused with a message.
		Run.type("", AlertDialog.BUTTON_POSITIVE);
		Run.answer(AlertDialog.BUTTON_POSITIVE);
		Run.menu(screen, "Bookmarks");
		assertEquals("Please enter something", lastMessage());
		Run.choose(0);
		Run.type("five", AlertDialog.BUTTON_POSITIVE);
		Run.menu(screen, "Bookmarks");
		// A bookmark is a file named by the user that holds the page number.
		assertEquals("5", new String(Files.readAllBytes(new File(bookmarks, "five").toPath())));
		jump(screen, 1);
		// Opens the bookmark list and picks its first entry, which brings back page 5 from page 1.
		Run.choose(1);
		Run.choose(0);
		goTo(screen, "Bookmarks");
		assertEquals("file://" + cache("5.jpg"), shownUrl());
		assertEquals("5", subtitle());
		Run.choose(2);
		// Ticks the first bookmark in the delete list, which empties the Bookmarks folder.
		Run.tick(0);
		Run.menu(screen, "Bookmarks");
		assertEquals(0, bookmarks.list().length);
		assertEquals("Bookmark(s) deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withTheCachePreferenceOffPausingEmptiesTheCache() throws Exception {
		// setPreferences isn't called, so the Cache preference is off, and pausing deletes every
		// cached file.
		ActivityController<online> controller = Run.start(online.class);
		Run.awaitJob();
		Run.finishDownloads(controller.get());
		assertTrue(cache("LatestComicPage.jpg").isFile());
		controller.pause();
		assertEquals(0, cache("").list().length);
	}

	@Test
	public void withCacheAndReloadPreferencesResumingReloads() throws Exception {
		// With Cache and FR on, starting already toasts Getting latest Version... and a pause
		// keeps the cache.
		setPreferences(true, true);
		ActivityController<online> controller = Run.start(online.class);
		assertEquals("Getting latest Version...", ShadowToast.getTextOfLatestToast());
		Run.awaitJob();
		Run.finishDownloads(controller.get());
		// The cached page is overwritten so that the refetch below can be told apart by its bytes.
		Files.write(cache("LatestComicPage.jpg").toPath(), "cached".getBytes());
		controller.pause();
		assertTrue("the cache is kept", cache("LatestComicPage.jpg").isFile());
		controller.resume();
		// Lets the work that resume posted run on the main looper; it deletes the cached page and
		// toasts Reloading....
		Run.idle();
		assertFalse(cache("LatestComicPage.jpg").exists());
		assertEquals("Reloading...", ShadowToast.getTextOfLatestToast());
		Run.awaitJob();
		Run.finishDownloads(controller.get());
		assertArrayEquals("latest page image".getBytes(), Files.readAllBytes(cache("LatestComicPage.jpg").toPath()));
	}
}
