/*
 * Shows the favorite stations in a grid, with a banner ad and a row of share, rate, home and info
 * buttons, and may show a full-screen ad each time it starts. Small plain-text counters live in
 * private files that read and write handle. onCreate puts "0" in aclnFile and adcol_vred on the
 * first run. onStart then parses aclnFile and pozvana5 to decide on the ad and rewrites both once
 * the ad is shown. The favorite and full station lists come from DStanAll in onCreate and are
 * fetched again in onPause. favoriteActive follows the "sveStanice_ili_favoriti" broadcast, and
 * both home and back return to StrplActivity and finish this screen.
 */
package zenbenix.izv;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.popularradiostations.zenbenix.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Fields are set up in onCreate, and the listeners and lifecycle methods below share them, so most
 * of them are null until onCreate has run.
 */
public class PopularActivity extends EssenceFvtActivity {

    private BroadcastReceiver mReceiver;

    Intent in;
    private StavFvtAdp adapter;
    /**
     * Request code that postContactR passes with the contact picker, so its result can be told
     * apart from other activity results.
     */
    private static final int RINGTONE_CONTACT = 7;
    private int currentClickedIndex = -1;
    private int currentInstallRingtoneType = -111;
    private ProgressDialog progressD;
    private GridView gridView;
    /**
     * Drawable ids that onCreate looks up by name; getIdentifier gives 0 for a name with no
     * matching drawable.
     */
    int pozNID, pozNAID, infoIAID, pozalrAID, pozAlNeaktID, favIAID, favNEAKTIAID;
    /**
     * Folder named after app_name at the root of external storage, created in onCreate.
     */
    public File dir;
    private InterstitialAd facebook5;
    private AdView adView;
    private AdView adViewBan;
    private Dialog InfoDialog;
    public ArrayList<DStanStav> allFavoriteList;
    private DStanAll allStDatabase;
    public ArrayList<DStanStav> allStationList;
    Button alrmbut;
    ImageView blank1b;
    ImageView blank2b;
    Button btn;
    Button favrbut;
    Button homeBtn;
    String idAplikacije;
    public int idZaIntent;
    Button infoBtn;
    String jb_author;
    public ListView listaStanicaLV;
    Button moreappsBtn;
    String nameAplk;
    Integer nmb_alarma;
    Integer nmb_notifikacija;
    Integer nmb_stations;
    public int pom;
    /**
     * Default shared preferences, assigned in onCreate; saveCurrentStationId uses this field and
     * needs onCreate to have run first.
     */
    private SharedPreferences preferences;
    Button rateBtn;
    private BroadcastReceiver receiverFavoriti_ili_SveStanice;
    Button share;
    private ImageView slikaUFooteru;
    public Typeface tf;
    private MediaPlayer player;

    // dismisses the progress dialog once a copy has finished
    private Handler copyFileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check covers the case where no dialog was ever created, and isShowing keeps
            // dismiss from running on a dialog already closed.
            if (progressD != null && progressD.isShowing()) {
                progressD.dismiss();
            }
        }
    };
    /**
     * Set from the broadcast receiver registered in onCreate and cleared by the home button and by
     * back before this activity finishes.
     */
    public boolean favoriteActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView below; once content has been added, the
        // window rejects feature requests with an exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        jb_author = getResources().getString(R.string.jb_author);
        setContentView(R.layout.main);
        // Runs after setContentView because AdMobBanner looks up adViewCont in the layout, and
        // that lookup returns null before a layout is set.
        AdMobBanner();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // "PREFERENCE" is a separate preferences file from the default one above and holds only
        // the first-run flag here.
        SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean firstrun = settings.getBoolean("firstrun", true);

        // On the very first launch, both counter files get "0", so the parse of aclnFile in
        // onStart has a number to read. The flag is committed after the writes, so a crash before
        // the commit makes the seeding happen again on the next launch.
        if (firstrun) {

            write("0", "aclnFile");
            write("0", "adcol_vred");

            settings.edit().putBoolean("firstrun", false).commit();

        }

        // podfile is overwritten with "4" on every create, not only on the first run.
        write("4", "podfile");

        nameAplk = getResources().getString(R.string.app_name);
        idAplikacije = getResources().getString(R.string.app_id);

        allStDatabase = new DStanAll(this);
        allFavoriteList = allStDatabase.giveAllFavorites();
        allStationList = allStDatabase.giveAllStations();
        // nmb_stations holds the number of favorites, not of all stations, and is passed to the
        // grid adapter as that count.
        nmb_stations = allFavoriteList.size();

        final IntentFilter intentFilter2 = new IntentFilter(
                "sveStanice_ili_favoriti");

        // A missing "favoriti" extra reads as false, so any broadcast without it clears
        // favoriteActive.
        receiverFavoriti_ili_SveStanice = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                boolean favoriti = intent.getBooleanExtra("favoriti", false);
                if (favoriti) {

                    favoriteActive = true;
                } else {

                    favoriteActive = false;
                }

            }
        };

        // onDestroy unregisters this receiver, so the register and unregister calls have to stay
        // paired one to one.
        this.registerReceiver(receiverFavoriti_ili_SveStanice,
                intentFilter2);
        addAdMogoLayout();

        gridView = findViewById(R.id.main_view);

        // When the favorites list is null, the grid gets no adapter and stays empty.
        if (allFavoriteList != null) {

            adapter = new StavFvtAdp(this, allFavoriteList, nmb_stations);

            gridView.setAdapter(adapter);

        }

        // createFromAsset throws when the font asset is missing, which would end onCreate at this
        // point.
        tf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");

        share = findViewById(R.id.sharebtn);
        homeBtn = findViewById(R.id.homeButton);
        moreappsBtn = findViewById(R.id.moreappsButton);
        moreappsBtn.setTypeface(tf);

        share.setTypeface(tf);

        TextView txtTitle = findViewById(R.id.main_title);


        txtTitle.setTypeface(tf, Typeface.BOLD);

        favrbut = findViewById(R.id.favorbtn);
        favrbut.setTypeface(tf);
        favrbut.setClickable(true);

        rateBtn = findViewById(R.id.dugmeBtnrate);
        rateBtn.setTypeface(tf);
        rateBtn.setClickable(true);

        // Declared final so the info button's click listener below can capture it.
        final int pozInfoAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());
        getResources().getIdentifier("info_normal", "drawable", getPackageName());

        final int pozAID = getResources().getIdentifier("soundboard_pressed", "drawable", getPackageName());
        getResources().getIdentifier("notification_normal", "drawable", getPackageName());
        favIAID = getResources().getIdentifier("favorites_pressed", "drawable", getPackageName());
        favNEAKTIAID = getResources().getIdentifier("favorites_normal", "drawable", getPackageName());
        pozNAID = getResources().getIdentifier("notification_pressed", "drawable", getPackageName());
        infoIAID = getResources().getIdentifier("info_pressed", "drawable", getPackageName());

        // The favorites button starts in its pressed look because this screen shows the favorites.
        favrbut.setBackgroundResource(favIAID);

        infoBtn = findViewById(R.id.infoButton);
        infoBtn.setTypeface(tf);
        infoBtn.setClickable(true);

        //za menu alarm
        pozalrAID = getResources().getIdentifier("menu_alarm_pressed", "drawable", getPackageName());
        pozAlNeaktID = getResources().getIdentifier("menu_alarm_normal", "drawable", getPackageName());

        // Loading is asynchronous, so onStart can show this ad only if the load has finished by
        // the time it runs.
        LoadFacebook5();

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaUtils();
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rateLink = getString(R.string.option_menu_rate_link);
                openHTTPLink(rateLink);
            }

        });

        // Swaps the two button highlights and reopens StrplActivity with CLEAR_TOP and
        // POZICIJAGLAV set to "66". It then finishes this activity; overridePendingTransition
        // comes after finish so the back-zoom animation applies to the switch.
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favrbut.setBackgroundResource(favNEAKTIAID);
                homeBtn.setBackgroundResource(pozAID);


                Intent in = new Intent(getApplicationContext(),
                        StrplActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("POZICIJAGLAV", Integer.toString(66));
                startActivity(in);
                favoriteActive = false;
                finish();
                overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);


            }

        });

        favrbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // mkdirs returns false when the folder already exists, and that result is ignored, so
        // repeated launches do no harm here.
        File sdCard = Environment.getExternalStorageDirectory();
        dir = new File(sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        dir.mkdirs();


        // Opens InfrmActivity and finishes this one, so back from the info screen does not return
        // here.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(getApplicationContext(),
                        InfrmActivity.class);

                startActivity(in);
                favrbut.setBackgroundResource(favNEAKTIAID);
                infoBtn.setBackgroundResource(pozInfoAID);
                finish();
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);


            }
        });


    }

    private void LoadFacebook5() {
        // The placement id comes from the Facebook_5 string resource, and loadAd starts fetching
        // at once.
        facebook5 = new InterstitialAd(this, getResources().getString(R.string.Facebook_5));
        facebook5.loadAd();


    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("onStart");


        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("tttfirst_run", true);

        // Integer.parseInt throws NumberFormatException on "", which read() returns for an absent
        // file. So aclnFile, samojed, pozvana5 and pozvana30 must each hold a decimal integer by
        // the time onStart runs.
        String aclnValue = read("aclnFile");
        int aclnValueInt = Integer.parseInt(aclnValue);

        Log.d("Dalen", "aclnValueInt" + aclnValueInt);
        Log.i("ONRESUME VREDNOST2 KEYACT2: ", aclnValue);
        String samojedValue = read("samojed");
        Integer.parseInt(samojedValue);
        String spozv5 = read("pozvana5");
        int pozv5 = Integer.parseInt(spozv5);
        String spozv30 = read("pozvana30");
        Integer.parseInt(spozv30);


        // Example: aclnFile holds "5" and pozvana5 holds "0". If the ad has loaded, aclnFile is
        // reset to "0", pozvana5 becomes "1" and the ad is shown, so later starts skip it until
        // pozvana5 is 0 again. If the ad has not loaded, both files are left as they were, so the
        // next onStart tries again.
        if (aclnValueInt >= 5 && pozv5 == 0) {

            if (facebook5.isAdLoaded()) {
                write("0", "aclnFile");
                write("1", "pozvana5");
                facebook5.show();
            } else {
                Log.d("Dalen", "Reklame nisu ucitane");
            }

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        System.out.println("onPause!");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Records with a synchronous commit that settings exist each time the activity pauses.
        prefs.edit().putBoolean("tttsetting_exist", true).commit();
        // Fetches new lists from a new DStanAll when the activity leaves the foreground and asks
        // the grid adapter to redraw.
        allStDatabase = new DStanAll(this);
        allFavoriteList = allStDatabase.giveAllFavorites();
        allStationList = allStDatabase.giveAllStations();
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
        unregisterReceiver(receiverFavoriti_ili_SveStanice);
        if (progressD != null && progressD.isShowing()) {
            progressD.dismiss();
        }

        // Runtime.gc only asks the VM to collect; it does not force a collection.
        Runtime.getRuntime().gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getRepeatCount();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can view the given URI.
     */
    private void openHTTPLink(String urlPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
        startActivity(intent);
    }


    private void addAdMogoLayout() {
        LinearLayout layout = findViewById(R.id.main_layout);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }


    /**
     * The prefix and content strings are joined with no separator, and the chooser takes the
     * activity title as its heading.
     */
    private void shareViaUtils() {

        String title = getString(R.string.share_title);
        String text_prefix = getString(R.string.share_text_prefix);
        String text_content = getString(R.string.share_text_content);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text_prefix + text_content);
        startActivity(Intent.createChooser(intent, getTitle()));

    }


    /**
     * Public with a single View parameter, which is the shape a layout's android:onClick attribute
     * calls.
     */
    public void moreApps(View v) {


        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link)));
        startActivity(browserIntent);

    }

    /**
     * Sizes the buffer from available(), which for a local file is the bytes left, and reads until
     * read returns 0 or -1. The bytes are decoded with the platform's default charset. Example: a
     * file holding "5" gives "5", while a missing file or a failed read gives "".
     */
    public String read(String fileName) {
        String data = "";

        try {
            FileInputStream fis = openFileInput(fileName);
            byte[] input = new byte[fis.available()];
            while (fis.read(input) > 0) {
            }
            fis.close();
            data += new String(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * MODE_PRIVATE replaces any earlier content of the file, so each call leaves exactly cont in
     * it. Open and write errors are printed and dropped, and nothing reports them to the caller.
     */
    public void write(String cont, String fileNm) {

        try {

            FileOutputStream fos = openFileOutput(fileNm, Context.MODE_PRIVATE);
            fos.write(cont.getBytes());
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Does the same as the home button except for the button highlights. super.onBackPressed then
     * runs on an activity that is already finishing.
     */
    @Override
    public void onBackPressed() {

        Intent in = new Intent(getApplicationContext(),
                StrplActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("POZICIJAGLAV", Integer.toString(66));
        startActivity(in);
        favoriteActive = false;
        finish();
        overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);

        super.onBackPressed();

    }


    /**
     * The picker's result comes back through the activity-result path tagged with RINGTONE_CONTACT
     * (7).
     */
    public void postContactR() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, RINGTONE_CONTACT);
    }



    /**
     * Splits the name into a folder and a file name and lists that asset folder, using "" for the
     * asset root when there is no parent. Example: "fonts/verdana.ttf" lists "fonts" and looks for
     * "verdana.ttf". An empty listing or an IOException gives false.
     */
    private static boolean assetExists(AssetManager assets, String name) {
        try {
            File f = new File(name);
            String d = f.getParent();
            if (d == null) {
                d = "";
            }
            String fileName = f.getName();
            String[] files = assets.list(d);
            if (files == null || files.length <= 0) {
                return false;
            }

            // search for a matching item
            for (String n : files) {
                if (fileName.equals(n)) {
                    return true;
                }
            }
        } catch (IOException e) {
        }
        return false;
    }


    /**
     * ECLAIR is API level 5; older platforms fall back to the People URI of the old contacts
     * provider.
     */
    public Uri getContactContentUri() {
        Uri out = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            out = android.provider.ContactsContract.Contacts.CONTENT_URI;
        } else {
            out = android.provider.Contacts.People.CONTENT_URI;
        }
        return out;
    }


    /**
     * Returns true as soon as any network of type WIFI or MOBILE is both connected and available.
     * Other network types never count, and a missing ConnectivityManager gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (ni.isConnected() && ni.isAvailable()) {
                        return true;
                    }
                }
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected() && ni.isAvailable()) {
                        return true;
                    }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Copies stanice.db byte for byte from the app's databases folder to darama1/db on external
     * storage, creating darama1. It does so only when external storage is writable and the database
     * exists. File collapses the doubled slashes in the source path. Any exception is dropped, so a
     * failed copy is silent.
     */
    public void copyDbToSdcard() {

        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                String currentDBPath = "//data//" + getPackageName() + "//databases//"
                        +
                        "stanice.db";
                String backupDBPath = "/darama1/db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);
                if (currentDB.exists()) {
                    backupDB.getParentFile().mkdirs();
                    FileChannel src = new FileInputStream(currentDB)
                            .getChannel();
                    FileChannel dst = new FileOutputStream(backupDB)
                            .getChannel();
                    // FileOutputStream has already truncated any earlier backup, so transferFrom
                    // writes the database from position 0 into an empty file.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Stores the station id under "current_station_id" in the default preferences, which onCreate
     * assigns, and commits synchronously.
     */
    public void saveCurrentStationId(int stationId) {

        // preferences is assigned in onCreate, so calling this before onCreate would dereference
        // null.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("current_station_id", stationId);
        edit.commit();
    }

    /**
     * Decides by the phone radio alone: any device whose phone type is NONE counts as a tablet,
     * whatever its screen size.
     */
    public boolean isTabletDevice() {

        TelephonyManager telephony =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        int type = telephony.getPhoneType();
        if (type == TelephonyManager.PHONE_TYPE_NONE) {

            return true;
        }
        return false;

    }


    /**
     * Builds a smart banner with the unit id from the AdMob_Banner resource, loads it with a plain
     * request and adds it to adViewCont in the current layout.
     */
    private void AdMobBanner() {


        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.AdMob_Banner));


        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);


        RelativeLayout adViewCont = findViewById(R.id.adViewCont);
        adViewCont.addView(adView);

    }


}
