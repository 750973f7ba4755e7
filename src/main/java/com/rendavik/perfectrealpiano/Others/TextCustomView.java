package com.rendavik.perfectrealpiano.Others;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rendavik.perfectrealpiano.Activity.ActivitySetting;

/**
 * TextView whose visibility follows ActivitySetting.bOptionsSubtitles and its own width on each
 * draw.
 */
public class TextCustomView extends TextView {

	public TextCustomView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

	}

	public TextCustomView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

	}

	public TextCustomView(final Context context) {
		super(context);

	}

	@SuppressLint("WrongConstant")
	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		final int width = this.getWidth();
		// While subtitles are on, labels narrower than 18 pixels are hidden. When subtitles are
		// off, visibility is left unchanged.
		if (width < 18 && ActivitySetting.bOptionsSubtitles) {
			this.setVisibility(INVISIBLE);
		} else if (ActivitySetting.bOptionsSubtitles) {
			this.setVisibility(VISIBLE);
		} else if (!ActivitySetting.bOptionsSubtitles) {
			return;
		}

	}

}
