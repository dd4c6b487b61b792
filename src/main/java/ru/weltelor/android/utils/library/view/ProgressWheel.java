/*
 * Draws a circular progress indicator made of a filled inner circle, a rim ring with thin contour
 * rings on both edges, a bar arc and centered multi-line text. Attributes are read once in the
 * constructor. onSizeChanged then centers a square in the view, builds the bounding rectangles and
 * configures every paint from the current fields. onDraw either draws progress as a sweep from
 * twelve o'clock or, while spinning, draws a fixed-length arc whose start advances each frame, and
 * then schedules the next frame. Most setters only change fields, which reach the paints and
 * rectangles at the next size change.
 */
package ru.weltelor.android.utils.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import ru.weltelor.android.utils.library.StyleableIds;

public class ProgressWheel extends View {

    private int viewHeight = 0;
    private int viewWidth = 0;

    // Sizes (with defaults)
    private int baseRadius = 100;
    private int circleRadius = 80;
    private int barLength = 60;
    private int barWidth = 20;
    private int rimWidth = 20;
    private int textSize = 20;
    private float contourSize = 0;

    // Padding (with defaults)
    private int paddingTop = 5;
    private int paddingBottom = 5;
    private int paddingLeft = 5;
    private int paddingRight = 5;

    // Colors (with defaults)
    private int barColor = 0xAA000000;
    private int contourColor = 0xAA000000;
    private int circleColor = 0x00000000;
    private int rimColor = 0xAADDDDDD;
    private int textColor = 0xFF000000;

    // Paints
    private Paint barPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint rimPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint contourPaint = new Paint();

    // Rectangles
    private RectF outerBounds = new RectF();
    private RectF barBounds = new RectF();
    private RectF outerRimBounds = new RectF();
    private RectF innerRimBounds = new RectF();

    // Animation
    private int spinSpeed = 2;
    // The number of milliseconds to wait inbetween each draw
    private int delayMillis = 0;
    /**
     * Measured in degrees: it is the sweep of a static bar when not spinning, and the arc's start
     * angle when spinning.
     */
    int progress = 0;
    boolean spinning = false;

    // Other
    private String text = "";
    /**
     * The lines of text, drawn one under another; the array stays empty until setText is called,
     * so no text is drawn by default.
     */
    private String[] splitText = {};

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseAttributes(context.obtainStyledAttributes(attrs, StyleableIds.ProgressWheel));
    }

    /**
     * Set the properties of the paints we're using to draw the progress wheel
     */
    private void setupPaints() {
        // This is called only from onSizeChanged, so color and width setters show on screen only
        // after the next size change.
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        contourPaint.setColor(contourColor);
        contourPaint.setAntiAlias(true);
        contourPaint.setStyle(Style.STROKE);
        contourPaint.setStrokeWidth(contourSize);
    }

    /**
     * Read the view attributes, keeping the current values as defaults, and recycle the array
     */
    public final void parseAttributes(TypedArray a) {
        // Every read falls back to the current field value, so an absent attribute keeps the
        // default above; dimensions are truncated to whole pixels.
        barWidth = (int) a.getDimension(StyleableIds.ProgressWheel_pw_barWidth, barWidth);

        rimWidth = (int) a.getDimension(StyleableIds.ProgressWheel_pw_rimWidth, rimWidth);

        // spinSpeed is read as a dimension, so a dp value is scaled by screen density before it is
        // used as degrees per frame.
        spinSpeed = (int) a.getDimension(StyleableIds.ProgressWheel_pw_spinSpeed, spinSpeed);

        delayMillis = a.getInteger(StyleableIds.ProgressWheel_pw_delayMillis, delayMillis);
        // Negative delays are clamped to 0, which asks for a redraw on the next frame.
        if (delayMillis < 0) {
            delayMillis = 0;
        }

        barColor = a.getColor(StyleableIds.ProgressWheel_pw_barColor, barColor);

        barLength = (int) a.getDimension(StyleableIds.ProgressWheel_pw_barLength, barLength);

        textSize = (int) a.getDimension(StyleableIds.ProgressWheel_pw_textSize, textSize);

        textColor = a.getColor(StyleableIds.ProgressWheel_pw_textColor, textColor);

        if (a.hasValue(StyleableIds.ProgressWheel_pw_text)) {
            setText(a.getString(StyleableIds.ProgressWheel_pw_text));
        }

        rimColor = a.getColor(StyleableIds.ProgressWheel_pw_rimColor, rimColor);

        circleColor = a.getColor(StyleableIds.ProgressWheel_pw_circleColor, circleColor);

        contourColor = a.getColor(StyleableIds.ProgressWheel_pw_contourColor, contourColor);

        contourSize = a.getDimension(StyleableIds.ProgressWheel_pw_contourSize, contourSize);

        // The array is recycled here, so callers must not use it after this method returns.
        a.recycle();
    }

    public int getBarColor() {
        return barColor;
    }

    public int getBarLength() {
        return barLength;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    /**
     * Returns the wheel's own field, not View's padding, so onMeasure and onSizeChanged both work
     * with the centered values.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public int getPaddingTop() {
        return paddingTop;
    }

    public int getRimColor() {
        return rimColor;
    }

    public Shader getRimShader() {
        return rimPaint.getShader();
    }

    public int getRimWidth() {
        return rimWidth;
    }

    public int getSpinSpeed() {
        return spinSpeed;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the inner circle
        canvas.drawArc(barBounds, 360, 360, false, circlePaint);
        // Draw the rim
        canvas.drawArc(barBounds, 360, 360, false, rimPaint);
        // The contours are stroked along both edges of the rim ring; a 360 degree sweep starting
        // at 360 is a full circle, the same as starting at 0.
        canvas.drawArc(outerRimBounds, 360, 360, false, contourPaint);
        canvas.drawArc(innerRimBounds, 360, 360, false, contourPaint);

        // An angle of -90 is twelve o'clock, so setProgress(90) draws a quarter arc ending at
        // three o'clock; while spinning, the start rotates by progress and the arc is always
        // barLength degrees long.
        if (spinning) {
            // Draw the spinning bar
            canvas.drawArc(barBounds, progress - 90, barLength, false, barPaint);
        } else {
            // Draw the progress bar
            canvas.drawArc(barBounds, -90, progress, false, barPaint);
        }

        // Draw the text in the center
        float textHeight = textPaint.descent() - textPaint.ascent();
        // This is the offset from the vertical center to a baseline that centers one line; ascent
        // is negative, so textHeight is the full line height.
        float verticalTextOffset = (textHeight / 2) - textPaint.descent();
        // The first baseline moves up by half the extra lines: with 3 lines of height 20, it sits
        // 20 px above the centered baseline, so the middle line lands on the center.
        float lineY = getHeight() / 2 + verticalTextOffset - (splitText.length - 1) * textHeight / 2;
        for (String line : splitText) {
            float horizontalTextOffset = textPaint.measureText(line) / 2;
            canvas.drawText(line, getWidth() / 2 - horizontalTextOffset, lineY, textPaint);
            lineY += textHeight;
        }

        if (spinning) {
            // Progress advances after drawing, so the change appears on the next frame; with
            // spinSpeed 2 it goes 358, 360, then 362, which resets to 0.
            progress += spinSpeed;

            // Start over once a full circle has been passed
            if (progress > 360) {
                progress = 0;
            }

            // Each frame schedules the next one, so the animation runs only while spinning stays
            // true.
            postInvalidateDelayed(delayMillis);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the superclass do the measuring first
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Fit a square into the measured size without the padding
        final int desiredWidth = getMeasuredWidth();
        final int desiredHeight = getMeasuredHeight();
        // For example, a measured 300 x 200 with padding 5 on each side gives an inner 290 x 190,
        // a size of 190 and a final 200 x 200.
        final int viewWidth = desiredWidth - getPaddingLeft() - getPaddingRight();
        final int viewHeight = desiredHeight - getPaddingTop() - getPaddingBottom();
        final int size = viewWidth > viewHeight ? viewHeight : viewWidth;

        setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        this.viewWidth = width;
        this.viewHeight = height;

        final int maxSize = Math.min(this.viewWidth, this.viewHeight);
        final int widthDelta = this.viewWidth - maxSize;
        final int heightDelta = this.viewHeight - maxSize;

        final int oldMaxSize = Math.min(oldWidth, oldHeight);
        // Removes the centering added for the old size and adds the centering for the new one; on
        // the first call the old size is 0, so nothing is removed. For example, 300 x 200 with
        // padding 5 gives left and right 55, top and bottom 5.
        paddingTop = getPaddingTop() - (oldHeight - oldMaxSize) / 2 + heightDelta / 2;
        paddingBottom = getPaddingBottom() - (oldHeight - oldMaxSize) / 2 + heightDelta / 2;
        paddingLeft = getPaddingLeft() - (oldWidth - oldMaxSize) / 2 + widthDelta / 2;
        paddingRight = getPaddingRight() - (oldWidth - oldMaxSize) / 2 + widthDelta / 2;

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        outerBounds = new RectF(paddingLeft, paddingTop, viewWidth - paddingRight, viewHeight - paddingBottom);
        // The bar rectangle is the outer bounds inset by barWidth on every side, and the circle
        // and rim are drawn in this same rectangle.
        barBounds = new RectF(paddingLeft + barWidth, paddingTop + barWidth, viewWidth - paddingRight - barWidth, viewHeight - paddingBottom - barWidth);
        // The contours sit half a rim width plus half a contour stroke inside and outside the bar
        // rectangle; rimWidth 20 and contourSize 2 put them 11 px in and 11 px out.
        innerRimBounds = new RectF(barBounds.left + rimWidth / 2.0f + contourSize / 2.0f, barBounds.top + rimWidth / 2.0f + contourSize / 2.0f, barBounds.right - rimWidth / 2.0f - contourSize / 2.0f, barBounds.bottom
                - rimWidth / 2.0f - contourSize / 2.0f);
        outerRimBounds = new RectF(barBounds.left - rimWidth / 2.0f - contourSize / 2.0f, barBounds.top - rimWidth / 2.0f - contourSize / 2.0f, barBounds.right + rimWidth / 2.0f + contourSize / 2.0f, barBounds.bottom + rimWidth
                / 2.0f + contourSize / 2.0f);

        baseRadius = (viewWidth - paddingRight - barWidth) / 2;
        circleRadius = baseRadius - barWidth + 1;

        // Paints are refreshed from the current fields here, and this is the only place that does
        // so.
        setupPaints();

        invalidate();
    }

    public void setBarColor(int barColor) {
        // The color is only stored; the bar paint picks it up at the next onSizeChanged.
        this.barColor = barColor;
    }

    public void setBarLength(int barLength) {
        this.barLength = barLength;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    /**
     * Set the number of milliseconds to wait each spin interation
     */
    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setProgress(int progress) {
        this.spinning = false;
        // Stops spinning, so the next draw shows a static sweep; postInvalidate can be called from
        // a non-UI thread.
        this.progress = progress;
        postInvalidate();
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
    }

    public void setRimShader(Shader shader) {
        this.rimPaint.setShader(shader);
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
    }

    /**
     * Sets the number of degrees the progress dial spins between each update
     */
    public void setSpinSpeed(int spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    public void setText(String text) {
        this.text = text;
        // text must not be null, because split is called on it; String.split drops trailing empty
        // lines.
        this.splitText = this.text.split("\n");
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
