/*
 * Loads and shows a Google Mobile Ads interstitial for Unity. setParameter supplies the ad unit
 * ID, and addTestDevice extends the test device list. Each _ready then replaces any previous ad
 * with a new one that uses the shared listener and a cached request. The listener reports load and
 * open results. After a close or a failed load it drops the ad, so _show fails until _ready
 * succeeds again.
 */
package net.jp.sorairo.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class AdPluginInterstitialAdMob extends AdPluginInterstitial {

	private InterstitialAd mInterstitialAd;
	private String mediationId;
	
	/**
	 * Starts with the emulator ID; addTestDevice skips any ID already present.
	 */
	private List<String> testDeviceIds = new ArrayList<String>();
	private AdRequest adRequest;
	
	public AdPluginInterstitialAdMob(String gameObjectName, boolean isDebugBuild) {
		super(gameObjectName, isDebugBuild);
		testDeviceIds.add(AdRequest.DEVICE_ID_EMULATOR);
	}
	public void setParameter(String mediationId) {
		DebugLog("setParameter(" + mediationId + ")");
		this.mediationId = mediationId;
	}
	public void addTestDevice(String deviceId) {
		DebugLog("addTestDevice(" + deviceId + ")");
		if (!testDeviceIds.contains(deviceId)) {
			testDeviceIds.add(deviceId);
		}
	}
	
	@Override
	public void _onDestroy() {
		destroyInterstitial();
		// Clearing the cached request lets the next load rebuild it from the current test device
		// list.
		adRequest = null;
	}
	
	@Override
	public void _ready() {
		Activity activity = UnityPlayer.currentActivity;
		if (activity == null) {
			sendOnFinishReady(false);
			return;
		}
		
		destroyInterstitial();
		mInterstitialAd = new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(mediationId);
		mInterstitialAd.setAdListener(adListener);
		mInterstitialAd.loadAd(getAdRequest());
	}
	
	@Override
	public void _show() {
		// Covers three cases: _ready has not been called yet, a load is still pending, or the ad
		// was dropped after closing or failing.
		if (mInterstitialAd == null || !mInterstitialAd.isLoaded()) {
			// 失敗
			isOpen = false;
			sendOnFinishShowInterstitial(false);
			return;
		}
		mInterstitialAd.show();
	}
	
	
	private AdRequest getAdRequest() {
		// Built once and then reused, so a device added after the first load is left out until
		// _onDestroy clears the cache.
		if (adRequest == null) {
			AdRequest.Builder builder = new AdRequest.Builder();
			for (String deviceid : testDeviceIds) {
				builder.addTestDevice(deviceid);			
			}
			adRequest = builder.build(); 
		}
		return adRequest;
	}
	
	AdListener adListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			// 広告の受信に成功
			DebugLog("onAdLoaded()");
			sendOnFinishReady(true);
			isLoaded = true;
		}
		
		@Override
		public void onAdFailedToLoad(int error) {
			// 広告の受信に失敗
			DebugLog("onAdFailedToLoad(" + error + ")");
			sendOnFinishReady(false);
			isLoaded = false;
			destroyInterstitial();
		}

		/**
		 * 広告がターゲットとなるURIをオーバーレイにより呼び出し
		 */
		@Override
        public void onAdOpened() {
			DebugLog("onAdOpened()");
			sendOnFinishShowInterstitial(true);
			isOpen = true;
		}
		
		/**
		 * 広告がターゲットとなるURIをオーバーレイにより呼び出し後、
		 * ユーザーがオーバーレイを閉じた
		 */
		@Override
        public void onAdClosed() {
			DebugLog("onAdClosed()");
			isOpen = false;
			isLoaded = false;
			destroyInterstitial();
        }
	
	};

	private void destroyInterstitial() {
		// The listener is detached so that a dropped ad can no longer change this plugin's flags
		// or send messages to Unity.
		isLoaded = false;
		if (mInterstitialAd != null) {
			mInterstitialAd.setAdListener(null);
			mInterstitialAd = null;
		}
	}
}
