/*
 * Works like the main station adapter but for PopularActivity's favourites list. Rows show only
 * the default "arrow" icon and the name, with no favourite marker or pressed background. Taps go
 * through the same "aclnFile" count and "pozvana5" gate before the interstitial. The player opens
 * as StrplFvtActivity with TIPFOR "4", and SrvFvtRadio is started.
 */
package zenbenix.izv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StavFvtAdp extends BaseAdapter {

	private ArrayList<DStanStav> allFavoriteList;
	private ArrayList<DStanStav> allStationList;
	
	private PopularActivity favRef;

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
	 * The passed list becomes allFavoriteList, which drives the count and the rows; ad loading
	 * starts at once.
	 */
	public StavFvtAdp(PopularActivity ref, ArrayList<DStanStav> list, int nmb_stations) {
	
	//a tu prosledjujem parametre koji su mi potrebni za dalji rad
	this.favRef = ref;
	this.allFavoriteList = list;
	this.nmb_stations = nmb_stations;
	nmb_svi = nmb_stations;
	LoadFacebook5();
	}

	public int getCount() {
		return allFavoriteList.size();
	}

	public Object getItem(int position) {
		return allFavoriteList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows come from the same layout as the main list; the holder is created once per inflated
	 * view and reused when it is recycled.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) favRef
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.stitemxml, parent, false);

			holder = new ViewHolder();
			holder.btn = convertView.findViewById(R.id.ringtone_btn);
			holder.btn2 = convertView
					.findViewById(R.id.sounds_transparent_text);
			holder.btn2.setTypeface(favRef.tf, Typeface.BOLD);
			holder.rly_stavkabzd = convertView
					.findViewById(R.id.container_stavka);			
			// Pozadina stavke kada je pritisnut element iz liste
			pressedBackgroundId = favRef.getResources().getIdentifier("button_clicked", "drawable",
					favRef.getPackageName());
			defaultImageId = favRef.getResources().getIdentifier("arrow",
					"drawable", favRef.getPackageName());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every row gets the same default drawable; no per-station image file is checked.
		holder.btn.setImageResource(defaultImageId);
		holder.btn.setTag(Integer.valueOf(position));	
		holder.btn2.setText(allFavoriteList.get(position).getSName());
		holder.btn2.setTag(Integer.valueOf(position));

		// Built on every bind and captures this row's position, so a recycled row uses its current
		// position.
		View.OnClickListener rowClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				System.out.println("Current position: "+position);
				System.out.println("NMB_SVI: "+nmb_svi);
				///////BROJANJE KLIKOVA ZA PUNU REKLAMU///////
				String aclnValue = favRef.read("aclnFile");
				// aclnFile must hold a number, or parseInt throws. Example: "4" becomes 5, is
				// saved, and meets the ad threshold.
				int aclnValueInt = Integer.parseInt(aclnValue);
				aclnValueInt++;
				aclnValue = Integer.toString(aclnValueInt);
				favRef.write(aclnValue, "aclnFile");
				
				String spozv5 = favRef.read("pozvana5");
				int pozv5 = Integer.parseInt(spozv5);
				
				// Kept in a field for StartStrplFvtActivity, which may run later from the
				// ad-dismiss callback.
				selectedPosition = position;
				
				///////// IF PROVERA ZA FB REKLAME //////////
				if(aclnValueInt>=5&&pozv5==0&&facebook5.isAdLoaded()){
					favRef.write("0", "aclnFile");
					favRef.write("1", "pozvana5");
					facebook5.show();
				}else{
					Log.d("RadioDev", "Reklame nisu ucitane");
					StartStrplFvtActivity();
				}	
			}
		};
		holder.btn.setOnClickListener(rowClickListener);
		holder.btn2.setOnClickListener(rowClickListener);
		holder.rly_stavkabzd.setOnClickListener(rowClickListener);
	
		return convertView;
	}

	public void onWindowFocusChanged(boolean hasFocus) {	
		
		favRef.onWindowFocusChanged(hasFocus);
	}
	
	///////////////////Reklama /////////////////////////////////////
	private InterstitialAd facebook5;
	
	/**
	 * Same interstitial flow as the main list: dismissal opens the player, and errors and other
	 * events do nothing.
	 */
	private void LoadFacebook5() {
		facebook5 = new InterstitialAd(favRef,
				favRef.getResources().getString(R.string.Facebook_5));
			facebook5.loadAd();
		facebook5.setAdListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				StartStrplFvtActivity();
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
	/////////////////////// ZAPOCINJANJE STRPL FVT ACTIVITIJA ////////////////////////////////////
	private void StartStrplFvtActivity(){	
		
		Intent in = new Intent(favRef,StrplFvtActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("POZICIJA", Integer.toString(selectedPosition));
		in.putExtra("TIPFOR", "4");			
		favRef.getApplicationContext().startService(new Intent(favRef.getApplicationContext(),SrvFvtRadio.class));
		favRef.startActivity(in);
		favRef.finish();
		favRef.overridePendingTransition(R.anim.fefin, R.anim.fefout);
	}
	/////////////// HOLDER////////////////
	public class ViewHolder {
		ImageView btn;		
		Button btn2;
		RelativeLayout rly_stavkabzd;
	}
}
