/*
 * Lets the user pick a sleep-timer duration on three wheels (hours 0–23, minutes and seconds 0–59)
 * and starts or cancels a SoffCounter countdown. The countdown is shared through static fields, so
 * it keeps running after this screen closes. The chosen values are captured only when a wheel
 * stops scrolling. The remaining time arrives through the local broadcast "sleeper_time_broadcast"
 * and is shown in txtVrednTmr. The back button reads frmtFile to choose which player screen to
 * return to.
 */
package zenbenix.izv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.popularradiostations.zenbenix.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class SoffActivity extends Activity implements View.OnClickListener {

	/**
	 * Static so a running countdown outlives this activity; it is nulled on cancel here, in the
	 * receiver, and by SoffCounter.onFinish.
	 */
	public static SoffCounter swoffTimeCounter;
	private Button tasterKreniStani;
	private TextView txtVrednTmr;
	/**
	 * Set only in updateStatus, so they stay 0 until a wheel finishes a scroll, and an untouched
	 * picker triggers the "select duration" toast.
	 */
	private int selektSate, selektMinute, selektSekunde;
	private Button soffNazadT;
	private SwoffTmBroadcast mSTimeBroadcast;
	/**
	 * Each label is the text of its own index, so parsing the label at the wheel position gives
	 * that position back.
	 */
	private String[] satiniz = new String[24];
	private final String[] minutiniz = new String[60];
	private final String[] sekundeniz = new String[60];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.swtchoff_rs);
		tasterKreniStani = findViewById(R.id.btnSetCancel);
		txtVrednTmr = findViewById(R.id.sltimeIndiktr);
		soffNazadT = findViewById(R.id.btnBackFrm);
		for (int i = 0; i <= 23; i++)
			satiniz[i] = i + "";
		for (int i = 0; i < 60; i++)
			minutiniz[i] = i + "";
		for (int i = 0; i < 60; i++)
			sekundeniz[i] = i + "";
		initWheel1_hours(R.id.trak1);
		initWheel2_minutes(R.id.trak2);
		initWheel3_sec(R.id.trak3);
		getWheel(R.id.trak1).setCurrentItem(0);
		getWheel(R.id.trak2).setCurrentItem(0);
		getWheel(R.id.trak3).setCurrentItem(0);
		tasterKreniStani.setOnClickListener(this);
		soffNazadT.setOnClickListener(this);
		// When a countdown from an earlier visit is still running, the button opens in its cancel
		// state. The time text updates on the next tick broadcast.
		if (SoffCounter.brojacJePokrenut) {
			tasterKreniStani.setText(R.string.cancel_timer);
		}
		// Registered on the application context's LocalBroadcastManager, matching the intent
		// action SoffCounter sends; unregistered in onDestroy and on the back button.
		mSTimeBroadcast = new SwoffTmBroadcast();
		LocalBroadcastManager.getInstance(getApplicationContext())
				.registerReceiver(mSTimeBroadcast,
						new IntentFilter("sleeper_time_broadcast"));
	}

	private void initWheel1_hours(int id) {
		WheelView wheel = findViewById(id);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, satiniz));
		wheel.setCurrentItem(0);
		wheel.addScrollingListener(scrlVList);
	}

	private void initWheel2_minutes(int id) {
		WheelView wheel = findViewById(id);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, minutiniz));
		wheel.setCurrentItem(0);
		wheel.addScrollingListener(scrlVList);
	}

	private void initWheel3_sec(int id) {
		WheelView wheel = findViewById(id);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, sekundeniz));
		wheel.setCurrentItem(0);
		wheel.addScrollingListener(scrlVList);
	}

	OnWheelScrollListener scrlVList = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		public void onScrollingFinished(WheelView wheel) {
			updateStatus();
		}

		public void onScrollStarts(WheelView wheel) {
		}

		public void onScrollEnds(WheelView wheel) {
		}
	};

	/**
	 * Example: wheels at 1, 30, 0 give selektSate 1, selektMinute 30, selektSekunde 0.
	 */
	private void updateStatus() {
		selektSate = Integer.parseInt(satiniz[getWheel(R.id.trak1)
				.getCurrentItem()]);
		selektMinute = Integer.parseInt(minutiniz[getWheel(R.id.trak2)
				.getCurrentItem()]);
		selektSekunde = Integer.parseInt(sekundeniz[getWheel(R.id.trak3)
				.getCurrentItem()]);
	}

	private WheelView getWheel(int id) {
		return findViewById(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext())
				.unregisterReceiver(mSTimeBroadcast);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(tasterKreniStani)) {
			if (!SoffCounter.brojacJePokrenut) {
				if (selektSate == 0 && selektMinute == 0 && selektSekunde == 0) {
					Toast.makeText(getApplicationContext(),
							"Please select duration", Toast.LENGTH_SHORT)
							.show();
				} else {
					tasterKreniStani.setText(R.string.cancel_timer);
					// SoffCounter sends its broadcasts through this static context, and its
					// constructor starts counting at once, so the context must be set first.
					SoffCounter.context = getApplicationContext();
					// Duration in ms, e.g. 1 h 30 min 0 s gives 3,600,000 + 1,800,000 = 5,400,000;
					// ticks arrive every 500 ms.
					swoffTimeCounter = new SoffCounter(DateUtils.HOUR_IN_MILLIS * selektSate
							+ DateUtils.MINUTE_IN_MILLIS * selektMinute + selektSekunde * DateUtils.SECOND_IN_MILLIS, 500);
				}
			} else {
				// cancel() stops ticks and onFinish never runs, so the running flag and the
				// display are reset by hand here.
				swoffTimeCounter.cancel();
				SoffCounter.brojacJePokrenut = false;
				swoffTimeCounter = null;
				txtVrednTmr.setText("00:00:00");
				tasterKreniStani.setText(R.string.set_timer);
			}
		}

		if (v.equals(soffNazadT)) {
			LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mSTimeBroadcast);
			// frmtFile picks the return screen: 2 opens StrplActivity's favorite variant, and 1 or
			// any other number opens StrplActivity. The file must hold a number, or parseInt
			// throws.
			String frmtValue = read("frmtFile");
			int frmtValueInt = Integer.parseInt(frmtValue);
			Intent inte;
			switch (frmtValueInt){
			
			case 1: inte = new Intent(getApplicationContext(), StrplActivity.class);
					break;
			case 2: inte = new Intent(getApplicationContext(), StrplFvtActivity.class);
					break;
			default: inte = new Intent(getApplicationContext(), StrplActivity.class);
				break;
			}
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(inte);
			finish();
		}
	}
	
	/**
	 * Reads the whole private file into a buffer sized by available() and decodes it with the
	 * default charset. A missing file or an I/O error is printed and "" is returned.
	 */
	public String read(String fileName){
		String content = "";
	try {
		FileInputStream fis = openFileInput(fileName);
		byte[] input = new byte[fis.available()];
		// An empty file gives a zero-length buffer, read returns 0 and the loop ends at once;
		// otherwise it stops when read returns -1.
		while (fis.read(input) > 0) {}
		fis.close();
		content = content+new String(input);
		} 
	catch (FileNotFoundException e) {
		e.printStackTrace();
		} 
	catch (IOException e) {
		e.printStackTrace();
		}
	return content;
	}
	
	/**
	 * MODE_PRIVATE replaces any earlier content; errors are printed and ignored.
	 */
	public void write(String cont,String fileName){
		try {
			FileOutputStream fos = openFileOutput(fileName,MODE_PRIVATE);
			fos.write(cont.getBytes());
			fos.close();
			} 
		catch (FileNotFoundException e) {e.printStackTrace();} 
		catch (IOException e) {e.printStackTrace();}
	}
	
	private class SwoffTmBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The finishing broadcast is told apart from tick broadcasts only by the static
			// timer_finished flag, which onFinish sets before sending.
			if (SoffCounter.timer_finished) {
				tasterKreniStani.setText(R.string.set_timer);
				swoffTimeCounter = null;
			} else {
				txtVrednTmr.setText(SoffCounter.timerValue);
			}
		}
	}
}
