package zenbenix.izv;

/**
 * The favorites' player service: SrvRadio's work, with its own notification that opens the
 * favorites' player screen.
 */
public class SrvFvtRadio extends SrvRadio {

	@Override
	int notificationId() {
		return 2;
	}

	@Override
	Class<?> playerScreen() {
		return StrplFvtActivity.class;
	}
}
