/*
 * Shows a nend interstitial through the SDK's static API. setParameter stores the API key and spot
 * and registers this object as the single global listener. It must therefore run before _ready, or
 * the load result will not arrive in onCompletion. _show reports success straight from showAd's
 * return value. onClick clears both flags when the user closes the ad or taps download.
 */
package net.jp.sorairo.ad;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdInterstitial.NendAdInterstitialClickType;
import net.nend.android.NendAdInterstitial.NendAdInterstitialShowResult;
import net.nend.android.NendAdInterstitial.NendAdInterstitialStatusCode;
import net.nend.android.NendAdInterstitial.OnClickListener;
import net.nend.android.NendAdInterstitial.OnCompletionListener;

public class AdPluginInterstitialNend extends AdPluginInterstitial implements
		OnClickListener, OnCompletionListener {

	private String apiKey;
	private int spotID;
	
	
	public AdPluginInterstitialNend(String gameObjectName, boolean isDebugBuild) {
		super(gameObjectName, isDebugBuild);
	}
	public void setParameter(String apiKey, int spotID) {
		DebugLog("setParameter(" + apiKey + "," + spotID + ")");
		this.apiKey = apiKey;
		this.spotID = spotID;
		NendAdInterstitial.setListener(this);
	}
	
	@Override
	public void _onDestroy() {
		NendAdInterstitial.dismissAd();
		NendAdInterstitial.setListener(null);
	}
	
	@Override
	public void _ready() {
		Activity activity = UnityPlayer.currentActivity;
		if (activity == null) {
			sendOnFinishReady(false);
			return;
		}		
		
		// Loads with the application context rather than the activity itself.
		NendAdInterstitial.loadAd(activity.getApplicationContext(), apiKey, spotID);
	}
	
	@Override
	public void _show() {
		Activity activity = UnityPlayer.currentActivity;
		if (activity == null) {
			isOpen = false;
			sendOnFinishShowInterstitial(false);
			return;
		}
		NendAdInterstitialShowResult result = NendAdInterstitial.showAd(activity, this);
		DebugLog("showAd(" + result.name() + ")");
		// Any result other than AD_SHOW_SUCCESS counts as a failure and is sent to Unity as false.
		isOpen = result == NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
		sendOnFinishShowInterstitial(isOpen);
	}

	@Override
	public void onCompletion(NendAdInterstitialStatusCode status) {
		DebugLog("onCompletion(" + status.name() + ")");
		// Any status other than SUCCESS leaves isLoaded false, so isReady keeps returning false
		// until a later load succeeds.
		isLoaded = status == NendAdInterstitialStatusCode.SUCCESS;
		sendOnFinishReady(isLoaded);
	}
	
	@Override
	public void onClick(NendAdInterstitialClickType type) {
		DebugLog("onClick(" + type.name() + ")");
		switch (type) {
		case CLOSE:
			// 閉じるボタン押下時.
			NendAdInterstitial.dismissAd();
			isOpen = false;
            isLoaded = false;
			break;
		case DOWNLOAD:
			// ダウンロードボタン押下時.
			sendOnClickInterstitial();
			isOpen = false;
            isLoaded = false;
			break;
		// Any other click type leaves both flags unchanged and sends nothing to Unity.
		default:
			break;
		}
	}
	

}
