/*
 * Runs the sleep-timer countdown, starting itself when constructed. On every tick it formats the
 * remaining time as "HH:MM:SS" into static timerValue and sends the local broadcast
 * "sleeper_time_broadcast". At the end it sends the same broadcast with timer_finished set and
 * stops the radio services held by StrplActivity and StrplFvtActivity. The static context must be
 * set before construction.
 */
package zenbenix.izv;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;

public class SoffCounter extends CountDownTimer {

	/**
	 * True from construction until onFinish, or until SoffActivity cancels.
	 */
	public static boolean brojacJePokrenut = false;
	public static boolean timer_finished = false;
	public static String timerValue;
	private Intent mIntent;
	public static Context context;
	public static SrvRadio radioService;
	/**
	 * When true, onTick and onFinish call start() again, restarting from the full duration.
	 */
	public boolean timeChanged = false;

	public SoffCounter(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		brojacJePokrenut = true;
		timer_finished = false;
		mIntent = new Intent("sleeper_time_broadcast");
		start();
	}

	@Override
	public void onFinish() {
		try {
			brojacJePokrenut = false;
			timer_finished = true;
			// Both flags are updated before sending, so the receiver sees the finished state.
			LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
			SoffActivity.swoffTimeCounter = null;
			if(StrplActivity.radioService!=null){
				StrplActivity.radioService.exitNotification();
				StrplActivity.radioService.stop();
				}
			if(StrplFvtActivity.favRadioService!=null){
				StrplFvtActivity.favRadioService.exitNotification();
				StrplFvtActivity.favRadioService.stop();
			}
			if (timeChanged) {
				start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {
			// Ticks arriving after the flag is cleared are ignored.
			if (brojacJePokrenut) {
				// Example: 5,399,500 ms gives hours 1, minutes 89 % 60 = 29, seconds 5399 % 60 =
				// 59, shown as "01:29:59".
				String hours = Long.toString((millisUntilFinished / DateUtils.HOUR_IN_MILLIS) % 24);
				if (hours.length() == 1) {
					hours = "0" +hours;
				}
				String minutes = Long.toString((millisUntilFinished / DateUtils.MINUTE_IN_MILLIS) % 60);
				if (minutes.length() == 1) {
					minutes = "0" + minutes;
				}
				String seconds = Long.toString((millisUntilFinished / DateUtils.SECOND_IN_MILLIS) % 60);
				if (seconds.length() == 1) {
					seconds = "0" + seconds;
				}
				timerValue = hours + ":" + minutes + ":" + seconds;
				LocalBroadcastManager.getInstance(context).sendBroadcast(
						mIntent);
				brojacJePokrenut = true;
				if (timeChanged) {
					start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
