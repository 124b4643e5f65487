// Stand-in for the wheel widget library's array adapter, which no registry serves: it holds the
// items that a WheelView shows.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

	final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public String[] getLabels() {
		String[] labels = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			labels[i] = String.valueOf(items[i]);
		}
		return labels;
	}
}
