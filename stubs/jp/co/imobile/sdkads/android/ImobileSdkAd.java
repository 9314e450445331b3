// Stand-in for the i-mobile ad SDK, with no ad service: a registered, started spot shows a solid
// placeholder banner. Listeners are looked up by spot when an event happens.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {

	private static final Set<String> registered = new HashSet<String>();
	private static final Set<String> started = new HashSet<String>();
	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<String, ImobileSdkAdListener>();
	/** The last flag that showAd got. */
	public static boolean lastShowFlag;

	public static void setTestMode(boolean testMode) {
		// Every ad here is a placeholder, so test mode changes nothing.
	}

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void start(String spotId) {
		if (registered.contains(spotId)) {
			started.add(spotId);
		}
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		listeners.put(spotId, listener);
	}

	public static void showAd(Activity activity, final String spotId, ImobileInlineView view, boolean flag) {
		lastShowFlag = flag;
		if (view == null || !started.contains(spotId)) {
			listener(spotId).onFailed(FailNotificationReason.SPOT_NOT_READY);
			return;
		}
		float density = activity.getResources().getDisplayMetrics().density;
		TextView ad = new TextView(activity);
		ad.setText("Ad");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(0, 102, 204));
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener(spotId).onAdCliclkCompleted();
			}
		});
		view.removeAllViews();
		view.addView(ad, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density)));
		listener(spotId).onAdShowCompleted();
	}

	private static ImobileSdkAdListener listener(String spotId) {
		ImobileSdkAdListener listener = listeners.get(spotId);
		// A spot with no listener hears nothing.
		return listener != null ? listener : new ImobileSdkAdListener() {};
	}

	public static void activityDestory() {
		registered.clear();
		started.clear();
		listeners.clear();
	}
}
