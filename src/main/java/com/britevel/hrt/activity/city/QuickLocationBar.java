package com.britevel.hrt.activity.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母快速定位条：A–Z 和 #，按下或滑过某个字母时把它交给 LetterSelectListener（城市列表跳到该字母的第一行）。
 */
public class QuickLocationBar extends View {

	/** The letters of the bar, top to bottom; "#" collects the names without a letter. */
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private LetterSelectListener listener;
	/** Index of the letter under the finger, -1 while not touched. */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public QuickLocationBar(Context context) {
		this(context, null);
	}

	public QuickLocationBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuickLocationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setOnLetterSelectListener(LetterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (height == 0) {
			return;
		}
		float cell = height / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#ff6600") : Color.parseColor("#666666"));
			float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(LETTERS[i], width / 2f, y, paint);
		}
	}

	/**
	 * The letter at a y position inside the bar, clamped to the first and last letter.
	 */
	public String letterAt(float y) {
		int height = getHeight();
		int index = height == 0 ? 0 : (int) (y / height * LETTERS.length);
		if (index < 0) {
			index = 0;
		} else if (index >= LETTERS.length) {
			index = LETTERS.length - 1;
		}
		return LETTERS[index];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			String letter = letterAt(event.getY());
			int index = letter.equals("#") ? LETTERS.length - 1 : letter.charAt(0) - 'A';
			// only a change of letter is reported, so sliding within one letter does not repeat it
			if (index != choose) {
				choose = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(letter);
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
