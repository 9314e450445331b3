package net.jp.sorairo.ad;

import org.junit.Test;

/**
 * The start: plays Unity's part, calling the three plugins in a game's order and printing what they
 * return; UnityPlayer prints each message that Unity receives. Run: mvn -q test -Dtest=UnityHostExample
 */
public class UnityHostExample extends UnityHost {

	@Test
	public void playAsUnity() {
		AdPluginImobile banner = new AdPluginImobile("Banner", true);
		banner.setParameter("publisher", "media", "spot");
		banner.createBanner();
		banner.reloadBanner();
		banner.setVisibleBanner(false);
		banner.setVisibleBanner(true);
		banner.destroyBanner();
		banner.onDestroy();

		AdPluginInterstitialAdMob adMob = new AdPluginInterstitialAdMob("AdMob", true);
		adMob.setParameter("ad-unit");
		adMob.addTestDevice("device");
		play(adMob);

		AdPluginInterstitialNend nend = new AdPluginInterstitialNend("Nend", true);
		nend.setParameter("api-key", 1);
		play(nend);
	}

	private void play(AdPluginInterstitial ad) {
		ad.ready();
		idle();
		System.out.println(ad.gameObjectName + " isReady() = " + ad.isReady());
		ad.show();
		System.out.println(ad.gameObjectName + " isShowing() = " + ad.isShowing());
		ad.onDestroy();
		idle();
	}
}
