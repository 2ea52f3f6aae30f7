/*
 * Exercises ICOSPowerGallery inside GalleryExample under Robolectric, writing real image files
 * into temporary folders. populate starts a folder load and then pumps the main looper until the
 * latest dialog stops showing. The asserts then check the count, the name order, file details,
 * scaled item bitmaps and the click routed to GalleryExample's static fields. A last case seeds
 * kept bitmaps as the activity's non-configuration instance.
 */
package com.selvovia.salvi.icos.library.PowerGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.selvovia.salvi.icoslibrary.GalleryAdapter.BitmapLoaded;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ICOSPowerGalleryTest {
	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * JUnit makes a new instance for each test, so every test gets a newly set-up activity and the
	 * gallery that its _activity_create made.
	 */
	private final ICOSPowerGallery gallery = Robolectric.buildActivity(GalleryExample.class).setup().get()._gal;

	private static void image(File dir, String name, Bitmap.CompressFormat format, int width, int height) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			// The bitmap is blank; only its encoded format and pixel size matter to the loader.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 90, out);
		}
	}

	/** A 24-bit BMP of 32x24 pixels: 2358 bytes. */
	private static void bmp(File dir, String name) throws Exception {
		// 54 header bytes plus 32*24 pixels of 3 bytes each: 54 + 2304 = 2358. A row is 96 bytes,
		// already a multiple of 4, so no row padding is needed.
		ByteBuffer b = ByteBuffer.allocate(54 + 32 * 24 * 3).order(ByteOrder.LITTLE_ENDIAN);
		// A standard BMP header in little-endian order: "BM", the file size, a reserved zero, a
		// pixel offset of 54, a 40-byte info header, width 32, height 24, one plane, 24 bits per
		// pixel, no compression and the pixel byte count.
		b.put((byte) 'B').put((byte) 'M').putInt(b.capacity()).putInt(0).putInt(54).putInt(40).putInt(32).putInt(24)
				.putShort((short) 1).putShort((short) 24).putInt(0).putInt(32 * 24 * 3);
		Files.write(new File(dir, name).toPath(), b.array());
	}

	private String populate(File dir) throws InterruptedException {
		// The tests compare GetFolderName with this exact string, trailing slash included.
		String path = dir.getPath() + "/";
		gallery.PopulateGalleryFromFolder(path);
		// Waits at most 500 rounds of 10 ms, about five seconds, idling the main looper so that
		// posted work can close the dialog. A dialog must have been shown, or getLatestDialog
		// gives null.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return path;
	}

	@Test
	public void loadsTheFolderImagesInNameOrderAndRaisesTheItemClick() throws Exception {
		File dir = tmp.newFolder();
		image(dir, "b.jpg", Bitmap.CompressFormat.JPEG, 40, 30);
		image(dir, "a.png", Bitmap.CompressFormat.PNG, 40, 30);
		bmp(dir, "c.bmp");
		// Neither the text file nor the empty .gif is counted: only three of the five files load.
		Files.write(new File(dir, "1.txt").toPath(), "not an image".getBytes());
		new File(dir, "0.gif").createNewFile();
		String path = populate(dir);
		assertEquals(3, gallery.getGalleryLength());
		// Loaded images are ordered by file name, not in the order they were written.
		assertEquals("a.png", gallery.GetFileName(0));
		assertEquals("b.jpg", gallery.GetFileName(1));
		assertEquals("c.bmp", gallery.GetFileName(2));
		assertEquals(path, gallery.GetFolderName(2));
		// 2358 bytes / 1024 = 2.30, shown as 2.3 KB.
		assertEquals("2.3 KB", gallery.FileLength(2));
		Bitmap shown = gallery.ShowBitmap(2);
		assertFalse(shown.isRecycled());
		// ShowBitmap records the full decoded size of 32x24, not the item size.
		assertEquals(32, gallery.getGetOriginalWidth());
		assertEquals(24, gallery.getGetOriginalHeight());
		// The 40x30 source is scaled to the item width of 100 set in GalleryExample.
		assertEquals(100, ((Bitmap) gallery.getObject().getItemAtPosition(1)).getWidth());

		// Clicking position 1 must reach _gal_itemclick with the same bitmap the adapter returns
		// for that position.
		gallery.getObject().performItemClick(null, 1, 1);
		assertEquals(1, GalleryExample._clickedposition);
		assertEquals(gallery.getObject().getItemAtPosition(1), GalleryExample._clickeditem);
	}

	@Test
	public void aSecondFolderReplacesTheImagesAndAMissingOneIsToasted() throws Exception {
		File first = tmp.newFolder();
		image(first, "a.png", Bitmap.CompressFormat.PNG, 40, 30);
		image(first, "b.png", Bitmap.CompressFormat.PNG, 40, 30);
		populate(first);
		File second = tmp.newFolder();
		// An eighth of 800x640 is already the item size.
		image(second, "z.jpg", Bitmap.CompressFormat.JPEG, 800, 640);
		// Loading a second folder replaces the first folder's two images instead of adding to
		// them.
		populate(second);
		assertEquals(1, gallery.getGalleryLength());
		assertEquals("z.jpg", gallery.GetFileName(0));
		// The shown item must still be usable after the earlier bitmaps were replaced.
		assertFalse(((Bitmap) gallery.getObject().getItemAtPosition(0)).isRecycled());

		// A folder that doesn't exist only raises a toast of the path followed by " not exist" and
		// keeps the images already loaded.
		gallery.PopulateGalleryFromFolder(second.getPath() + "/missing/");
		assertEquals(second.getPath() + "/missing/ not exist", ShadowToast.getTextOfLatestToast());
		assertEquals(1, gallery.getGalleryLength());
	}

	@Test
	public void aFileGivenAsTheFolderLoadsNothingAndClosesTheDialog() throws Exception {
		// A plain file given as the folder loads nothing, and the wait loop still ends because the
		// dialog is closed.
		populate(tmp.newFile("a.png"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, gallery.getGalleryLength());
	}

	@Test
	public void imagesKeptOverARestartAreShownAndTheDialogCloses() throws Exception {
		// Sets what getLastNonConfigurationInstance returns, as after a restart. The gallery then
		// shows that one kept bitmap instead of reading the empty folder.
		shadowOf(GalleryExample.mostCurrent).setLastNonConfigurationInstance(
				new BitmapLoaded[] {new BitmapLoaded(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888))});
		populate(tmp.newFolder());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, gallery.getGalleryLength());
	}
}
