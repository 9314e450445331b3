/*
 * Base class for interstitial ad providers driven from Unity. Each public final entry point logs
 * and then runs the matching subclass hook on the current Unity activity's UI thread. Subclasses
 * report back through UnitySendMessage to the named game object. Subclasses also keep isLoaded and
 * isOpen up to date, and isReady and isShowing simply read those flags.
 */
package net.jp.sorairo.ad;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public abstract class AdPluginInterstitial {

	protected String gameObjectName;
	protected boolean isDebugBuild;
	protected boolean isOpen;
	protected boolean isLoaded;

	public AdPluginInterstitial(String gameObjectName, boolean isDebugBuild) {
		this.gameObjectName = gameObjectName;
		this.isDebugBuild = isDebugBuild;
		
		DebugLog(getClass().getSimpleName() + "(" + gameObjectName + "," + isDebugBuild + ")");
	}
	
	protected void DebugLog(String message) {
		if (isDebugBuild) {
			Log.d(getClass().getSimpleName(), message);
		}
	}
	
	/**
	 * 準備を行う.
	 */
	public abstract void _ready();
	/**
	 * 解放を行う.
	 */
	public abstract void _onDestroy();
	/**
	 * 表示する.
	 */
	public abstract void _show();

	
	/**
	 * 広告の解放を行う.
	 */
	public final void onDestroy() {
		DebugLog("onDestroy()");
		runOnUiThread(new Runnable() {
			public void run() {
				_onDestroy();
			}
		});
	}
	
	/**
	 * 広告の準備を行う.
	 */
	public final void ready() {
		DebugLog("ready()");
		runOnUiThread(new Runnable() {
			public void run() {
				_ready();
			}
		});
	}
	public final boolean isReady() {
		return isLoaded;
	}	
	/**
	 * 表示
	 */
	public final void show() {
		DebugLog("show()");
		// Set before dispatch so that isShowing returns true at once; a subclass clears it if
		// showing fails.
		isOpen = true;
		runOnUiThread(new Runnable() {
			public void run() {
				_show();
			}
		});
	}
	public final boolean isShowing() {
		return isOpen;
	}
	
	
	
	// Call to unity
	private void sendMessageUnity(String method, String param) {
		DebugLog("sendMessageUnity(" + gameObjectName + "#" + method + ")");
		// Booleans travel as the strings "true" or "false", because this call carries a single
		// string argument.
		UnityPlayer.UnitySendMessage(gameObjectName, method, param);
	}
	protected void sendOnFinishReady(boolean isReady) {
		sendMessageUnity("OnFinishReadyInterstitial", isReady ? "true" : "false");
	}
	protected void sendOnFinishShowInterstitial(boolean isSuccess) {
		sendMessageUnity("OnFinishShowInterstitial", isSuccess ? "true" : "false");
	}
	protected void sendOnClickInterstitial() {
		sendMessageUnity("OnClickInterstitial", "");
	}
	public void runOnUiThread(Runnable action) {
		Activity activity = UnityPlayer.currentActivity;
		// With no current activity the action is dropped silently, so no hook runs and no Unity
		// message follows.
		if (activity != null) {
			activity.runOnUiThread(action);
		}
	}
}
