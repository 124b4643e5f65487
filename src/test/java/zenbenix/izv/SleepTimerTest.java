/*
 * Exercises the sleep timer opened from a playing station. Setting it with no time chosen only
 * warns, a three-second count stops the stream and its notification at zero, and a cancelled count
 * leaves the station playing. Back from the timer returns to whichever player opened it.
 */
package zenbenix.izv;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import com.popularradiostations.zenbenix.R;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class SleepTimerTest extends AppFlow {

	/**
	 * Starts City Rock and opens the timer from its player, so each test begins with a live
	 * stream.
	 */
	private SoffActivity openTimerFromPlayer() {
		PrimeActivity main = launch();
		row(main, 1).performClick();
		StrplActivity player = next(StrplActivity.class);
		tap(player, R.id.strpl_timer);
		return next(SoffActivity.class);
	}

	@Test
	public void timerCountsDownAndStopsThePlayingStation() {
		SoffActivity timer = openTimerFromPlayer();
		tap(timer, R.id.btnSetCancel);
		assertEquals("Please select duration", ShadowToast.getTextOfLatestToast());
		assertFalse(SoffCounter.brojacJePokrenut);
		assertEquals(timer.getString(R.string.set_timer), text(timer, R.id.btnSetCancel));

		// Item 3 on trak3 sets three seconds, as the display shows; item 1 on trak2 sets one
		// minute, which reads 58 seconds after two.
		swipeTo((WheelView) timer.findViewById(R.id.trak3), 3);
		tap(timer, R.id.btnSetCancel);
		assertEquals(timer.getString(R.string.cancel_timer), text(timer, R.id.btnSetCancel));
		assertEquals("00:00:03", text(timer, R.id.sltimeIndiktr));
		idle(Duration.ofMillis(1000));
		assertEquals("00:00:02", text(timer, R.id.sltimeIndiktr));
		assertPlays(StrplActivity.radioService, "City Rock");

		// At four seconds in, the three-second count has passed zero.
		idle(Duration.ofSeconds(3));
		assertNull(StrplActivity.radioService.player);
		assertEquals(List.of(), notifications());
		assertEquals(timer.getString(R.string.set_timer), text(timer, R.id.btnSetCancel));
	}

	@Test
	public void cancelStopsTheCountAndBackReturnsToTheOpeningPlayer() {
		SoffActivity timer = openTimerFromPlayer();
		swipeTo((WheelView) timer.findViewById(R.id.trak2), 1);
		tap(timer, R.id.btnSetCancel);
		idle(Duration.ofSeconds(2));
		assertEquals("00:00:58", text(timer, R.id.sltimeIndiktr));
		tap(timer, R.id.btnSetCancel);
		// Two minutes is well past the one-minute setting, so a count still running would have
		// stopped the stream.
		idle(Duration.ofMinutes(2));
		assertEquals("00:00:00", text(timer, R.id.sltimeIndiktr));
		assertEquals(timer.getString(R.string.set_timer), text(timer, R.id.btnSetCancel));
		assertPlays(StrplActivity.radioService, "City Rock");

		tap(timer, R.id.btnBackFrm);
		StrplActivity player = next(StrplActivity.class);
		assertEquals("City Rock", text(player, R.id.strpl_name));
		tap(player, R.id.strpl_list);
		tap(next(PrimeActivity.class), R.id.favorbtn);
		StrplFvtActivity favoritesPlayer = next(StrplFvtActivity.class);
		tap(favoritesPlayer, R.id.strpl_timer);
		tap(next(SoffActivity.class), R.id.btnBackFrm);
		next(StrplFvtActivity.class);
	}
}
