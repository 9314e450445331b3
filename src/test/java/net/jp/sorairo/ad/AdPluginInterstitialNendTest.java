/*
 * Checks the nend interstitial plugin against the nend stub: ready() loads with an API key and
 * spot, a loaded ad shows once, Download reports a click while Close only dismisses, and destroy
 * closes the ad and drops a pending load's reply.
 */
package net.jp.sorairo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdPluginInterstitialNendTest extends UnityHost {

	private AdPluginInterstitialNend nend;

	@Before
	public void readyAd() {
		nend = new AdPluginInterstitialNend("Nend", true);
		// The stub loads only with a non-empty key and a positive spot id, here 1.
		nend.setParameter("key", 1);
		nend.ready();
		idle();
	}

	@Test
	public void readyLoadsOnlyWithAnApiKey() {
		assertEquals(List.of("Nend#OnFinishReadyInterstitial(true)"), messages);
		assertTrue(nend.isReady());
		nend.setParameter("", 1);
		nend.ready();
		idle();
		assertEquals("Nend#OnFinishReadyInterstitial(false)", last());
		assertFalse(nend.isReady());
	}

	@Test
	public void showOpensOnlyALoadedAd() {
		nend.show();
		assertEquals("Nend#OnFinishShowInterstitial(true)", last());
		assertTrue(nend.isShowing());
		// The shown ad was used up.
		nend.show();
		assertEquals("Nend#OnFinishShowInterstitial(false)", last());
		assertFalse(nend.isShowing());
	}

	@Test
	public void downloadReachesUnityAndCloseDismisses() {
		nend.show();
		// The stub dismisses on Download and then calls the click listener.
		press("Download");
		assertEquals("Nend#OnClickInterstitial()", last());
		assertFalse(nend.isShowing() || nend.isReady());
		nend.ready();
		idle();
		nend.show();
		messages.clear();
		// The stub leaves Close to the plugin, which dismisses the dialog and sends nothing.
		press("Close");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(messages.isEmpty());
		assertFalse(nend.isShowing() || nend.isReady());
	}

	@Test
	public void destroyDismissesAndSilencesLoads() {
		nend.show();
		// The ready() after show is still queued when destroy runs, so the last message stays the
		// show reply.
		nend.ready();
		nend.onDestroy();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Nend#OnFinishShowInterstitial(true)", last());
	}
}
