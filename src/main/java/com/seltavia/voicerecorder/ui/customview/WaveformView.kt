/*
 * Draws amplitudes as vertical bars with round caps, 6 dp apart, each centred on the middle line.
 * Bars run from the right edge leftward, and only as many as fit the width are drawn. Callers fill
 * amplitudes and call invalidate themselves; setWaveColor repaints at once.
 */
package com.seltavia.voicerecorder.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The level bars of the record screen: one bar per amplitude, the newest (first) at the right.
 */
class WaveformView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Exposed as the live list, not a copy, so callers mutate it in place; index 0 is drawn
     * rightmost.
     */
    val amplitudes: MutableList<Int> = ArrayList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    fun setWaveColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, at density 2 the step is 12 px and the stroke 6 px. A 600 px wide view then
        // fits 50 bars, the first at x = 594.
        val step = 6 * resources.displayMetrics.density
        paint.strokeWidth = step / 2
        val middle = height / 2f
        // A full-scale amplitude (32767, halved by the caller) fills the height.
        for (i in 0 until minOf(amplitudes.size, (width / step).toInt())) {
            // The floor of 1 keeps zero or tiny levels visible as a short stub. For example, 8191
            // reaches half of middle.
            val half = maxOf(1f, amplitudes[i] / 16383f * middle)
            val x = width - step / 2 - i * step
            canvas.drawLine(x, middle - half, x, middle + half, paint)
        }
    }
}
