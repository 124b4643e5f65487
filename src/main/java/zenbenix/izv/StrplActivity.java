package zenbenix.izv;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.popularradiostations.zenbenix.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Player screen of the station list. It binds to SrvRadio; with POZICIJA it has the service play
 * that station, and without it shows what the service plays.
 */
public class StrplActivity extends Activity implements ServiceConnection {

	public static SrvRadio radioService;
	public static Intent bindIntent;

	private TextView stationName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.strplxml);
		stationName = findViewById(R.id.strpl_name);
		findViewById(R.id.strpl_timer).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), SoffActivity.class));
			}
		});
		findViewById(R.id.strpl_list).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), listScreen()));
				finish();
			}
		});
		// frmtFile tells SoffActivity's back button which player to return to.
		try {
			FileOutputStream fos = openFileOutput("frmtFile", MODE_PRIVATE);
			fos.write(frmt().getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bindService(serviceIntent(), this, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(this);
	}

	String frmt() {
		return "1";
	}

	Class<?> listScreen() {
		return PrimeActivity.class;
	}

	Intent serviceIntent() {
		bindIntent = new Intent(this, SrvRadio.class);
		return bindIntent;
	}

	ArrayList<DStanStav> stations() {
		return new DStanAll(this).giveAllStations();
	}

	/** Keeps the bound service in this screen's static field. */
	void keep(SrvRadio service) {
		radioService = service;
	}

	/** The other list's player service, which must fall silent when this one starts a station. */
	SrvRadio otherService() {
		return StrplFvtActivity.favRadioService;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		SrvRadio service = ((SrvRadio.RadioBinder) binder).getService();
		keep(service);
		String pozicija = getIntent().getStringExtra("POZICIJA");
		if (pozicija != null) {
			SrvRadio other = otherService();
			if (other != null) {
				other.exitNotification();
				other.stop();
				other.clearServiceData();
			}
			service.play(stations().get(Integer.parseInt(pozicija)));
		}
		if (service.getStation() != null) {
			stationName.setText(service.getStation().getSName());
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
