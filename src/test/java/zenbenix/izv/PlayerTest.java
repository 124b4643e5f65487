/*
 * Plays a station from the main list, then switches to another from the same list, and checks that
 * the one service replaces both the stream and the notification. Back on the main screen must then
 * stop playback, clear the station and notification, and go to the home screen.
 */
package zenbenix.izv;

import android.content.Intent;

import org.junit.Test;

import java.util.List;

import com.popularradiostations.zenbenix.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppFlow {

	@Test
	public void tappedStationPlaysUntilBackOnTheMainScreen() {
		PrimeActivity main = launch();
		row(main, 1).performClick();
		assertEquals(SrvRadio.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		StrplActivity player = next(StrplActivity.class);
		assertEquals("City Rock", text(player, R.id.strpl_name));
		assertPlays(StrplActivity.radioService, "City Rock");
		assertEquals(List.of("City Rock"), notifications());
		assertEquals(StrplActivity.class.getName(), opens(1));
		// bindIntent is set only by StrplActivity's own serviceIntent, so here it names SrvRadio.
		assertEquals(SrvRadio.class.getName(), StrplActivity.bindIntent.getComponent().getClassName());

		tap(player, R.id.strpl_list);
		main = next(PrimeActivity.class);
		row(main, 4).performClick();
		player = next(StrplActivity.class);
		assertEquals("News Hour", text(player, R.id.strpl_name));
		assertPlays(StrplActivity.radioService, "News Hour");
		// SrvRadio.play stops the old player first and reuses notification id 1, so only the new
		// one shows.
		assertEquals(List.of("News Hour"), notifications());

		main.onBackPressed();
		assertNull(StrplActivity.radioService.player);
		assertNull(StrplActivity.radioService.getStation());
		assertEquals(List.of(), notifications());
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
