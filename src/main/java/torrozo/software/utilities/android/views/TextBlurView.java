/*
 * A custom view that draws one line of green text and animates a blur over it on a background
 * thread. startBlur records the duration and the start and end radii, then starts run. Every 10
 * ms, run eases the radius from start to end by the fraction of time elapsed. It builds a new
 * BlurMaskFilter only when the rounded radius changes and requests a redraw through
 * postInvalidate. onDraw applies whichever filter is current. pause and stop interrupt the thread,
 * and resume starts a fresh one.
 */
package torrozo.software.utilities.android.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import torrozo.software.utilities.animation.easing.Easing;

public class TextBlurView extends View implements Runnable
{
	private Thread thread;
	private double radius = 0;
	private String text;
	private float textSize;
	/**
	 * lastRadius holds the rounded radius last turned into a filter, so a new filter is built only
	 * when the whole-pixel value changes.
	 */
	private int duration, lastRadius = 0, startRadius, endRadius;
	private double progress;
	/**
	 * Written by the animation thread and read by onDraw on the UI thread; volatile makes each new
	 * filter visible to the drawing side.
	 */
	private volatile BlurMaskFilter maskFilter;
	private Paint paint;
	private long startTime = 0;
	Rect textBounds = new Rect();
	/**
	 * Time of the last pause, which resume uses to push startTime forward.
	 */
	private long pausedAt;

	public TextBlurView(Context c, AttributeSet attrs)
	{
		super(c, attrs);

		String txtSz = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");

		// The android:textSize attribute must be present as a number with an optional sp suffix;
		// for example "24sp" becomes 24, which is scaled to pixels below.
		textSize = Float.parseFloat(txtSz.replace("sp", ""));

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.GREEN);

		paint.setStrokeWidth(5);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
	}

	public void resume()
	{
		if (thread == null)
		{
			thread = new Thread(this);
			// shift the start so the time spent paused is skipped
			startTime += System.currentTimeMillis() - pausedAt;
			thread.start();
		}
	}

	public void startBlur(int duration, int start, int end)
	{
		this.duration = duration;
		this.startRadius = start;
		this.endRadius = end;
		// A radius of zero is sharp text, which takes no filter: the platform refuses a zero blur.
		maskFilter = start == 0 ? null : new BlurMaskFilter(start, BlurMaskFilter.Blur.NORMAL);
		radius = start;
		lastRadius = start;

		// Any running animation is interrupted first, so two threads never write the filter at
		// once.
		if (thread != null)
			thread.interrupt();
		thread = new Thread(this);
		startTime = System.currentTimeMillis();
		thread.start();

	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void pause()
	{
		if (thread != null)
		{
			pausedAt = System.currentTimeMillis();
			thread.interrupt();
			thread = null;
		}
	}

	public void stop()
	{
		if (thread != null)
		{
			thread.interrupt();
			thread = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		paint.setMaskFilter(maskFilter);

		// text must be set through setText before the first draw, because its length is read here.
		paint.getTextBounds(text, 0, text.length(), textBounds);

		// Draw the label text
		canvas.drawText(text, (canvas.getWidth() / 2) - (textBounds.width() / 2), textBounds.height(), paint);
	}

	@Override
	public void run()
	{
		while (!Thread.interrupted())
			try
			{

				// Fraction of the duration elapsed; for example, 500 ms into a 1000 ms blur gives
				// 0.5.
				progress = ((double) (System.currentTimeMillis() - startTime)) / duration;

				radius = Easing.ease(progress, startRadius, endRadius);

				int roundedRadius = (int) Math.round(radius);

				if (roundedRadius != lastRadius)
				{
					lastRadius = roundedRadius;

					// a radius of zero means the text is sharp again, so the animation ends
					if (lastRadius == 0)
					{
						maskFilter = null;
						postInvalidate();
						break;
					}
					else
						maskFilter = new BlurMaskFilter(lastRadius, BlurMaskFilter.Blur.NORMAL);
					postInvalidate();

				}
				// An interrupt that arrives while sleeping raises InterruptedException, which also
				// ends the loop.
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				break;
			}
	}
}
