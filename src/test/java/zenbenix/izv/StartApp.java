/*
 * Resolves the launcher activity from the package manager rather than naming it, and builds it
 * through setup so that it reaches the resumed state. It then runs pending main-looper work, walks
 * the view tree from the decor view, and prints each shown, non-empty text.
 */
package zenbenix.izv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the app's launcher activity in Robolectric and prints what
 * its screen shows. Left out of the default test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(getMainLooper()).idle();
		System.out.println("=== " + launcher.getSimpleName() + " shows:");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown is false when this view or any ancestor is not visible, so a hidden branch is
		// skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Buttons are TextViews too, so their labels print as well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
