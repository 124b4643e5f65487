/*
 * Fills PrimeActivity's station list with rows showing an icon, a name and a favourite marker.
 * Every tap on a row raises a click count kept in "aclnFile". From the fifth tap on, if "pozvana5"
 * holds 0 and the interstitial has loaded, it resets the count, sets "pozvana5" to 1 and shows the
 * ad. Closing the ad opens the player. Otherwise the player opens at once through
 * StartStrplActivity, which also starts SrvRadio and closes the list screen.
 */
package zenbenix.izv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.popularradiostations.zenbenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StavAdp extends BaseAdapter {

	private ArrayList<DStanStav> allStationList;
	private ArrayList<DStanStav> allFavoriteList;
	
	private PrimeActivity mainRef;

	public int pamtimpkp;

	int defaultImageId, pressedBackgroundId;
	private FrameLayout layout;
	private ListView listView;
	private ProgressBar progressBar;
	private TextView empty;
	private int pomocna, nmb_melodija, anm_pomocna, selectedPosition;
	private int milanTPoz, pomocnaPozicija,nmb_stations,nmb_svi;
	private int preClickPosition = -1;
	
	Handler handler9;
	TimerTask mTimerTask;
	Timer t = null;
	int nCounter = 0;
	int trenutna, trajanjesonga_u_ms;
	Handler handler = new Handler();
	Handler handler7 = new Handler();
	boolean mStart;
	private int gPos = 0;
	private int promena = 0,pomocnaZaTimer;

	/**
	 * The interstitial starts loading here so it can be ready by the time enough taps are counted.
	 */
	public StavAdp(PrimeActivity ref, ArrayList<DStanStav> list, int nmb_stations) {
	
	this.mainRef = ref;
	this.allStationList = list;
	this.nmb_stations = nmb_stations;
	nmb_svi = nmb_stations;
	LoadFacebook5();
	}

	public int getCount() {
		return allStationList.size();
	}

	public Object getItem(int position) {
		return allStationList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * New rows are inflated and their views found once, then kept in a ViewHolder tag; recycled
	 * rows reuse the holder and are only rebound.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) mainRef
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.stitemxml, parent, false);

			holder = new ViewHolder();
			holder.btn = convertView.findViewById(R.id.ringtone_btn);
			holder.btn2 = convertView
					.findViewById(R.id.sounds_transparent_text);
			holder.btn2.setTypeface(mainRef.tf, Typeface.BOLD);
			holder.rly_stavkabzd = convertView
					.findViewById(R.id.container_stavka);
			holder.indfav = convertView.findViewById(R.id.ind_favml);
			// Pozadina stavke kada je pritisnut element iz liste
			// Drawables are looked up by name; getIdentifier returns 0 when none matches.
			pressedBackgroundId = mainRef.getResources().getIdentifier("button_clicked", "drawable",
					mainRef.getPackageName());
			defaultImageId = mainRef.getResources().getIdentifier("arrow",
					"drawable", mainRef.getPackageName());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// adresaSlike is a file name under mainRef.dir; when no such file exists the row falls
		// back to the "arrow" drawable.
		File imgFile = new  File(mainRef.dir, allStationList.get(position).adresaSlike);
		if(imgFile.exists()){
			holder.btn.setImageURI(Uri.fromFile(imgFile));			
		}else{
			holder.btn.setImageResource(defaultImageId);
		}
		holder.btn.setTag(Integer.valueOf(position));	
		holder.btn2.setText(allStationList.get(position).getSName());
		holder.btn2.setTag(Integer.valueOf(position));
		// A favourite is marked by the string "1"; any other value hides the marker.
		if(allStationList.get(position).getFavorite().equals("1")){
			holder.indfav.setVisibility(View.VISIBLE);
		}else{
			holder.indfav.setVisibility(View.INVISIBLE);
		}

		// A new listener is built on every bind and captures this position and holder, so a
		// recycled row opens the station it now shows.
		View.OnClickListener rowClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				System.out.println("Current position: "+position);
				System.out.println("NMB_SVI: "+nmb_svi);
				
				///////BROJANJE KLIKOVA ZA PUNU REKLAMU///////
				String aclnValue = mainRef.read("aclnFile");
				// aclnFile must hold a number, or parseInt throws. Example: "4" becomes 5, is
				// written back, and meets the ad threshold.
				int aclnValueInt = Integer.parseInt(aclnValue);
				aclnValueInt++;
				aclnValue = Integer.toString(aclnValueInt);
				mainRef.write(aclnValue, "aclnFile");

				// The tapped row gets the pressed background before navigation.
				holder.rly_stavkabzd.setBackgroundResource(pressedBackgroundId);				
				holder.rly_stavkabzd.setFocusable(true);
				holder.rly_stavkabzd.setClickable(true);
				holder.rly_stavkabzd.bringToFront();
				holder.rly_stavkabzd.requestFocus();
				holder.rly_stavkabzd.setPressed(true);
				
				String spozv5 = mainRef.read("pozvana5");
				int pozv5 = Integer.parseInt(spozv5);
				
				// Kept in a field because the ad-dismiss callback opens the player later and has
				// no position of its own.
				selectedPosition = position;
				
				///////// IF PROVERA ZA FB REKLAME //////////
				if(aclnValueInt>=5&&pozv5==0&&facebook5.isAdLoaded()){
					mainRef.write("0", "aclnFile");
					mainRef.write("1", "pozvana5");
					facebook5.show();
				}else{
					Log.d("RadioDev", "Reklame nisu ucitane");
					StartStrplActivity();
				}					
			}		
		};
		holder.btn.setOnClickListener(rowClickListener);
		holder.btn2.setOnClickListener(rowClickListener);
		holder.rly_stavkabzd.setOnClickListener(rowClickListener);
	
		return convertView;
	}

	public void onWindowFocusChanged(boolean hasFocus) {		
		mainRef.onWindowFocusChanged(hasFocus);
	}
	
	///////////////////Reklama /////////////////////////////////////
	private InterstitialAd facebook5;
	
	/**
	 * One interstitial per adapter. Only dismissal leads on to the player; the other callbacks do
	 * nothing.
	 */
	private void LoadFacebook5() {
		facebook5 = new InterstitialAd(mainRef,
				mainRef.getResources().getString(R.string.Facebook_5));
			facebook5.loadAd();
		facebook5.setAdListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				StartStrplActivity();
				}

			@Override
			public void onError(Ad arg0, AdError arg1) {
			}

			@Override
			public void onAdLoaded(Ad arg0) {}
			

			@Override
			public void onAdClicked(Ad arg0) {
			}
		});
	}
	/////////////////////// ZAPOCINJANJE STRPL ACTIVITIJA ////////////////////////////////////
	public void StartStrplActivity(){		
		mainRef.write("1", "podfile");
		mainRef.write(Integer.toString(selectedPosition), "nestobre");
		Intent in = new Intent(mainRef,StrplActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("POZICIJA", Integer.toString(selectedPosition));
		in.putExtra("TIPFOR", "1");	
		mainRef.getApplicationContext().startService(new Intent(mainRef.getApplicationContext(),SrvRadio.class));
		mainRef.startActivity(in);
		mainRef.finish();	
		mainRef.overridePendingTransition(R.anim.fefin, R.anim.fefout);
	}
	/////////////// HOLDER////////////////
	public class ViewHolder {
		ImageView btn;	
		Button btn2;
		RelativeLayout rly_stavkabzd;
		ImageView indfav;
	}
}
