/*
 * Checks the launcher screen: its five rows in file order with their favorite marks, and title,
 * share button and grid from top to bottom. It also checks that share, rate, more apps, info and a
 * row tap each start the expected screen or intent.
 */
package zenbenix.izv;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

import java.util.List;

import com.popularradiostations.zenbenix.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppFlow {

	@Test
	public void mainScreenListsStationsAndItsButtonsWork() throws Exception {
		PrimeActivity main = launch();
		assertEquals(List.of("Morning Jazz", "City Rock", "Classic Hall", "Folk Corner", "News Hour"), rowNames(main));
		for (int i = 0; i < 5; i++) {
			ImageView image = (ImageView) row(main, i).findViewById(R.id.ringtone_btn);
			assertEquals(R.drawable.arrow, shadowOf(image.getDrawable()).getCreatedFromResId());
			int mark = row(main, i).findViewById(R.id.ind_favml).getVisibility();
			// The unmarked rows are invisible rather than gone, so the mark still takes its space
			// in each row.
			assertEquals(i == 1 || i == 3 ? View.VISIBLE : View.INVISIBLE, mark);
		}
		assertTrue(top(main, R.id.main_title) < top(main, R.id.sharebtn));
		assertTrue(top(main, R.id.sharebtn) < top(main, R.id.main_view));
		((StavAdp) ((GridView) main.findViewById(R.id.main_view)).getAdapter()).onWindowFocusChanged(true);
		main.write("", "emptyFile");
		assertEquals("", readOnce(main::read, "emptyFile"));

		tap(main, R.id.sharebtn);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(main.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.share_text_prefix) + main.getString(R.string.share_text_content),
				share.getStringExtra(Intent.EXTRA_TEXT));

		tap(main, R.id.dugmeBtnrate);
		assertEquals(main.getString(R.string.option_menu_rate_link), shadowOf(app).getNextStartedActivity().getDataString());
		tap(main, R.id.moreappsButton);
		assertEquals(main.getString(R.string.more_apps_link), shadowOf(app).getNextStartedActivity().getDataString());

		tap(main, R.id.infoButton);
		// The info button finishes the main screen, so back from info must start PrimeActivity
		// anew, as the next lines check.
		assertTrue(main.isFinishing());
		InfrmActivity info = next(InfrmActivity.class);
		info.onBackPressed();
		main = next(PrimeActivity.class);

		// aclnFile holds "0" before any row is tapped and "1" after, and the tapped row's index
		// travels as the POZICIJA string, here "2" for Classic Hall.
		assertEquals("0", main.read("aclnFile"));
		row(main, 2).performClick();
		assertEquals("1", main.read("aclnFile"));
		assertEquals("2", next(StrplActivity.class).getIntent().getStringExtra("POZICIJA"));
	}

	/**
	 * Returns the view's y position in the window, so a smaller value sits higher on screen.
	 */
	private static int top(PrimeActivity main, int id) {
		int[] location = new int[2];
		main.findViewById(id).getLocationInWindow(location);
		return location[1];
	}
}
