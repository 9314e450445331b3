/*
 * Drives the i-mobile banner plugin as Unity would and checks the replies collected by the
 * UnityPlayer stub and the views left in the plugin's layout. Each test starts from a banner whose
 * spot was set and created. The tests run on the Robolectric main thread, where runOnUiThread acts
 * at once, so most asserts need no idle().
 */
package net.jp.sorairo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import jp.co.imobile.sdkads.android.ImobileInlineView;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class AdPluginImobileTest extends UnityHost {

	private AdPluginImobile banner;

	@Before
	public void createBanner() {
		banner = new AdPluginImobile("Banner", true);
		// Without this call the spot is never registered, and a reload fails, as the "Other"
		// banner shows.
		banner.setParameter("publisher", "media", "spot");
		banner.createBanner();
	}

	private ImobileInlineView view() {
		// The plugin's ad view is the layout's only child.
		return (ImobileInlineView) banner.layout.getChildAt(0);
	}

	@Test
	public void createLeavesOneViewOverTheGame() {
		// A second create reuses the layout, so one view remains, yet both creates reply to Unity.
		banner.createBanner();
		assertEquals(1, banner.layout.getChildCount());
		// addContentView puts the layout into the activity's android.R.id.content frame.
		assertSame(activity.findViewById(android.R.id.content), banner.layout.getParent());
		assertEquals(List.of("Banner#OnFinishCreateBanner()", "Banner#OnFinishCreateBanner()"), messages);
	}

	@Test
	public void reloadShowsTheAdOrFailsOnASpotNeverRegistered() {
		banner.reloadBanner();
		assertEquals("Banner#OnFinishReloadBanner(true)", last());
		assertTrue(ImobileSdkAd.lastShowFlag);
		AdPluginImobile unregistered = new AdPluginImobile("Other", false);
		unregistered.createBanner();
		unregistered.reloadBanner();
		assertEquals("Other#OnFinishReloadBanner(false)", last());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land")
	public void landscapePhoneIsNoTablet() {
		banner.reloadBanner();
		assertTrue(ImobileSdkAd.lastShowFlag);
	}

	@Test
	@Config(qualifiers = "w768dp-h1024dp")
	public void tabletClearsTheLastFlag() {
		banner.reloadBanner();
		assertFalse(ImobileSdkAd.lastShowFlag);
	}

	@Test
	public void clickOnTheAdReachesUnity() {
		banner.reloadBanner();
		// The stub fills the inline view with a clickable placeholder as its first child.
		view().getChildAt(0).performClick();
		assertEquals("Banner#OnClickBanner()", last());
	}

	@Test
	public void visibilityHidesAndShowsTheView() {
		banner.setVisibleBanner(false);
		assertEquals(View.GONE, view().getVisibility());
		banner.setVisibleBanner(true);
		assertEquals(View.VISIBLE, view().getVisibility());
	}

	@Test
	public void destroyRemovesTheViewAndSilencesTheSpot() {
		banner.reloadBanner();
		// Kept before destroy, which removes the view from the layout.
		View ad = view().getChildAt(0);
		banner.destroyBanner();
		assertEquals(0, banner.layout.getChildCount());
		messages.clear();
		// The stub looks up the spot's listener at click time, so silence shows that destroy left
		// no listener that reaches Unity.
		ad.performClick();
		assertTrue(messages.isEmpty());
		// onDestroy ends the SDK, which forgets the spot.
		banner.onDestroy();
		banner.createBanner();
		banner.reloadBanner();
		assertEquals("Banner#OnFinishReloadBanner(false)", last());
	}

	@Test
	public void withoutActivityNothingIsSentAndReleaseBuildsLogNothing() {
		// With no activity every queued action is dropped.
		UnityPlayer.currentActivity = null;
		messages.clear();
		banner.reloadBanner();
		new AdPluginImobile("Release", false).createBanner();
		AdPluginInterstitialNend nend = new AdPluginInterstitialNend("Release", false);
		nend.setParameter("key", 1);
		nend.ready();
		idle();
		assertTrue(messages.isEmpty());
		// The debug banner still logs, since DebugLog runs before runOnUiThread.
		assertFalse(ShadowLog.getLogsForTag("AdPluginImobile").isEmpty());
		for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
			// The constructor log includes the object name, so any release-build log would contain
			// "Release".
			assertFalse(log.msg, log.msg.contains("Release"));
		}
	}
}
