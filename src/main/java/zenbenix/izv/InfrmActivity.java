/*
 * Shows the info layout full screen. On back it starts the main screen anew instead of returning
 * through the back stack.
 */
package zenbenix.izv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.popularradiostations.zenbenix.R;

/**
 * Info screen: the app's name and its author. Back returns to the main screen.
 */
public class InfrmActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or the window throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.infrmxml);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), PrimeActivity.class));
		finish();
		// Called after finish, so the zoom-back animation replaces the default close transition.
		overridePendingTransition(R.anim.zoom_enter_back, R.anim.zoom_exit_back);
	}
}
