// Stand-in for the i-mobile ad SDK: why a spot could not show.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	SPOT_NOT_READY
}
