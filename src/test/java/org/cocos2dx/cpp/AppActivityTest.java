/*
 * Runs AppActivity under Robolectric and checks its static entry points by the intents they start,
 * read back one at a time from the activity's shadow. Each test gets a freshly built, fully set-up
 * activity. The reward call is checked only through what it prints to standard output.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private AppActivity activity;

	@Before
	public void setUp() {
		// The flag is set before the activity is built, so the first test can see that setup
		// clears it.
		AppActivity.setBackKeySelected(true);
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private Intent nextStarted() {
		// This takes the next queued intent off the shadow. If nothing was started it returns
		// null, and the caller's next line fails.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startKeepsTheActivityMakesTheShareFolderAndClearsTheBackKey() {
		assertSame(activity, AppActivity.getContext());
		assertTrue(new File(activity.getFilesDir(), "share").isDirectory());
		assertFalse(AppActivity.isBackKeySelected());
	}

	@Test
	public void backKeySetsTheFlagPressedAndReleasedAndOtherKeysClearIt() {
		int[] actions = {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP};
		// For both key-down and key-up, back sets the flag and any other key clears it again.
		for (int action : actions) {
			activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			assertTrue(AppActivity.isBackKeySelected());
			activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_A));
			assertFalse(AppActivity.isBackKeySelected());
		}
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A repeated back event (ACTION_MULTIPLE, repeat count 2) leaves the flag false, so only
		// plain down and up events count.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_BACK, 2));
		assertFalse(AppActivity.isBackKeySelected());
	}

	@Test
	public void reviewPageOpensTheAppsStorePage() {
		AppActivity.toReviewSite();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("play.google.com", view.getData().getHost());
		assertEquals("org.cocos2dx.IslandMystery", view.getData().getQueryParameter("id"));
	}

	@Test
	public void otherAppOpensEachOfItsThreeStorePages() {
		Set<String> ids = new HashSet<>();
		// Sixty calls are made so all three ids appear whether otherApp picks them in turn or at
		// random. With a uniform random pick, the chance of missing one is about 3 × (2/3)^60,
		// below 1e-10.
		for (int i = 0; i < 60; i++) {
			AppActivity.otherApp();
			Intent view = nextStarted();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			ids.add(view.getData().getQueryParameter("id"));
		}
		assertEquals(new HashSet<>(Arrays.asList("org.cocos2dx.BasementMystery",
				"org.cocos2dx.TestamentMystery", "org.cocos2dx.SchoolMystery")), ids);
	}

	@Test
	public void shareSendsTheGivenTextLast() {
		AppActivity.openTweetDialog("Cleared!");
		Intent send = nextStarted();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The given text must come last, after a newline, with some other text in front of it.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nCleared!"));
	}

	@Test
	public void shareFallsBackToTheTweetPageWhenNoAppTakesIt() {
		// With activity checking on, starting an intent that nothing resolves throws. The only
		// activity registered is one that views http pages, so the share intent has no handler and
		// the call must fall back to a page view.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		packageManager.addIntentFilterForActivity(browser, filter);

		AppActivity.openTweetDialog("Cleared!");
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		Uri page = view.getData();
		assertEquals("twitter.com", page.getHost());
		// getQueryParameter decodes the text, which is the given text followed by a fixed suffix.
		assertEquals("Cleared!ストアで検索！", page.getQueryParameter("text"));
	}

	@Test
	public void rewardMovieHandsIncentiveToTheNativeLibrary() {
		PrintStream original = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured with auto-flush. The finally block restores standard output even if
		// showMovie throws, so later tests print normally.
		System.setOut(new PrintStream(printed, true));
		try {
			AppActivity.showMovie();
		} finally {
			System.setOut(original);
		}
		assertTrue(printed.toString().contains("executeCpp: incentive"));
	}
}
