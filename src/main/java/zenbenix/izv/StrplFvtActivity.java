/*
 * Points each StrplActivity hook at the favorites. It binds SrvFvtRadio, picks stations by index
 * from the favorites query and keeps its service in favRadioService. It writes "2" for the timer's
 * back button and silences the main list's service when it starts a station.
 */
package zenbenix.izv;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Player screen of the favorites list: StrplActivity over the favorites and SrvFvtRadio.
 */
public class StrplFvtActivity extends StrplActivity {

	public static SrvFvtRadio favRadioService;

	@Override
	String frmt() {
		return "2";
	}

	@Override
	Class<?> listScreen() {
		return PopularActivity.class;
	}

	@Override
	Intent serviceIntent() {
		return new Intent(this, SrvFvtRadio.class);
	}

	@Override
	ArrayList<DStanStav> stations() {
		return new DStanAll(this).giveAllFavorites();
	}

	@Override
	void keep(SrvRadio service) {
		favRadioService = (SrvFvtRadio) service;
	}

	@Override
	SrvRadio otherService() {
		return StrplActivity.radioService;
	}
}
