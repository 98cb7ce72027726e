/*
 * Robolectric tests run ListActivity, Detail and FavoriteList on the app's guide, whose three
 * entries are titled Aurora, Baobab and Coral Reef, and check the intents each screen sends. Those
 * intents carry txt, the entry index as a string, and from, the sender. Helpers read list rows,
 * tap a row and catch the intent it starts, build a Detail from such an intent, and feed Detail
 * touch events that act as swipes. OtherGuide swaps in assets from a zip, to try a guide that
 * holds a file that is not text and has no pictures.
 */
package com.bravinex.ccae11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 7: the list, the entry screen and the favourites, joined by the intents they send. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideTest {

	/**
	 * favoriteList and bookMarkIndex are static fields of Detail, and building a new activity
	 * leaves them as they are, so each test starts from an empty list and -1.
	 */
	@Before
	public void reset() {
		Detail.favoriteList.clear();
		Detail.bookMarkIndex = -1;
	}

	/**
	 * Builds each row through getView with no view to recycle and casts it to TextView, so it
	 * expects every row to be a bare TextView. A list with no adapter gives an empty result
	 * instead of failing. MoreActivityTest uses it too.
	 */
	static List<String> rows(Activity activity) {
		ListView lv = (ListView) activity.findViewById(R.id.ListView01);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			rows.add(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
		}
		return rows;
	}

	/**
	 * performItemClick with a null view still fires the list's item listener, at position pos with
	 * id pos. The result is the next intent the activity started, which is taken from the queue,
	 * or null if it started none.
	 */
	static Intent tapRow(Activity activity, int pos) {
		ListView lv = (ListView) activity.findViewById(R.id.ListView01);
		lv.performItemClick(null, pos, pos);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Builds the same intent that a row of the main list sends.
	 */
	private static Detail detail(String txt) {
		Intent intent = new Intent().putExtra("txt", txt).putExtra("from", "main");
		return start(intent);
	}

	private static Detail start(Intent intent) {
		return Robolectric.buildActivity(Detail.class, intent).setup().get();
	}

	/** A Detail on a guide whose text folder also holds "notes.md" and whose pictures are missing. */
	public static class OtherGuide extends Detail {
		/**
		 * Built on the first call and reused after it, so the zip is written once for each
		 * activity.
		 */
		private AssetManager assets;

		@Override
		public AssetManager getAssets() {
			if (assets != null) {
				return assets;
			}
			try {
				// Entries sit under assets/, where addAssetPath looks for assets. No picture
				// folder is written, so every picture is missing. notes.md comes last, so a
				// backward wrap from alpha reaches it first.
				File zip = File.createTempFile("guide", ".zip");
				zip.deleteOnExit();
				try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
					for (String[] entry : new String[][] { { "alpha.txt", "Alpha\nFirst." },
							{ "beta.txt", "Beta\nSecond." }, { "notes.md", "Notes" } }) {
						out.putNextEntry(new ZipEntry("assets/txt/" + entry[0]));
						out.write(entry[1].getBytes("UTF-8"));
					}
				}
				assets = new AssetManager();
				assets.addAssetPath(zip.getPath());
				return assets;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.TextView01)).getText().toString();
	}

	/**
	 * Down, a move to the midpoint, then up, all at y 200 and 0, 10 and 20 ms after now. Going
	 * from a larger x to a smaller one is a left swipe. The distance decides whether Detail
	 * reacts: 200 pixels does, 120 does not.
	 */
	private static void swipe(Detail detail, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		detail.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		detail.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE,
				(fromX + toX) / 2, 200, 0));
		detail.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void listShowsTitlesAndTapOpensThatEntry() {
		ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
		assertEquals(Arrays.asList("Aurora", "Baobab", "Coral Reef"), rows(list));

		// Row position and entry index agree here, because the list shows every entry in order.
		Intent intent = tapRow(list, 1);
		assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("txt"));
		assertEquals("main", intent.getStringExtra("from"));
		assertEquals("Baobab", title(start(intent)));
	}

	@Test
	public void detailShowsEntryZeroWithItsPictureDialogMarketAndMenu() {
		// Built with no intent at all, and entry 0 is shown.
		Detail detail = Robolectric.buildActivity(Detail.class).setup().get();
		assertEquals("Aurora", title(detail));
		ImageView iv = (ImageView) detail.findViewById(R.id.ImageView01);
		Bitmap picture = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		// image/aurora.jpg is one solid sea green.
		int pixel = picture.getPixel(48, 32);
		// The tolerance of 3 allows small colour shifts from decoding the JPEG.
		assertEquals(0x2e, Color.red(pixel), 3);
		assertEquals(0x8b, Color.green(pixel), 3);
		assertEquals(0x57, Color.blue(pixel), 3);

		detail.findViewById(R.id.Button01).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Aurora", shadowOf(dialog).getTitle());
		// The citation "[1]" is dropped and each line becomes a paragraph.
		assertEquals("An aurora is a band of moving light in the night sky near the poles.\n\n"
				+ "It glows when particles from the sun strike the thin upper air.\n\n"
				+ "Green is the most common colour, with red and violet at the edges.\n\n",
				((TextView) dialog.findViewById(R.id.TextView01)).getText().toString());

		detail.findViewById(R.id.Button02).performClick();
		Intent market = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.illustrations", market.getDataString());

		// RoboMenu lets onCreateOptionsMenu fill a menu with no action bar. Its item 0 leads back
		// to the list.
		Menu menu = new RoboMenu(detail);
		detail.onCreateOptionsMenu(menu);
		assertEquals("目录", menu.getItem(0).getTitle().toString());
		detail.onOptionsItemSelected(menu.getItem(0));
		assertEquals(ListActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void swipeLeftShowsNextEntryInTheSameScreen() {
		Detail detail = detail("0");
		swipe(detail, 300, 100);
		assertEquals("Baobab", title(detail));
		// A swipe changes the entry on the same screen, so no activity is started.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void swipeWrapsAtBothEndsAndIgnoresShortMoves() {
		Detail detail = detail("0");
		// From 0, a right swipe wraps back to 2, Coral Reef, and a left swipe from 2 wraps on to
		// 0. Moves of 120 pixels either way leave Aurora in place.
		swipe(detail, 100, 300);
		assertEquals("Coral Reef", title(detail));
		swipe(detail, 300, 100);
		assertEquals("Aurora", title(detail));
		swipe(detail, 300, 180);
		swipe(detail, 180, 300);
		assertEquals("Aurora", title(detail));
	}

	@Test
	public void entryWithoutItsPictureStillShowsItsText() {
		// alpha has no picture, yet its title and dialog still appear.
		Detail detail = Robolectric.buildActivity(OtherGuide.class).setup().get();
		assertEquals("Alpha", title(detail));
		detail.findViewById(R.id.Button01).performClick();
		assertEquals("Alpha", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		swipe(detail, 300, 100);
		assertEquals("Beta", title(detail));
	}

	@Test
	public void swipeStepsOverNamesThatAreNotText() {
		Detail detail = Robolectric.buildActivity(OtherGuide.class).setup().get();
		// A right swipe from alpha wraps back to notes.md, which is passed over to reach beta.
		swipe(detail, 100, 300);
		assertEquals("Beta", title(detail));
		swipe(detail, 300, 100);
		assertEquals("Alpha", title(detail));
	}

	@Test
	public void pagingOpensTheNearestEntryInANewScreen() {
		Detail detail = detail("1");
		// Unlike a swipe, paging starts a fresh Detail through an intent and passes from along:
		// from 1, next is 2 and previous is 0.
		detail.nextPage();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals("2", next.getStringExtra("txt"));
		assertEquals("main", next.getStringExtra("from"));
		assertEquals("Coral Reef", title(start(next)));

		detail.previousPage();
		// The earlier intent was taken from the queue above, so this one comes from previousPage.
		assertEquals("Aurora", title(start(shadowOf(detail).getNextStartedActivity())));
	}

	@Test
	public void pagingStopsAtTheEnds() {
		Detail first = detail("0");
		// Paging does not wrap as swiping does. At either end it starts nothing and only shows a
		// toast.
		first.previousPage();
		assertNull(shadowOf(first).getNextStartedActivity());
		assertEquals("No previous", ShadowToast.getTextOfLatestToast());

		Detail last = detail("2");
		last.nextPage();
		assertNull(shadowOf(last).getNextStartedActivity());
		assertEquals("No next", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookMarkKeepsThisEntry() {
		detail("2").bookMark();
		// The stored value is the entry index, not a title.
		assertEquals(2, Detail.bookMarkIndex);
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addFavoriteTogglesThisEntry() {
		// Each call is made on a new Detail, so the second one removes what the first one added.
		detail("1").addFavorite();
		assertEquals(Arrays.asList(1), Detail.favoriteList);
		assertEquals("Add success", ShadowToast.getTextOfLatestToast());

		detail("1").addFavorite();
		assertTrue(Detail.favoriteList.isEmpty());
		assertEquals("Remove success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookMarkAndFavoriteActOnceAScreen() {
		Detail detail = detail("2");
		detail.bookMark();
		detail.addFavorite();
		// The left swipe from 2 wraps to entry 0 on the same screen. The second round of calls
		// changes neither field and shows no toast, so only 2 toasts are counted.
		swipe(detail, 300, 100);
		detail.bookMark();
		detail.addFavorite();
		assertEquals(2, Detail.bookMarkIndex);
		assertEquals(Arrays.asList(2), Detail.favoriteList);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void favoritesListByTitleAndTapOpensThatEntry() {
		Robolectric.buildActivity(ListActivity.class).setup();
		detail("2").addFavorite();
		detail("0").addFavorite();

		FavoriteList favorites = Robolectric.buildActivity(FavoriteList.class).setup().get();
		// Rows follow the order in which entries were added, 2 then 0, not entry order.
		assertEquals(Arrays.asList("Coral Reef", "Aurora"), rows(favorites));

		Intent intent = tapRow(favorites, 0);
		assertEquals("2", intent.getStringExtra("txt"));
		// from is favorite here, and txt is the entry index 2, not the row position 0.
		assertEquals("favorite", intent.getStringExtra("from"));
		assertEquals("Coral Reef", title(start(intent)));
	}
}
