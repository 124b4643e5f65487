// Stand-in for the wheel widget library's scroll listener, which no registry serves.
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
