// Stand-in for the i-mobile ad SDK: the view group that ImobileSdkAd.showAd fills.
package jp.co.imobile.sdkads.android;

import android.content.Context;
import android.widget.FrameLayout;

public class ImobileInlineView extends FrameLayout {
	public ImobileInlineView(Context context) {
		super(context);
	}
}
