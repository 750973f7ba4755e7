package com.rendavik.perfectrealpiano.Others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view whose touch handling can be locked through mScrollable.
 */
public class ScrollLockedView extends HorizontalScrollView {
	private boolean mScrollable = true; // Default to allow scrolling

	public ScrollLockedView(final Context context) {
		super(context);
	}

	public ScrollLockedView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollLockedView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Clears mScrollable; nothing in this class sets it back to true.
	 */
	public void setScrollingDisabled() {
		mScrollable = false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		switch (ev.getAction()) {
		// When ACTION_DOWN is refused, the view receives no further events of that gesture, so it
		// does not scroll.
		case MotionEvent.ACTION_DOWN:
			// if we can scroll pass the event to the superclass
			return (mScrollable && super.onTouchEvent(ev));
		default:
			return super.onTouchEvent(ev);
		}
	}

	// Return false: we do not want this event. It is important that we process
	// the
	// actions in the {@link onTouchEvent} as we make the decision to
	// allow scrolling or not whether mScrollable is true or false
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		return false;
	}
}
