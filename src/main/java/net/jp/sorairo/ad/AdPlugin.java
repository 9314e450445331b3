/*
 * Gives Unity a banner plugin: each public call logs on the caller's thread, then runs a
 * subclass's underscore method on the UI thread of UnityPlayer.currentActivity. The first
 * createBanner also lays one full-screen RelativeLayout over the activity for the subclass to
 * fill. Replies go to Unity through UnitySendMessage, addressed to the game object named at
 * construction.
 */
package net.jp.sorairo.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

/**
 * Banner twin of AdPluginInterstitial: Unity calls the public methods, which queue the abstract
 * underscore methods onto the UI thread. The banner view goes into layout, laid over the activity.
 */
public abstract class AdPlugin {

	protected String gameObjectName;
	protected boolean isDebugBuild;
	/**
	 * Null until the first createBanner runs on the UI thread; later calls reuse it, and nothing
	 * here clears it.
	 */
	protected RelativeLayout layout;

	public AdPlugin(String gameObjectName, boolean isDebugBuild) {
		this.gameObjectName = gameObjectName;
		this.isDebugBuild = isDebugBuild;
		
		// Comes after the field assignments because DebugLog reads isDebugBuild.
		DebugLog(getClass().getSimpleName() + "(" + gameObjectName + "," + isDebugBuild + ")");
	}
	
	protected void DebugLog(String message) {
		if (isDebugBuild) {
			Log.d(getClass().getSimpleName(), message);
		}
	}
	
	public abstract void _onPause(boolean isShowing);
	public abstract void _onDestroy();
	public abstract void _createBanner();
	public abstract void _destroyBanner();
	public abstract void _setVisibleBanner(boolean isVisible);
	public abstract void _reloadBanner();

	public final void onPause(final boolean isShowing) {
		DebugLog("onPause(" + isShowing + ")");
		runOnUiThread(new Runnable() {
			public void run() {
				_onPause(isShowing);
			}
		});
	}
	public final void onDestroy() {
		DebugLog("onDestroy()");
		runOnUiThread(new Runnable() {
			public void run() {
				_onDestroy();
			}
		});
	}
	public final void createBanner() {
		DebugLog("createBanner()");
		runOnUiThread(new Runnable() {
			public void run() {
				// Checked on the UI thread, so two queued createBanner calls still add only one
				// layout, while the subclass's _createBanner runs every time.
				if (layout == null) {
					Activity activity = UnityPlayer.currentActivity;
					layout = new RelativeLayout(activity);
					// Full size in both directions, so the subclass can place the banner anywhere
					// on screen with RelativeLayout rules.
					activity.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				}
				_createBanner();
			}
		});
	}
	public final void destroyBanner() {
		DebugLog("destroyBanner()");
		runOnUiThread(new Runnable() {
			public void run() {
				_destroyBanner();
			}
		});
	}
	public final void setVisibleBanner(final boolean isVisible) {
		DebugLog("setVisibleBanner(" + isVisible + ")");
		runOnUiThread(new Runnable() {
			public void run() {
				_setVisibleBanner(isVisible);
			}
		});
	}
	public final void reloadBanner() {
		DebugLog("reloadBanner()");
		runOnUiThread(new Runnable() {
			public void run() {
				_reloadBanner();
			}
		});
	}

	// Call to unity
	private void sendMessageUnity(String method, String param) {
		DebugLog("sendMessageUnity(" + gameObjectName + "#" + method + ")");
		UnityPlayer.UnitySendMessage(gameObjectName, method, param);
	}
	protected void sendOnFinishCreateBanner() {
		sendMessageUnity("OnFinishCreateBanner", "");
	}
	protected void sendOnFinishReloadBanner(boolean isSuccess) {
		// UnitySendMessage carries only strings, so the result goes as "true" or "false".
		sendMessageUnity("OnFinishReloadBanner", isSuccess ? "true" : "false");
	}
	protected void sendOnClickBanner() {
		sendMessageUnity("OnClickBanner", "");
	}
	public void runOnUiThread(Runnable action) {
		Activity activity = UnityPlayer.currentActivity;
		// With no current activity the action is dropped and Unity gets no reply.
		if (activity != null) {
			// Activity.runOnUiThread runs the action at once when called on the UI thread and
			// posts it otherwise, so replies may reach Unity before the public method returns.
			activity.runOnUiThread(action);
		}
	}
}
