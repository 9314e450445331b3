// Stand-in for the i-mobile ad SDK: a spot's events, as the plugin overrides them.
package jp.co.imobile.sdkads.android;

public abstract class ImobileSdkAdListener {
	public void onAdReadyCompleted() {}
	public void onAdShowCompleted() {}
	public void onAdCliclkCompleted() {}
	public void onAdCloseCompleted() {}
	public void onFailed(FailNotificationReason failReason) {}
}
