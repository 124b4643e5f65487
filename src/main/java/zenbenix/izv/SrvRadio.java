package zenbenix.izv;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.popularradiostations.zenbenix.R;

import java.io.IOException;

/**
 * Plays one station's stream and shows an ongoing notification that names it while it plays.
 * Clients that bind get the service itself through RadioBinder.
 */
public class SrvRadio extends Service implements MediaPlayer.OnPreparedListener {

	private static final String CHANNEL = "radio";

	private final IBinder binder = new RadioBinder();
	MediaPlayer player;
	private DStanStav station;

	public class RadioBinder extends Binder {
		public SrvRadio getService() {
			return SrvRadio.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Id of this service's notification, so that both players' notifications can stand. */
	int notificationId() {
		return 1;
	}

	/** The player screen that the notification opens. */
	Class<?> playerScreen() {
		return StrplActivity.class;
	}

	/** Replaces whatever plays with the station's stream, started once it is prepared. */
	public void play(DStanStav st) {
		stop();
		station = st;
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		try {
			player.setDataSource(st.getSUrl());
			player.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		PendingIntent open = PendingIntent.getActivity(this, notificationId(), new Intent(this, playerScreen()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this, CHANNEL)
				.setSmallIcon(android.R.drawable.ic_media_play)
				.setContentTitle(st.getSName())
				.setContentIntent(open)
				.setOngoing(true)
				.build();
		nm.notify(notificationId(), notification);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	public DStanStav getStation() {
		return station;
	}

	public void exitNotification() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId());
	}

	/** Stops and releases the player; release also stops a stream that is still preparing. */
	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public void clearServiceData() {
		station = null;
	}
}
