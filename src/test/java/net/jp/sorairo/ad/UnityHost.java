package net.jp.sorairo.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Unity's part for the tests and the example: an activity as UnityPlayer.currentActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityHost {

	protected Activity activity;
	protected final List<String> messages = UnityPlayer.messages;

	@Before
	public void startUnity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		messages.clear();
	}

	/** Runs what waits on the main looper, as the UI thread would. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String last() {
		return messages.get(messages.size() - 1);
	}

	/** Presses the button that reads text on the placeholder ad shown last, as the user would. */
	protected static void press(String text) {
		ArrayList<View> found = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}
}
