package zenbenix.izv;

import android.app.Activity;

/**
 * Base of the favorites list screen.
 */
public class EssenceFvtActivity extends Activity {
}
