// Stand-in for the Unity engine: only what the plugin calls. Each message is printed and kept.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

	public static Activity currentActivity;
	public static final List<String> messages = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = gameObject + "#" + method + "(" + message + ")";
		System.out.println(line);
		messages.add(line);
	}
}
