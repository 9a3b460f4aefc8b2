/*
 * Draws text with an outline by painting it twice in onDraw: first as a stroke of outlineSize
 * pixels in outlineColor with no shadow, then filled in the stored text color with the configured
 * shadow, so the fill sits on top of the stroke. Sizes and colors come from styled attributes in
 * the constructor or from the setters. setTextColor records the fill color, so the stroke pass can
 * overwrite the view's real text color in between.
 */
package com.seltavia.voicerecorder.view;

import app.splash.OutlineAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seltavia.voicerecorder.R;

public class TextViewOutline extends AppCompatTextView {
    public int outlineSize;
    public int outlineColor;
    /**
     * Fill color for the second pass; kept here because each draw first sets the view's text color
     * to the outline color.
     */
    public int textColor;
    public float shadowRadius;
    public float dx;
    public float dy;
    public int shadowColor;

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {
        this.outlineSize = 0;
        this.outlineColor = 0;
        // Defaults: no outline, and the text color the superclass constructor already applied.
        this.textColor = getCurrentTextColor();
        if (attrs != null) {
            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, OutlineAttributes.textViewOutline);
                try {
                    if (typedArray.hasValue(R.styleable.TextViewOutline_outlineStrokeSize)) {
                        // getDimension returns pixels, cut to an int: 1.5dp at density 2 gives 3,
                        // and at density 1.5 gives 2.25, so 2.
                        this.outlineSize = (int) typedArray.getDimension(R.styleable.TextViewOutline_outlineStrokeSize, 0.0F);
                    }
                    if (typedArray.hasValue(R.styleable.TextViewOutline_outlineStrokeColor)) {
                        this.outlineColor = typedArray.getColor(R.styleable.TextViewOutline_outlineStrokeColor, 0);
                    }
                    // The shadow is read as a whole once any of its attributes is present
                    if (typedArray.hasValue(R.styleable.TextViewOutline_outlineShadowRadius)
                            || typedArray.hasValue(R.styleable.TextViewOutline_outlineShadowDx)
                            || typedArray.hasValue(R.styleable.TextViewOutline_outlineShadowDy)
                            || typedArray.hasValue(R.styleable.TextViewOutline_outlineShadowColor)) {
                        // Read as plain floats with getFloat rather than getDimension; any missing
                        // one becomes 0.
                        this.shadowRadius = typedArray.getFloat(R.styleable.TextViewOutline_outlineShadowRadius, 0.0F);
                        this.dx = typedArray.getFloat(R.styleable.TextViewOutline_outlineShadowDx, 0.0F);
                        this.dy = typedArray.getFloat(R.styleable.TextViewOutline_outlineShadowDy, 0.0F);
                        this.shadowColor = typedArray.getColor(R.styleable.TextViewOutline_outlineShadowColor, 0);
                    }
                } catch (Throwable throwable) {
                    try {
                        typedArray.recycle();
                    } catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                    throw throwable;
                }
                typedArray.recycle();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint = this.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) this.outlineSize);
        // super.setTextColor bypasses the override, so textColor keeps the fill color while the
        // outline is drawn.
        super.setTextColor(this.outlineColor);
        // The shadow is cleared for the stroke pass so it is drawn only once, with the fill.
        super.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        super.onDraw(canvas);
        paint = this.getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0F);
        super.setTextColor(this.textColor);
        super.setShadowLayer(this.shadowRadius, this.dx, this.dy, this.shadowColor);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasure) {
        Paint paint = this.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) this.outlineSize);
        super.setTextColor(this.outlineColor);
        super.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        super.onMeasure(widthMeasureSpec, heightMeasure);
    }

    public void setOutlineColor(int outlineColor) {
        // Only stores the value; it shows on the next draw, as nothing here invalidates.
        this.outlineColor = outlineColor;
    }

    public void setOutlineSize(int outlineSize) {
        this.outlineSize = outlineSize;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        this.textColor = color;
    }
}
