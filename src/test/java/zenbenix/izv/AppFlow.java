package zenbenix.izv;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.popularradiostations.zenbenix.R;

import kankan.wheel.widget.WheelView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, from its launcher activity. Robolectric stands in for the
 * device: this class does the host's part of starting screens and binding the player services.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {

	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void host() {
		StrplActivity.radioService = null;
		StrplActivity.bindIntent = null;
		StrplFvtActivity.favRadioService = null;
		SoffCounter.brojacJePokrenut = false;
		SoffActivity.swoffTimeCounter = null;
		for (DStanStav station : new DStanAll(app).giveAllStations()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(station.getSUrl()), new ShadowMediaPlayer.MediaInfo(3_600_000, 100));
		}
		for (Class<? extends SrvRadio> service : List.of(SrvRadio.class, SrvFvtRadio.class)) {
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
					new ComponentName(app, service), Robolectric.setupService(service).onBind(null));
		}
	}

	PrimeActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(PrimeActivity.class.getName(), launch.getComponent().getClassName());
		return show(PrimeActivity.class, launch);
	}

	/** Shows the screen that the app started last, which must be of the given class. */
	<T extends Activity> T next(Class<T> screen) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return show(screen, intent);
	}

	private <T extends Activity> T show(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle(Duration.ofMillis(200));
		return activity;
	}

	void idle(Duration duration) {
		shadowOf(getMainLooper()).idleFor(duration);
	}

	void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(Duration.ofMillis(200));
	}

	View row(Activity list, int position) {
		return ((GridView) list.findViewById(R.id.main_view)).getChildAt(position);
	}

	List<String> rowNames(Activity list) {
		List<String> names = new ArrayList<String>();
		GridView grid = (GridView) list.findViewById(R.id.main_view);
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.sounds_transparent_text)).getText().toString());
		}
		return names;
	}

	String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Titles of the notifications that are showing. */
	List<String> notifications() {
		List<String> titles = new ArrayList<String>();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(nm).getAllNotifications()) {
			titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
		}
		return titles;
	}

	/** The screen that a tap on the given notification opens. */
	String opens(int notificationId) {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(shadowOf(nm).getNotification(notificationId).contentIntent).getSavedIntent().getComponent().getClassName();
	}

	/** Asserts that the service's player has started the named station's stream. */
	void assertPlays(SrvRadio service, String name) {
		assertEquals(name, service.getStation().getSName());
		assertEquals(DataSource.toDataSource(service.getStation().getSUrl()), shadowOf(service.player).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.player).getState());
	}

	/** Reads the file on another thread, and fails when that read has not ended in five seconds. */
	String readOnce(Function<String, String> read, String file) throws InterruptedException {
		String[] text = new String[1];
		Thread reader = new Thread(() -> text[0] = read.apply(file));
		reader.setDaemon(true);
		reader.start();
		reader.join(5000);
		assertFalse("the read of " + file + " does not end", reader.isAlive());
		return text[0];
	}

	/** Drags a wheel up, as a finger does, until it shows the wanted item, then lifts. */
	void swipeTo(WheelView wheel, int item) {
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() - 2;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		int i = 0;
		while (wheel.getCurrentItem() != item && i < 200) {
			i++;
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 2, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20 + 1000, MotionEvent.ACTION_UP, x, y - i * 2, 0));
		idle(Duration.ofMillis(200));
		assertEquals(item, wheel.getCurrentItem());
	}
}
