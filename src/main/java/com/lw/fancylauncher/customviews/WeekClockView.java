/*
 * Builds the dial in layers on the first onDraw with a non-zero size: a dark tinted ring band, a
 * thin outer rim, two radial lines closing the ring's ends, day-boundary ticks, an extra tint over
 * today's segment, white day labels and the month text. All geometry derives from the view centre,
 * unitX = width/30, and the padding used as the ring's inner radius; later draws only blit the
 * cached bitmap.
 */
package com.lw.fancylauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.LauncherHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Week dial: a 270-degree ring split into seven day segments with today's segment highlighted, and
 * the month name in the open quarter. Everything is rendered once into a cached bitmap, so the
 * weekday and month shown are those at the first draw, or at the first one after a size change.
 */
public class WeekClockView extends RelativeLayout {
	Context context;
	Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap cacheBitmap = null;
	Canvas cacheCanvas = null;
	Paint strokePaint;
	RectF arcBounds;
	/**
	 * The only constructor overwrites this with iconColorHex, which must be six hex digits for
	 * Color.parseColor.
	 */
	String colorHex = "00FF00";
	/**
	 * Inner radius of the ring band in pixels, from the constructor's padding argument.
	 */
	int ringMargin;
	Path textPath;

	public WeekClockView(Context context, String iconColorHex, int padding) {
		super(context);
		this.context = context;
		this.ringMargin = padding;
		this.colorHex = iconColorHex;
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPath = new Path();
		arcBounds = new RectF();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (cacheBitmap != null) {
			cacheBitmap.recycle();
			cacheBitmap = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();
		int unitX = viewWidth / 30;
		if (viewWidth != 0 && viewHeight != 0) {
			if (cacheBitmap == null) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
				cacheCanvas = new Canvas(cacheBitmap);
				cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
				strokePaint.setStyle(Paint.Style.STROKE);
				int centerX = viewWidth / 2;
				int centerY = viewHeight / 2;
				// backRingDiameter is used as a radius: the ring's outer edge, half a unit inside
				// the half-width. Example at 300x300 with padding 30: unitX 10, centre 150, radius
				// 145, range 115.
				int backRingDiameter = centerX - unitX / 2;
				int range = backRingDiameter - ringMargin;
				strokePaint.setStrokeWidth(range);
				// A stroke is centred on its arc, so radius ringMargin + range/2 with width range
				// covers ringMargin to backRingDiameter: 87 ± 57.5 gives about 30 to 145 in the
				// example.
				int arcDiameter = ringMargin + range / 2;
				arcBounds.set(centerX - arcDiameter, centerY - arcDiameter,
						centerX + arcDiameter, centerY + arcDiameter);
				// Opaque black under the 30%-alpha colour gives a dark tinted band whatever lies
				// behind the view.
				strokePaint.setColor(Color.BLACK);
				// Angles are degrees clockwise from 3 o'clock, so 0 to 270 leaves the top-right
				// quarter open.
				cacheCanvas.drawArc(arcBounds, 0, 270, false, strokePaint);
				strokePaint.setColor(Color.parseColor("#4D" + colorHex));
				cacheCanvas.drawArc(arcBounds, 0, 270, false, strokePaint);
				strokePaint.setStrokeWidth(unitX / 5);
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				arcBounds.set(centerX - backRingDiameter, centerY
						- backRingDiameter, centerX + backRingDiameter, centerY
						+ backRingDiameter);
				cacheCanvas.drawArc(arcBounds, 0, 270, false, strokePaint);
				strokePaint.setStrokeWidth(unitX / 5);
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				// The two radial lines close the ring's ends at 0 and 270 degrees, from the inner
				// radius to unitX/7 past the rim.
				cacheCanvas.drawLine(centerX + (ringMargin),
						centerY, centerX + backRingDiameter + (unitX / 7),
						centerY, strokePaint);
				cacheCanvas.drawLine(centerX, centerY
						- (ringMargin), centerX, centerY
						- backRingDiameter - (unitX / 7), strokePaint);
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				strokePaint.setStrokeWidth(range * 3 / 4);
				// The tick band is three quarters of the ring's width, against the rim: width 86,
				// radius 145 - 43 = 102, spanning 59 to 145 in the example, with integer division
				// truncating range*3/4.
				float d = backRingDiameter - range * 3 / 4 / 2;
				arcBounds.set(centerX - d, centerY - d, centerX + d, centerY
						+ d);
				// Six 1-degree ticks at multiples of 38.57 degrees (270/7) mark the boundaries
				// between the seven day segments.
				for (int i = 1; i <= 6; i++)
					cacheCanvas.drawArc(arcBounds, i * 38.57f, 1.0f, false,
							strokePaint);
				strokePaint.setColor(Color.parseColor("#4D" + colorHex));
				arcBounds.set(centerX - d, centerY - d, centerX + d, centerY
						+ d);
				// Locale.ENGLISH keeps the weekday name matching the English case labels on any
				// device locale.
				String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
				// Each case sweeps 38.57 degrees counter-clockwise from -90 (the top) less 38.57
				// per day after Sunday, so Sunday sits just left of the top and Saturday ends at
				// 0; Wednesday starts at -90 - 3 x 38.57 = -205.71.
				switch (dayOfTheWeek) {
				case "Sunday":
					cacheCanvas.drawArc(arcBounds, -90, -38.57f, false,
							strokePaint);
					break;
				case "Monday":
					cacheCanvas.drawArc(arcBounds, -128.57f, -38.57f,
							false, strokePaint);
					break;
				case "Tuesday":
					cacheCanvas.drawArc(arcBounds, -167.14f, -38.57f,
							false, strokePaint);
					break;
				case "Wednesday":
					cacheCanvas.drawArc(arcBounds, -205.71f, -38.57f,
							false, strokePaint);
					break;
				case "Thursday":
					cacheCanvas.drawArc(arcBounds, -244.28f, -38.57f,
							false, strokePaint);
					break;
				case "Friday":
					cacheCanvas.drawArc(arcBounds, -282.85f, -38.57f,
							false, strokePaint);
					break;
				case "Saturday":
					cacheCanvas.drawArc(arcBounds, -321.42f, -38.57f,
							false, strokePaint);
					break;
				// Reached only if the name matches none of the seven; it then highlights Sunday's
				// segment.
				default:
					cacheCanvas.drawArc(arcBounds, -90, -38.57f, false,
							strokePaint);
					break;
				}
				strokePaint.setStrokeWidth(unitX / 8);
				Typeface tf = Typeface.createFromAsset(context.getAssets(),
						"fonts/digital-7.ttf");
				strokePaint.setTypeface(tf);
				strokePaint.setTextSize(viewWidth / 14);
				strokePaint.setTextAlign(Paint.Align.CENTER);
				strokePaint.setStyle(Paint.Style.FILL);
				strokePaint.setColor(Color.WHITE);
				// Each day label spans one seventh (38.57 degrees) of the ring,
				// running counter-clockwise from the top.
				int startPointX;
				// Each label sits on the straight chord between two neighbouring segment
				// boundaries on the rim, centred on it by Align.CENTER with its baseline on the
				// chord.
				double circleDiameter = backRingDiameter;
				double startPointAngle = -Math.PI / 2;
				// These angles are radians stepping by -3π/14 (the same 38.57 degrees); with y
				// growing downward, -π/2 is the top and smaller angles move counter-clockwise on
				// screen.
				double endPointAngle = -2.2439698192891093;
				startPointX = (int) (centerX + circleDiameter * Math.cos(startPointAngle));
				int startPointY = (int) (centerY + circleDiameter * Math.sin(startPointAngle));
				int endPointX = (int) (centerX + circleDiameter * Math.cos(endPointAngle));
				int endPointY = (int) (centerY + circleDiameter * Math.sin(endPointAngle));
				textPath.reset();
				textPath.moveTo(startPointX, startPointY);
				textPath.lineTo(endPointX, endPointY);
				cacheCanvas.drawTextOnPath("Sun", textPath, 0, 0, strokePaint);
				startPointAngle = endPointAngle;
				endPointAngle = -2.917143311783322;
				startPointX = (int) (centerX + circleDiameter * Math.cos(startPointAngle));
				startPointY = (int) (centerY + circleDiameter * Math.sin(startPointAngle));
				endPointX = (int) (centerX + circleDiameter * Math.cos(endPointAngle));
				endPointY = (int) (centerY + circleDiameter * Math.sin(endPointAngle));
				textPath.reset();
				textPath.moveTo(startPointX, startPointY);
				textPath.lineTo(endPointX, endPointY);
				cacheCanvas.drawTextOnPath("Mon", textPath, 0, 0, strokePaint);
				startPointAngle = endPointAngle;
				endPointAngle = -3.5903168042775353;
				startPointX = (int) (centerX + circleDiameter * Math.cos(startPointAngle));
				startPointY = (int) (centerY + circleDiameter * Math.sin(startPointAngle));
				endPointX = (int) (centerX + circleDiameter * Math.cos(endPointAngle));
				endPointY = (int) (centerY + circleDiameter * Math.sin(endPointAngle));
				textPath.reset();
				textPath.moveTo(startPointX, startPointY);
				textPath.lineTo(endPointX, endPointY);
				cacheCanvas.drawTextOnPath("Tue", textPath, 0, 0, strokePaint);
				startPointAngle = endPointAngle;
				endPointAngle = -4.2634902967717485;
				startPointX = (int) (centerX + circleDiameter * Math.cos(startPointAngle));
				startPointY = (int) (centerY + circleDiameter * Math.sin(startPointAngle));
				endPointX = (int) (centerX + circleDiameter * Math.cos(endPointAngle));
				endPointY = (int) (centerY + circleDiameter * Math.sin(endPointAngle));
				textPath.reset();
				textPath.moveTo(startPointX, startPointY);
				textPath.lineTo(endPointX, endPointY);
				cacheCanvas.drawTextOnPath("Wed", textPath, 0, 0, strokePaint);
				startPointAngle = endPointAngle;
				endPointAngle = -4.936663789265961;
				startPointX = (int) (centerX + circleDiameter * Math.cos(startPointAngle));
				startPointY = (int) (centerY + circleDiameter * Math.sin(startPointAngle));
				endPointX = (int) (centerX + circleDiameter * Math.cos(endPointAngle));
				endPointY = (int) (centerY + circleDiameter * Math.sin(endPointAngle));
				textPath.reset();
				textPath.moveTo(startPointX, startPointY);
				textPath.lineTo(endPointX, endPointY);
				cacheCanvas.drawTextOnPath("Thu", textPath, 0, 0, strokePaint);
				startPointAngle = endPointAngle;
				endPointAngle = -5.609837281760174;
				startPointX = (int) (centerX + circleDiameter * Math.cos(startPointAngle));
				startPointY = (int) (centerY + circleDiameter * Math.sin(startPointAngle));
				endPointX = (int) (centerX + circleDiameter * Math.cos(endPointAngle));
				endPointY = (int) (centerY + circleDiameter * Math.sin(endPointAngle));
				textPath.reset();
				textPath.moveTo(startPointX, startPointY);
				textPath.lineTo(endPointX, endPointY);
				cacheCanvas.drawTextOnPath("Fri", textPath, 0, 0, strokePaint);
				startPointAngle = endPointAngle;
				// Seven steps of -3π/14 from -π/2 end at -π/2 - 3π/2 = -2π, the ring's right end,
				// the same point as angle 0.
				endPointAngle = -Math.PI * 2;
				startPointX = (int) (centerX + circleDiameter * Math.cos(startPointAngle));
				startPointY = (int) (centerY + circleDiameter * Math.sin(startPointAngle));
				endPointX = (int) (centerX + circleDiameter * Math.cos(endPointAngle));
				endPointY = (int) (centerY + circleDiameter * Math.sin(endPointAngle));
				textPath.reset();
				textPath.moveTo(startPointX, startPointY);
				textPath.lineTo(endPointX, endPointY);
				cacheCanvas.drawTextOnPath("Sat", textPath, 0, 0, strokePaint);
				strokePaint.setStrokeWidth(unitX / 4);
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setTextAlign(Paint.Align.CENTER);
				strokePaint.setTextSize(viewWidth / 11);
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				// The month arc lies on the tick band's inner edge: 145 - 86 = 59 in the example.
				d = backRingDiameter - range * 3 / 4;
				arcBounds.set(centerX - d, centerY - d, centerX + d, centerY
						+ d);
				textPath.reset();
				// Sweeps 90 degrees clockwise from the top to the right end, the quarter the ring
				// leaves open, so the month text reads in that direction.
				textPath.addArc(arcBounds, -90, 90);

				strokePaint.setStyle(Paint.Style.FILL);
				// The vertical offset -unitX/6 (-1 at unitX 10 by integer division) shifts the
				// text off the path, away from the centre on this arc.
				cacheCanvas.drawTextOnPath(LauncherHelper.getMonthName(),
						textPath, 0, -unitX / 6, strokePaint);
				canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
			} else {
				canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
			}
		}
	}
}
