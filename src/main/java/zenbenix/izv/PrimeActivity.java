/*
 * Runs the main screen of a radio-station app: a full-screen layout with a grid of stations from
 * DStanAll, an AdMob banner, navigation buttons and three Facebook interstitials. Small text files
 * in app-private storage, written by write and read back by read, act as counters and flags that
 * outlive the activity. onCreate seeds them on first launch, onStart parses them to decide whether
 * to show an interstitial, and onBackPressed resets them. The favorites and exit actions show an
 * interstitial when one is loaded, and that ad's dismiss callback runs the same navigation the
 * no-ad branch runs at once. Exiting stops the radio service held in a static field of
 * StrplActivity and opens the home screen.
 */
package zenbenix.izv;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.popularradiostations.zenbenix.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PrimeActivity extends EssenceActivity {	

	public ListView listingStanicaLV;
	
	/**
	 * Request code that postContactR passes with the contact picker intent.
	 */
	private static final int RINGTONE_CONTACT = 7;
	
	/**
	 * Prefs file that onBackPressed writes "firstRun" to. It is a different file, and a different
	 * key spelling, from the "PREFERENCE"/"firstrun" pair checked in onCreate, so the two flags do
	 * not affect each other.
	 */
	public final static String PREFS_NAME = "MyPrefsFile";
	
	public int nmb_melodija;
	private ProgressDialog progressD;
	/**
	 * Any message dismisses progressD if it is showing. The message's what and arguments are never
	 * checked.
	 */
	private Handler copyFileHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			if (progressD != null) {
				if (progressD.isShowing()) {
					progressD.dismiss();
				}
			}
		}
	};
	
	
	public ArrayList<DStanStav> allFavoriteList;

	public ArrayList<DStanStav> allStationList;

	private DStanAll allStDatabase; // all station database
	
	private MediaPlayer player;
	String jb_author;
	
	private GridView gridView;

	private StavAdp adapter;
	
	public Typeface tf;
	
	Button homeBtn;
	Button favrbut;
	private AdView adView;
	Button moreappsBtn;
	Button share;
	Button rateBtn;
	Button infoBtn;
	Button btn;
	
	private StrplActivity playra;
	
	public int idZaIntent;

	private Dialog InfoDialog;
	
	public File dir;

	String nameAplk; // name of application and id from resources
	
	String idAplikacije;

	/**
	 * Size of allStationList. It is passed to StavAdp and copied into nmb_melodija.
	 */
	Integer nmb_stations;
	
	private InterstitialAd facebook5;
	
	private InterstitialAd facebookFavInt;	
	private InterstitialAd facebookExitInt;
	long lastDown;
	long lastDuration;
	/**
	 * Drawable id for "stations_normal", resolved by name at runtime. getIdentifier returns 0 when
	 * no such drawable exists.
	 */
	int pozNID;	
	
	public int pom;
	
	int favIAID;
	int infoIAID;
	
	int pozalrAID;
	
	int pozAlNeaktID;	
	
	int pozNAID;
	
	RelativeLayout rly_bb1;
	RelativeLayout rly_bb2;
	
	LinearLayout lly_bb1;
	
	ImageView blank1b;
	
	ImageView blank2b;	
	
	private int currentClickedIndex = -1;
	
	private int currentInstallRingtoneType = -111;
	
	/**
	 * Set to true by StartFavActivity just before this activity finishes.
	 */
	public boolean favoriteActive = false;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);		   
				   	
		jb_author = getResources().getString(R.string.jb_author);
		
		setContentView(R.layout.main);
		
		Log.d("Mire", "primeactivity started");
		
		AdMobBanner();
		
		LoadFacebookFavorite();	

		LoadFacebookExit();		
		
		LoadFacebook5();		
					   
		// The flag defaults to true, so only a launch that has never committed it takes this
		// branch. That branch seeds podfile with "1" and the four counters with "0", then commits
		// false so later launches skip it.
		boolean firstrun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun", true);
		if (firstrun) {
			PrimeActivity.this.write("1","podfile");		
			for (String counter : new String[] {"aclnFile", "samojed", "pozvana5", "pozvana30"}) PrimeActivity.this.write("0", counter);
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();	
			
		}
			
		// podfile is set to "1" on every create, not only the first.
		PrimeActivity.this.write("1","podfile");

			nameAplk = getResources().getString(R.string.app_name);
			idAplikacije = getResources().getString(R.string.app_id);
			
			//initialization of database and recieving of data
			allStDatabase = new DStanAll(this);
						
			// Both lists are read once here. Only the station list reaches the grid adapter.
			allFavoriteList = allStDatabase.giveAllFavorites();
			
			allStationList = allStDatabase.giveAllStations();
					
			
			nmb_stations = allStationList.size();
			
			// Directory named from app_name_eng under the external storage root. mkdirs returns
			// false without throwing when the directory exists or cannot be made, and that result
			// is ignored, so startup goes on either way.
			File sdCard = Environment.getExternalStorageDirectory();
			dir = new File(sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name_eng));

			dir.mkdirs();

			
			    nmb_melodija = nmb_stations;

				addAdMogoLayout();

				gridView = findViewById(R.id.main_view);

			// The grid gets an adapter only when the station list is non-null.
			if (allStationList != null) {
				adapter = new StavAdp(this, allStationList, nmb_stations);
				gridView.setAdapter(adapter);
			}
			
			//setting font for main menu activity			
			tf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");			
			homeBtn = findViewById(R.id.homeButton);
			homeBtn.setTypeface(tf);
			homeBtn.setClickable(true);
			
			
			favrbut = findViewById(R.id.favorbtn);
			favrbut.setTypeface(tf);
			favrbut.setClickable(true);
			
			// Drawables are looked up by name. The home button starts in its pressed look to mark
			// this screen as the current one.
			int pozAID = getResources().getIdentifier("stations_pressed", "drawable", getPackageName());
			pozNID = getResources().getIdentifier("stations_normal", "drawable", getPackageName());
			 
			infoIAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());
			
			favIAID = getResources().getIdentifier("favorites_pressed", "drawable", getPackageName());
			
			homeBtn.setBackgroundResource(pozAID);
			 
			// Same lookup as infoIAID. The info listener captures this value to show the info
			// button as pressed.
			int pozInfoAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());		
			getResources().getIdentifier("info_normal", "drawable", getPackageName());
			
			
			moreappsBtn = findViewById(R.id.moreappsButton);
			moreappsBtn.setTypeface(tf);
			moreappsBtn.setClickable(true);
			
			
			share = findViewById(R.id.sharebtn);
			share.setTypeface(tf);
			share.setClickable(true);		
			
			
			infoBtn = findViewById(R.id.infoButton);
			infoBtn.setTypeface(tf);
			infoBtn.setClickable(true);
			
			
			rateBtn = findViewById(R.id.dugmeBtnrate);
			rateBtn.setTypeface(tf);
			rateBtn.setClickable(true);
			
			//end of setting of font for main menu activity 					
		
				TextView txtTitle = findViewById(R.id.main_title);
				txtTitle.setTypeface(tf, Typeface.BOLD);
				
				lly_bb1 = findViewById(R.id.container_bb);

			share.setOnClickListener(new OnClickListener() {
				public void onClick(final View v) {
					shareViaUtils();
				}

			});

			rateBtn.setOnClickListener(new OnClickListener() {
				public void onClick(final View v) {
					final String rateLink = getString(R.string.option_menu_rate_link);
					openHTTPLink(rateLink);
				}

			});
			
			
			homeBtn.setOnClickListener(new OnClickListener() {

				public void onClick(final View v) {

			// FLAG_ACTIVITY_SINGLE_TOP reuses this activity when it is already at the top of the
			// task instead of stacking a new copy.
			Intent myIntent = new Intent(PrimeActivity.this, PrimeActivity.class);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(myIntent);
				}

			});

			favrbut.setOnClickListener(new OnClickListener() {

				public void onClick(final View v) {
					// If the favorites ad is loaded, it is shown and navigation waits for
					// onInterstitialDismissed in LoadFacebookFavorite. Otherwise favorites open at
					// once, so the screen opens in both cases.
					if (facebookFavInt.isAdLoaded()) {
						facebookFavInt.show();
					} else {
						Log.d("Mire", "startfavactivity iz onclicka startovan");
						StartFavActivity();
					}
					
					}

			});


			infoBtn.setOnClickListener(new OnClickListener() {
				public void onClick(final View v) {

			// Starts InfrmActivity, swaps the button backgrounds and finishes this activity.
			// overridePendingTransition right after finish gives the switch its zoom animation.
			Intent in = new Intent(getApplicationContext(), InfrmActivity.class);
					startActivity(in);

			homeBtn.setBackgroundResource(pozNID);
					infoBtn.setBackgroundResource(pozInfoAID);

					finish(); // content of this activity is hided
					overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);					

				}

			});				
				    
				    
	}		
	
	
	
	/**
	 * Creates and starts loading the interstitial that onStart shows once the counter threshold is
	 * met. No listener is set, so nothing runs when it is dismissed.
	 */
	private void LoadFacebook5() {
		facebook5 = new InterstitialAd(PrimeActivity.this, getResources().getString(R.string.Facebook_5));
		facebook5.loadAd();
	}
	
	@Override
	public void onStart()
	{
			super.onStart();
			System.out.println("onStart");
			
			PreferenceManager.getDefaultSharedPreferences(this).getBoolean("tttfirst_run", true);
			
			// aclnFile and pozvana5 must already hold integer text: the first-run block in onCreate
			// seeds them with "0". read returns "" for a missing file, and Integer.parseInt("")
			// throws NumberFormatException, which would end onStart.
			String aclnValue = PrimeActivity.this.read("aclnFile");
			int aclnValueInt = Integer.parseInt(aclnValue);
			Log.i("ONRESUME VREDNOST KEYACT: ", aclnValue); // read value
			
			String samojedValue = PrimeActivity.this.read("samojed");
			Integer.parseInt(samojedValue);
		
			String spozv5 = PrimeActivity.this.read("pozvana5");
			int pozv5 = Integer.parseInt(spozv5);
			
			String spozv30 = PrimeActivity.this.read("pozvana30");
			Integer.parseInt(spozv30);
			
			// Example: aclnFile holds "7", pozvana5 holds "0" and the ad is loaded. The counter
			// goes back to "0", pozvana5 becomes "1" and the ad shows. Later onStart calls see
			// pozv5 == 1 and skip until onBackPressed writes "0" again. If the ad is not loaded,
			// nothing is written, so the same check repeats at the next onStart.
			if ((aclnValueInt >= 5) && (pozv5 == 0)) {
				if (facebook5.isAdLoaded()) { 
					// The files are written before show(), so the new state is stored even if
					// showing the ad fails.
					PrimeActivity.this.write("0","aclnFile");
					PrimeActivity.this.write("1", "pozvana5");
					facebook5.show();
				} else {
					Log.d("Mire", "Reklame nisu ucitane");
				}
			}
			

	}
	
	@Override
	public void onPause() {	
		   super.onPause();
		   System.out.println("onPause!");
		   
		   Log.d("Mire", "OnPause prime activity");
	}		
	
	@Override
	protected void onResume() {
		System.out.println("onresume keyactiv");
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
		Log.d("Mire", "onDestroy PrimeActivity called");
		
		// Dismisses a dialog that is still showing so it is not left attached to a destroyed
		// window.
		if (progressD != null) {
			if (progressD.isShowing()) {
				progressD.dismiss();
			}
		}		
		
		finish();
		Runtime.getRuntime().gc();
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getRepeatCount();
			
		}
	
		return super.onKeyDown(keyCode, event);
	}	
	
	private void openHTTPLink(final String urlPath) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
		startActivity(intent);		
	}
	
	private void addAdMogoLayout() {
		final LinearLayout layout = findViewById(R.id.main_layout);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
	}	

	/**
	 * Sends plain text whose body is prefix and content joined with no separator. The chooser is
	 * titled with this activity's title.
	 */
	private void shareViaUtils() {
		final String title = getString(R.string.share_title);
		final String text_prefix = getString(R.string.share_text_prefix);
		final String text_content = getString(R.string.share_text_content);

		// share via Android intent
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);

		intent.putExtra(Intent.EXTRA_TEXT, text_prefix + text_content);
		startActivity(Intent.createChooser(intent, getTitle()));
	}
	
	/**
	 * Its public void (View) signature is the form an android:onClick layout attribute needs.
	 */
	public void moreApps (View v) {
		   
		//more apps website
		Intent browserIntent_apps = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)));
	    startActivity(browserIntent_apps);

	}
	
	/**
	 * Sizes one buffer from available(), which gives the remaining byte count for a local file,
	 * and reads into it until read returns 0 or -1. An empty file makes a zero-length buffer, read
	 * returns 0 and the loop ends at once. A missing file or an I/O error is only printed, and ""
	 * is returned. Example: a file holding "12" yields a 2-byte buffer and the string "12",
	 * decoded with the platform default charset.
	 */
	public String read(String fileName) {
        String result = "";

        try {
            FileInputStream fis = openFileInput(fileName);

            int length = fis.available();

            byte[] buffer = new byte[length];
            while (fis.read(buffer) > 0) {
            }
            fis.close();
            result += new String(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * MODE_PRIVATE replaces the file's whole content on each call, so a counter file always holds
     * just the last value. Failures are only printed, so callers cannot tell that a write did not
     * happen. Bytes use the default charset, the same one read decodes with.
     */
    public void write(String cont, String fileName) {
        try {
            FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(cont.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onBackPressed() { 

	        
	        SharedPreferences settings = PrimeActivity.this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
		    editor.putBoolean("firstRun", false);
		    editor.commit();
		    
		    	// Resets the counters and ad flags so the next session counts from zero and the
		    	// five-count interstitial can show again.
		    	PrimeActivity.this.write("0","aclnFile");
		    	PrimeActivity.this.write("1","podfile");	
		    	PrimeActivity.this.write("0","pustirk2");
		    	// reset adds
		    	PrimeActivity.this.write("0","pozvana5");
		    	PrimeActivity.this.write("0","pozvana30");
		    
		    
		    // With the exit ad loaded, the teardown waits for its onInterstitialDismissed in
		    // LoadFacebookExit. Otherwise the teardown runs here at once.
		    if (facebookExitInt.isAdLoaded()) {
				facebookExitInt.show();
			} else {
	    		// radioService is a static set outside this class, so it is checked for null. The
	    		// steps run in order: clear its data, remove the notification, stop playback, then
	    		// stop the service with the same bindIntent.
	    		if (StrplActivity.radioService != null) {
	    			StrplActivity.radioService.clearServiceData();
	    			StrplActivity.radioService.exitNotification();
	    			StrplActivity.radioService.stop();
	    			StrplActivity.radioService.stopService(StrplActivity.bindIntent);	    			
	    		}
					
					Intent startMain = new Intent(Intent.ACTION_MAIN);
				    startMain.addCategory(Intent.CATEGORY_HOME);
				    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
				    // FLAG_ACTIVITY_NEW_TASK, which is set just above.
				    startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				    startActivity(startMain);
				
				    // Only the no-ad branch finishes here. The ad branch finishes in the dismiss
				    // callback.
				    super.onBackPressed();
			} 
	       
	    }    	
			
	
	/**
	 * Opens the system contact picker with request code RINGTONE_CONTACT.
	 */
	public void postContactR() {  		 
		final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, RINGTONE_CONTACT);
	}   
	
	public Uri getContactContentUri() {	  		 	  
		
		// Uses the ContactsContract URI on API level 5 (ECLAIR) and later, and the older
		// Contacts.People URI before that.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR ? ContactsContract.Contacts.CONTENT_URI : Contacts.People.CONTENT_URI;
	}  

	/**
	 * Checks the mobile and Wi-Fi networks separately, and a network that is still connecting
	 * counts. isOnline, by contrast, needs a network that is both connected and available.
	 */
	public boolean isOnline2() {
	    
		ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    
		NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    NetworkInfo netInfoW = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

	    // either network may be missing on the device
	    if ((netInfo != null && netInfo.isConnectedOrConnecting())
	            || (netInfoW != null && netInfoW.isConnectedOrConnecting()))
	    {
	        return true;
	    }
		return false;
		}
	

		 /**
		  * Scans every network whose type name is "WIFI" or "MOBILE", ignoring case, and returns
		  * true if any of them is connected and available. It returns false when no
		  * ConnectivityManager is returned.
		  */
		 public boolean isOnline() {
			 boolean connected = false;
			 ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		      // check for connectivity
		      if (cm != null) {
		        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		        for (NetworkInfo ni : netInfo) {

		          // check for WiFi or mobile connectivity
		          if (ni.getTypeName().equalsIgnoreCase("WIFI")
		              || ni.getTypeName().equalsIgnoreCase("MOBILE")) {
		            if (ni.isConnected() && ni.isAvailable()) {
		            	connected = true;
		            }

		          }

		        }
		      
		      
		      return connected;
		    }
		      return false;
		      
		     
		    }		 
	 
		 /**
		  * Returns true for any device reporting PHONE_TYPE_NONE, that is, any device without a
		  * phone radio.
		  */
		 public boolean isTabletDevice() {
			    TelephonyManager telephony = ((TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE));
			    int type = telephony.getPhoneType();
			    return type == TelephonyManager.PHONE_TYPE_NONE;
			}		 
		 
		 /**
		  * Called from both the favorites click and the favorites ad's dismiss callback. It opens
		  * StrplFvtActivity with CLEAR_TOP and NEW_TASK and the string extra "55" under
		  * POZICIJAFAV, shows the favorites button as pressed, then finishes this activity with
		  * the zoom animation.
		  */
		 private void StartFavActivity () {
				
				Intent in = new Intent(getApplicationContext(), StrplFvtActivity.class);
				
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				in.putExtra("POZICIJAFAV", Integer.toString(55) );
				startActivity(in);
				favoriteActive = true;
				homeBtn.setBackgroundResource(pozNID);
				favrbut.setBackgroundResource(favIAID);
				finish(); // content of this activity is hided
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		 }
	 

		/**
		 * Builds a SMART_BANNER with the unit id from resources and requests an ad before adding
		 * the view to the adViewCont container in the layout.
		 */
		private void AdMobBanner() {
			adView = new AdView(PrimeActivity.this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getResources().getString(R.string.AdMob_Banner));
	    
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			
			
			RelativeLayout adViewCont = findViewById(R.id.adViewCont);
			adViewCont.addView(adView);		
		} 
	 

		private void LoadFacebookFavorite() {		
			
			// Built from the same Facebook_Exit string that LoadFacebookExit uses for
			// facebookExitInt.
			facebookFavInt = new InterstitialAd(PrimeActivity.this, getResources().getString(R.string.Facebook_Exit));	
			facebookFavInt.loadAd();
			
			facebookFavInt.setAdListener(new InterstitialAdListener() {
		          @Override
		          public void onInterstitialDismissed(Ad ad) {
		            // Interstitial dismissed callback
		    		StartFavActivity();
		          }
		          
		          @Override
		          public void onError(Ad ad, AdError adError) {
			            // Ad error callback
		          }
		  
		          @Override
		          public void onAdLoaded(Ad ad) {
			            // Interstitial ad is loaded and ready to be displayed
		          }
		  
		          @Override
		          public void onAdClicked(Ad ad) {
			            // Ad clicked callback
		          }
		  
		          @Override
		          public void onInterstitialDisplayed(Ad ad) {
			            // Interstitial displayed callback
		          }				  
				  
		        });			
			
		}
		

		private void LoadFacebookExit() {		
			
			facebookExitInt = new InterstitialAd(PrimeActivity.this, getResources().getString(R.string.Facebook_Exit));	
			facebookExitInt.loadAd();
			
			// Its dismiss callback repeats the exit teardown from onBackPressed's no-ad branch.
			facebookExitInt.setAdListener(new InterstitialAdListener() {
		          @Override
		          public void onInterstitialDismissed(Ad ad) {
		            // Interstitial dismissed callback
		  		    	if (StrplActivity.radioService != null) {		  		    		
		  		            StrplActivity.radioService.clearServiceData();
		  		            StrplActivity.radioService.exitNotification();
		  		            StrplActivity.radioService.stop();		            
		  		            StrplActivity.radioService.stopService(StrplActivity.bindIntent);
		  		    	}
					
						Intent startMain = new Intent(Intent.ACTION_MAIN);
					    startMain.addCategory(Intent.CATEGORY_HOME);
					    // setFlags replaces any earlier flags, then NEW_TASK and CLEAR_TASK are
					    // added on top of CLEAR_TOP.
					    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					    startActivity(startMain);
					    
					    // Ends this activity directly, since onBackPressed did not call super in
					    // the ad branch.
					    finish(); // content of this activity is hided
		          }
		          
		          @Override
		          public void onError(Ad ad, AdError adError) {
			            // Ad error callback
		          }
		  
		          @Override
		          public void onAdLoaded(Ad ad) {
			            // Interstitial ad is loaded and ready to be displayed
		          }
		  
		          @Override
		          public void onAdClicked(Ad ad) {
			            // Ad clicked callback
		          }
		  
		          @Override
		          public void onInterstitialDisplayed(Ad ad) {
			            // Interstitial displayed callback
		          }				  
				  
		        });			
			
		}		
}
