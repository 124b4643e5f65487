/*
 * Creates the station table the first time the database file is opened and fills it from the
 * asset, one row per well-formed line. It then serves that table as DStanStav lists, either every
 * station or only the favorites, each in file order. onCreate runs only when the file does not yet
 * exist, so asset changes reach only a fresh database.
 */
package zenbenix.izv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The station database, stanice.db. It is filled from assets/stations.txt when it is created:
 * one station a line, as name|stream address|image file name|favorite ("1" or "0").
 */
public class DStanAll extends SQLiteOpenHelper {

	private static final String TABLE = "stanice";

	private final Context context;

	public DStanAll(Context context) {
		super(context, "stanice.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, image TEXT, favorite TEXT)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("stations.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.split("\\|");
				// String.split drops trailing empty fields, so a line like "A|u|i|" gives three
				// parts and is skipped, as is a blank line.
				if (parts.length == 4) {
					ContentValues values = new ContentValues();
					values.put("name", parts[0]);
					values.put("url", parts[1]);
					values.put("image", parts[2]);
					values.put("favorite", parts[3]);
					db.insert(TABLE, null, values);
				}
			}
			reader.close();
		} catch (IOException e) {
			// On a read failure the table keeps whatever rows were inserted before it.
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<DStanStav> giveAllStations() {
		return give(null, null);
	}

	public ArrayList<DStanStav> giveAllFavorites() {
		return give("favorite = ?", new String[] { "1" });
	}

	private ArrayList<DStanStav> give(String selection, String[] args) {
		ArrayList<DStanStav> list = new ArrayList<DStanStav>();
		// Ordering by _id keeps file order, so a list index names the same station on each call.
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "name", "url", "image", "favorite" }, selection, args, null, null, "_id");
		while (c.moveToNext()) {
			list.add(new DStanStav(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
		}
		c.close();
		close();
		return list;
	}
}
