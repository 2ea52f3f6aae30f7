package de.landarex.penguindevelopers.twokindsviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.Menu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		put("index.html", "<a href=\"/\"><img src=\"images/20140101.jpg\" /></a> <img src=\"banner.png\">");
		put("images/20140101.jpg", "latest page image");
		for (int page = 1; page <= 6; page++) {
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
		return new File(Environment.getExternalStorageDirectory(), "TwoKinds/Cache/" + name);
	}

	private static String shownUrl() {
		return shadowOf(online.mostCurrent._wv.getObject()).getLastLoadedUrl();
	}

	@Test
	public void startShowsTheLatestPageDownloadedToTheCache() throws Exception {
		online screen = Run.start(online.class);
		Menu menu = shadowOf(screen).getOptionsMenu();
		assertEquals("Back", menu.getItem(0).getTitle().toString());
		assertEquals(9, menu.size());
		Run.awaitJob();
		Run.finishDownloads(screen);
		assertArrayEquals("latest page image".getBytes(), Files.readAllBytes(cache("LatestComicPage.jpg").toPath()));
		assertEquals("file://" + cache("LatestComicPage.jpg"), shownUrl());
		assertEquals("Online Version", screen.getTitle().toString());
		assertEquals("Latest Page", screen.getActionBar().getSubtitle());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "TwoKinds/Cache").isDirectory());
	}
}
