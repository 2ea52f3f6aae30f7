/*
 * Drives the characters screen under Robolectric against a StandInSite that serves a temporary
 * folder as a proxy, so picture downloads come from local files. @Before starts a fresh screen for
 * each test, and helpers reach its widgets through characters.mostCurrent and pick entries from
 * the drawer's ListView. The Run helpers finish downloads, queue dialog answers, press menu items
 * and advance time. Downloaded pictures land in TwoKinds/Characters on external storage, where
 * tests seed or inspect them.
 */
package de.landarex.penguindevelopers.twokindsviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Menu;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import site.StandInSite;

@RunWith(RobolectricTestRunner.class)
public class CharactersTest {
	private File pictures;
	private StandInSite site;
	private characters screen;

	@Before
	public void serveAndStart() throws Exception {
		File host = Files.createTempDirectory("host").toFile();
		// The served path apps/TKreader/Characters holds the pictures the screen requests. Trace
		// gets real PNG bytes under a .jpg name, and Keith gets bytes that don't decode.
		pictures = new File(host, "apps/TKreader/Characters");
		pictures.mkdirs();
		Files.copy(Paths.get("src/main/assets/plus.png"), new File(pictures, "Trace.jpg").toPath());
		Files.write(new File(pictures, "Keith.jpg").toPath(), "not an image".getBytes());
		site = new StandInSite(host);
		// The proxy must be in place before the screen starts, since picking an entry fetches its
		// picture.
		site.useAsProxy();
		screen = Run.start(characters.class).get();
	}

	@After
	public void stopSite() throws Exception {
		site.stop();
	}

	private static File cached(String name) {
		// cached("") names the cache folder itself.
		return new File(Environment.getExternalStorageDirectory(), "TwoKinds/Characters/" + name);
	}

	private static ListView drawerList() {
		// Finds the first ListView in the activity's layout, which is the drawer's list of
		// characters.
		return (ListView) Run.find(characters.mostCurrent.layout, ListView.class);
	}

	private static void pick(int position) {
		shadowOf(drawerList()).performItemClick(position);
	}

	private static Bitmap picture() {
		return characters.mostCurrent._bild.getBitmap();
	}

	@Test
	public void startsWithTheDrawerOfCharactersOpen() {
		Menu menu = shadowOf(screen).getOptionsMenu();
		assertEquals("Increase Fontsize", menu.getItem(0).getTitle().toString());
		assertEquals("Clear Cache", menu.getItem(2).getTitle().toString());
		assertEquals("Characters", screen.getTitle().toString());
		assertTrue(characters.mostCurrent._md.IsDrawerOpen());
		// The drawer lists 21 rows; position 1 is Trace and position 20 is Sythe.
		assertEquals(21, drawerList().getCount());
		assertEquals("Trace", drawerList().getItemAtPosition(1));
		assertEquals("Sythe", drawerList().getItemAtPosition(20));
		characters c = characters.mostCurrent;
		// The description label starts exactly where the race label ends.
		assertEquals(c._race.getTop() + c._race.getHeight(), c._besch.getTop());
		// Starting the screen creates a .nomedia file in the TwoKinds folder.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "TwoKinds/.nomedia").isFile());
	}

	@Test
	public void choosingCharactersShowsTheirTextsAndPictures() throws Exception {
		// Flora's picture is cached before she is picked, so showing her needs no download; only
		// Trace's request is counted below.
		Files.copy(Paths.get("src/main/assets/minus.png"), cached("Flora.jpg").toPath());
		pick(1);
		characters c = characters.mostCurrent;
		assertFalse(c._md.IsDrawerOpen());
		assertEquals("Trace Legacy", c._name.getText());
		assertEquals("Class: Grand Templar", c._class.getText());
		// The loading indicator stays visible until the download completes.
		assertTrue(c._loading.getVisible());
		Run.finishDownloads(screen);
		assertTrue(cached("Trace.jpg").isFile());
		// Trace's picture is the 32-pixel-wide PNG, saved to the cache and then shown.
		assertEquals(32, picture().getWidth());
		assertFalse(c._loading.getVisible());
		pick(2);
		assertEquals("Flora", c._name.getText());
		assertEquals("Species: Tiger Keidran", c._race.getText());
		assertEquals(1, shadowOf((DownloadManager) screen.getSystemService(DownloadManager.class)).getRequestCount());
		assertNotNull(picture());
		assertFalse(c._loading.getVisible());
	}

	@Test
	public void theSpoilerQuestionKeepsOrShowsTheEntry() {
		pick(1);
		// The answer is queued before the pick that raises the spoiler question. Neutral keeps
		// Trace shown, and positive lets Natani's entry open.
		Run.answer(AlertDialog.BUTTON_NEUTRAL);
		pick(4);
		assertEquals("Trace Legacy", characters.mostCurrent._name.getText());
		Run.answer(AlertDialog.BUTTON_POSITIVE);
		pick(4);
		assertEquals("Natani", characters.mostCurrent._name.getText());
	}

	@Test
	public void theFontSizeStepsWithinItsBounds() {
		characters c = characters.mostCurrent;
		// Each step changes both texts by one point. The description size is held between 5 and
		// 25, and the name keeps its starting difference from the description, so after 30
		// increases the name is nameSize + 25 - beschSize.
		float nameSize = c._name.getTextSize(), beschSize = c._besch.getTextSize();
		Run.menu(screen, "Increase Fontsize");
		assertEquals(nameSize + 1, c._name.getTextSize(), 0.01);
		for (int i = 0; i < 30; i++)
			Run.menu(screen, "Increase Fontsize");
		assertEquals(25, c._besch.getTextSize(), 0.01);
		assertEquals(nameSize + 25 - beschSize, c._name.getTextSize(), 0.01);
		for (int i = 0; i < 30; i++)
			Run.menu(screen, "Decrease Fontsize");
		assertEquals(5, c._besch.getTextSize(), 0.01);
	}

	@Test
	public void tappingARowShowsItsWholeText() {
		pick(1);
		Run.cancel();
		characters.mostCurrent._besch.getObject().performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Trace is usually friendly"));
		pick(6);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		characters.mostCurrent._addinfo.getObject().performClick();
		// Entry 6 has an empty additional-info row, so tapping it must leave the same dialog as
		// the latest one.
		assertEquals("an empty row shows nothing", before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tappingThePictureZoomsItAndTappingAgainUnzoomsIt() throws Exception {
		pick(1);
		Run.finishDownloads(screen);
		characters c = characters.mostCurrent;
		int width = c._bild.getWidth(), height = c._bild.getHeight(), left = c._bild.getLeft();
		c._bild.getObject().performClick();
		// After 600 ms the zoom has doubled both sizes and centred the picture: its left is half
		// the layout width minus the old width, because (2 * width) / 2 = width.
		Run.later(600);
		assertEquals(2 * width, c._bild.getWidth());
		assertEquals(2 * height, c._bild.getHeight());
		assertEquals(c.layout.getWidth() / 2 - width, c._bild.getLeft());
		Run.later(600);
		// A further 600 ms returns the picture to full opacity.
		assertEquals(1f, c._bild.getObject().getAlpha(), 0.01);
		c._bild.getObject().performClick();
		// Unzooming gets 1200 ms before the original size and position are checked.
		Run.later(1200);
		assertEquals(width, c._bild.getWidth());
		assertEquals(height, c._bild.getHeight());
		assertEquals(left, c._bild.getLeft());
	}

	@Test
	public void clearCacheEmptiesThePictureFolder() throws Exception {
		Files.write(cached("Zen.jpg").toPath(), "old".getBytes());
		Run.menu(screen, "Clear Cache");
		// The folder must remain and be empty; list() on a removed folder would give null.
		assertEquals(0, cached("").list().length);
		assertEquals("Cache Cleared", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUndecodableDownloadShowsTheErrorPictureAndIsDeleted() throws Exception {
		pick(3);
		assertEquals("Keith Keiser", characters.mostCurrent._name.getText());
		Run.finishDownloads(screen);
		// 48x64 is the size of the error picture shown in place of Keith's undecodable file, and
		// that file is deleted from the cache.
		assertEquals(48, picture().getWidth());
		assertEquals(64, picture().getHeight());
		assertFalse(cached("Keith.jpg").exists());
		assertFalse(characters.mostCurrent._loading.getVisible());
	}

	@Test
	public void homeClosesTheDrawerThenFinishes() {
		// The first home press only closes the open drawer; the second one finishes the activity.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertFalse(characters.mostCurrent._md.IsDrawerOpen());
		assertFalse(screen.isFinishing());
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}
}
