package zenbenix.izv;

/**
 * One station of the database: its name, stream address, image file name and favorite mark.
 */
public class DStanStav {

	private final String sName;
	private final String sUrl;
	/** File name of the station's image, looked up in PrimeActivity.dir. */
	public String adresaSlike;
	/** "1" for a favorite, "0" otherwise. */
	private final String favorite;

	public DStanStav(String sName, String sUrl, String adresaSlike, String favorite) {
		this.sName = sName;
		this.sUrl = sUrl;
		this.adresaSlike = adresaSlike;
		this.favorite = favorite;
	}

	public String getSName() {
		return sName;
	}

	public String getSUrl() {
		return sUrl;
	}

	public String getFavorite() {
		return favorite;
	}
}
