/*
 * Wraps a single WheelView inflated from the picker layout and exposes its selection and adapter.
 * initViews finds the wheel and attaches a PickerScrollListener built with this view.
 * setSelectedIndex, getSelectedIndex and setAdapter delegate to the wheel, so they need initViews
 * to have run first; wheelView is null until then.
 */
package com.zennovio.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.zennovio.base.BasePicker;
import com.zennovio.scroll.ScrollListener;
import com.zennovio.wheel.WheelView;
import com.zennovio.wheel.adapter.WheelAdapter;
import com.obrelor.router.app.R;

public class PickerView extends BasePicker {
	OnWheelSelectedListener scrollListener;
	WheelView wheelView;

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ScrollListener createScrollListener() {
		return new PickerScrollListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.time_picker_layout;
	}

	@Override
	protected void initViews() {
		wheelView = (WheelView) findViewById(R.id.wheel_view);
		ScrollListener listener = createScrollListener();
		wheelView.setScrollListener(listener);
	}

	public void setSelectedIndex(int index) {
		wheelView.setCurrentItem(index);
	}

	public int getSelectedIndex() {
		return wheelView.getCurrentItemIndex();
	}

	public void setAdapter(WheelAdapter adapter) {
		wheelView.setAdapter(adapter);
	}

	/**
	 * Only stores the callback, replacing any earlier one; null is stored as well.
	 */
	public void setOnWheelSelectedListener(OnWheelSelectedListener callback) {
		this.scrollListener = callback;
	}

	/** Told the index the wheel came to rest on. */
	public interface OnWheelSelectedListener {
		void onSelected(int selectedIndex);
	}
}
