package zenbenix.izv;

import android.app.Activity;

/**
 * Base of the main station list screen.
 */
public class EssenceActivity extends Activity {
}
