/*
 * Walks from the main list's player to the favorites screens. It checks that starting a favorite
 * plays it on the favorites service, stops the main player, and leaves one notification, which
 * opens the favorites player.
 */
package zenbenix.izv;

import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Test;

import java.util.List;

import com.popularradiostations.zenbenix.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FavoritesTest extends AppFlow {

	@Test
	public void favoritePlaysFromTheFavoritesListAndSilencesTheMainPlayer() throws Exception {
		PrimeActivity main = launch();
		row(main, 0).performClick();
		StrplActivity player = next(StrplActivity.class);
		assertPlays(StrplActivity.radioService, "Morning Jazz");

		tap(player, R.id.strpl_list);
		main = next(PrimeActivity.class);
		tap(main, R.id.favorbtn);
		StrplFvtActivity favoritesPlayer = next(StrplFvtActivity.class);
		// The favorite button hands over POZICIJAFAV, and the empty name shows that the favorites
		// service has no station yet.
		assertEquals("55", favoritesPlayer.getIntent().getStringExtra("POZICIJAFAV"));
		assertEquals("", text(favoritesPlayer, R.id.strpl_name));

		tap(favoritesPlayer, R.id.strpl_list);
		PopularActivity favorites = next(PopularActivity.class);
		// Rows 1 and 3 of the main list carry the favorite mark, so only those two appear here,
		// and row 1 is Folk Corner.
		assertEquals(List.of("City Rock", "Folk Corner"), rowNames(favorites));
		((StavFvtAdp) ((GridView) favorites.findViewById(R.id.main_view)).getAdapter()).onWindowFocusChanged(true);
		favorites.saveCurrentStationId(3);
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("current_station_id", -1));
		favorites.write("", "emptyFile");
		assertEquals("", readOnce(favorites::read, "emptyFile"));
		// Clearing the started-service log lets the next check see only the service that the row
		// tap starts.
		shadowOf(app).clearStartedServices();
		row(favorites, 1).performClick();
		assertEquals(SrvFvtRadio.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		favoritesPlayer = next(StrplFvtActivity.class);
		assertEquals("Folk Corner", text(favoritesPlayer, R.id.strpl_name));
		assertPlays(StrplFvtActivity.favRadioService, "Folk Corner");
		// The main player is released because StrplFvtActivity stops the other service before it
		// plays.
		assertNull(StrplActivity.radioService.player);
		assertEquals(List.of("Folk Corner"), notifications());
		assertEquals(StrplFvtActivity.class.getName(), opens(2));

		tap(favoritesPlayer, R.id.strpl_list);
		favorites = next(PopularActivity.class);
		tap(favorites, R.id.homeButton);
		assertEquals("66", next(StrplActivity.class).getIntent().getStringExtra("POZICIJAGLAV"));
	}
}
