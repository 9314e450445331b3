/*
 * Puts an i-mobile inline banner into the inherited layout and passes its events on to Unity.
 * setParameter stores the publisher, media and spot IDs. Then, on the UI thread, it sets test mode
 * from the debug flag, registers the inline spot and starts it. The other methods rely on the
 * spotId set there. _createBanner removes any earlier banner before building a new view with a
 * listener keyed to spotId, and _reloadBanner asks the SDK to fill that view. The listener reports
 * show success, failure and clicks.
 */
package net.jp.sorairo.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileInlineView;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class AdPluginImobile extends AdPlugin {

	private ImobileInlineView adView;
	
	private String publisherId;
	private String mediaId;
	private String spotId;
	
	public AdPluginImobile(String gameObjectName, boolean isDebugBuild) {
		super(gameObjectName, isDebugBuild);
	}
	
	public void setParameter(String publisherId, String mediaId, String spotId) {
		DebugLog("setParameter(publisherId=" + publisherId + ",mediaId=" + mediaId + ",spotId=" + spotId + ")");
		this.publisherId = publisherId;
		this.mediaId = mediaId;
		this.spotId = spotId;
		runOnUiThread(new Runnable() {
			public void run() {
				ImobileSdkAd.setTestMode(AdPluginImobile.this.isDebugBuild);
				ImobileSdkAd.registerSpotInline(UnityPlayer.currentActivity, AdPluginImobile.this.publisherId,
						AdPluginImobile.this.mediaId, AdPluginImobile.this.spotId);
				ImobileSdkAd.start(AdPluginImobile.this.spotId);
			}	
		});
	}

	@Override
	public void _onPause(boolean isShowing) {
	}

	@Override
	public void _onDestroy() {
		// The banner and its listener are dropped before the SDK is told that the activity is
		// ending.
		_destroyBanner();
		ImobileSdkAd.activityDestory();
	}

	@Override
	public void _createBanner() {
		// Clearing first keeps at most one view from this plugin in the layout. If there is no
		// current activity, createAdView adds nothing, yet completion is still reported.
		_destroyBanner();
		createAdView();
		sendOnFinishCreateBanner();
	}

	@Override
	public void _destroyBanner() {
		// Unregistering the spot's listener first stops callbacks for a removed view from reaching
		// this plugin.
		ImobileSdkAd.setImobileSdkAdListener(spotId, null);
		if (adView != null) {
			if (layout != null) {
				layout.removeView(adView);
			}
			adView = null;
		}
	}

	@Override
	public void _setVisibleBanner(boolean isVisible) {
		if (adView != null) {
			// GONE, unlike INVISIBLE, also frees the space the banner took in the layout.
			int visibility = isVisible ? View.VISIBLE : View.GONE;
			adView.setVisibility(visibility);
		}
	}

	@Override
	public void _reloadBanner() {
		// The last argument is true whenever isTablet judges the screen not to be tablet-shaped.
		ImobileSdkAd.showAd(UnityPlayer.currentActivity, spotId, adView, !isTablet());
	}
	
	@SuppressLint("NewApi")
	private boolean isTablet() {
		Display display = UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}else {
			display.getSize(size);
		}
		float x = size.x;
		float y = size.y;
		if (x > y) {
			x = size.y;
			y = size.x;
		}
		float ratio = y / x;
		return ratio < 1.4;
	}
	
	private void createAdView() {
		Activity activity = UnityPlayer.currentActivity;
		if (activity == null) return;
		
		adView = new ImobileInlineView(activity);
		// The listener is registered per spot, so it replaces any earlier listener on spotId. Only
		// show completion, failure and click reach Unity; ready and close are just logged.
		ImobileSdkAd.setImobileSdkAdListener(spotId, new ImobileSdkAdListener() {
			@Override
			public void onAdReadyCompleted() {
				DebugLog("onAdReadyCompleted");
			}

			@Override
			public void onAdShowCompleted() {
				DebugLog("onAdShowCompleted");
				sendOnFinishReloadBanner(true);
			}

			@Override
			public void onAdCliclkCompleted() {
				DebugLog("onAdCliclkCompleted");
				sendOnClickBanner();
			}

			@Override
			public void onAdCloseCompleted() {
				DebugLog("onAdCloseCompleted");
			}

			@Override
			public void onFailed(FailNotificationReason failReason) {
				DebugLog("onFailed reason=" + failReason);
				sendOnFinishReloadBanner(false);
			}
		});
		layout.addView(adView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
	}

}
