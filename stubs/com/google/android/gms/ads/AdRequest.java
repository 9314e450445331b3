// Stand-in for Google Mobile Ads: a request that keeps its test device ids.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public final List<String> testDeviceIds;

	private AdRequest(List<String> testDeviceIds) {
		this.testDeviceIds = testDeviceIds;
	}

	public static class Builder {
		private final List<String> testDeviceIds = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			testDeviceIds.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(testDeviceIds));
		}
	}
}
