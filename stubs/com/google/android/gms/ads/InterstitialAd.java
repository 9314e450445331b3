// Stand-in for Google Mobile Ads, with no ad service: a load answers on the main looper, and a
// loaded ad shows as a solid full-screen placeholder with a Close button.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request, with its test devices, is ignored here, while the real SDK sends it to the ad
	 * service.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = adUnitId != null && !adUnitId.isEmpty();
				if (listener == null) return;
				if (loaded) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(1);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout screen = new LinearLayout(context);
		screen.setBackgroundColor(Color.rgb(0, 128, 64));
		screen.addView(close);
		dialog.setContentView(screen);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (listener != null) listener.onAdClosed();
			}
		});
		dialog.show();
		if (listener != null) listener.onAdOpened();
	}
}
