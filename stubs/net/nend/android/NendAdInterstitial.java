// Stand-in for the nend ad SDK, with no ad service: a load answers on the main looper, and a loaded
// ad shows once as a solid full-screen placeholder with Close and Download buttons.
package net.nend.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class NendAdInterstitial {

	public enum NendAdInterstitialClickType { CLOSE, DOWNLOAD }
	public enum NendAdInterstitialShowResult { AD_SHOW_SUCCESS, AD_NOT_LOADED }
	public enum NendAdInterstitialStatusCode { SUCCESS, FAILURE }

	public interface OnClickListener {
		void onClick(NendAdInterstitialClickType type);
	}
	public interface OnCompletionListener {
		void onCompletion(NendAdInterstitialStatusCode status);
	}

	private static OnCompletionListener listener;
	private static boolean loaded;
	private static Dialog dialog;

	public static void setListener(OnCompletionListener completionListener) {
		listener = completionListener;
	}

	public static void loadAd(Context context, final String apiKey, final int spotId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Only the key's presence and a positive spot id decide success here, while the
				// real SDK asks the nend service.
				loaded = apiKey != null && !apiKey.isEmpty() && spotId > 0;
				if (listener != null) {
					listener.onCompletion(loaded ? NendAdInterstitialStatusCode.SUCCESS : NendAdInterstitialStatusCode.FAILURE);
				}
			}
		});
	}

	public static NendAdInterstitialShowResult showAd(Activity activity, OnClickListener clickListener) {
		if (!loaded) return NendAdInterstitialShowResult.AD_NOT_LOADED;
		loaded = false;
		dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LinearLayout screen = new LinearLayout(activity);
		screen.setBackgroundColor(Color.rgb(204, 102, 0));
		screen.addView(button(activity, "Close", NendAdInterstitialClickType.CLOSE, clickListener));
		screen.addView(button(activity, "Download", NendAdInterstitialClickType.DOWNLOAD, clickListener));
		dialog.setContentView(screen);
		dialog.show();
		return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
	}

	private static Button button(Activity activity, String text, final NendAdInterstitialClickType type,
			final OnClickListener clickListener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Download leaves the ad for the store; Close leaves closing to the listener.
				if (type == NendAdInterstitialClickType.DOWNLOAD) dismissAd();
				clickListener.onClick(type);
			}
		});
		return button;
	}

	public static void dismissAd() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
