/*
 * Checks the AdMob interstitial plugin against the Google Mobile Ads stub, whose loads answer on
 * the main looper, so each ready() needs idle() before its reply arrives. Tests cover the
 * request's test devices, showing only a loaded ad, a user close, and destroy during a load.
 */
package net.jp.sorairo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdPluginInterstitialAdMobTest extends UnityHost {

	private AdPluginInterstitialAdMob ad;

	@Before
	public void readyAd() {
		ad = new AdPluginInterstitialAdMob("AdMob", true);
		ad.setParameter("unit");
		ad.addTestDevice("device");
		// Added twice to check that the request lists a device only once.
		ad.addTestDevice("device");
		ad.ready();
		idle();
	}

	@Test
	public void readyLoadsWithEachTestDeviceOnce() {
		assertEquals(List.of("AdMob#OnFinishReadyInterstitial(true)"), messages);
		assertTrue(ad.isReady());
		AdRequest request = ReflectionHelpers.getField(ad, "adRequest");
		// The emulator id comes first, then each added device.
		assertEquals(List.of(AdRequest.DEVICE_ID_EMULATOR, "device"), request.testDeviceIds);
		// An empty unit id makes the stub's load fail.
		ad.setParameter("");
		ad.ready();
		idle();
		assertEquals("AdMob#OnFinishReadyInterstitial(false)", last());
		assertFalse(ad.isReady());
	}

	@Test
	public void showOpensOnlyALoadedAd() {
		ad.ready();
		// The new load has not answered yet, so the ad loaded earlier no longer counts.
		ad.show();
		assertFalse(ad.isShowing());
		assertEquals("AdMob#OnFinishShowInterstitial(false)", last());
		idle();
		ad.show();
		assertTrue(ad.isShowing());
		assertEquals("AdMob#OnFinishShowInterstitial(true)", last());
		AdPluginInterstitialAdMob none = new AdPluginInterstitialAdMob("None", false);
		none.show();
		assertFalse(none.isShowing());
		assertEquals("None#OnFinishShowInterstitial(false)", last());
	}

	@Test
	public void closeByTheUserNeedsANewReady() {
		ad.show();
		// Closing the dialog fires the listener's onAdClosed.
		press("Close");
		assertFalse(ad.isShowing());
		assertFalse(ad.isReady());
		ad.show();
		assertEquals("AdMob#OnFinishShowInterstitial(false)", last());
	}

	@Test
	public void destroyDropsTheAdAndItsLateEvents() {
		messages.clear();
		ad.ready();
		// Destroyed while the load is still queued; idle() then runs it, and no reply may follow.
		ad.onDestroy();
		idle();
		assertTrue(messages.isEmpty());
		assertNull(ReflectionHelpers.getField(ad, "adRequest"));
	}
}
