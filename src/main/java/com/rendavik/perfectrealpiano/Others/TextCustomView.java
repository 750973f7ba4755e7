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

	/**
	 * An invisible label is not drawn, so onDraw cannot show it again; a label that grows to 18
	 * pixels or more while subtitles are on is shown here.
	 */
	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w >= 18 && ActivitySetting.bOptionsSubtitles) {
			this.setVisibility(VISIBLE);
		}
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
