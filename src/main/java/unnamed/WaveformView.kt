/*
 * Draws the latest amplitudes as vertical rounded bars, from the right edge leftward. amplitudes
 * can be replaced from outside without redrawing, so callers must invalidate after setting it;
 * reset does this itself. onDraw copies the list, works out how many bars fit in the width, and
 * scales each bar to the view's half-height.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The record screen's waveform: one rounded bar per sampled amplitude (0..32767, as
 * `MediaRecorder.getMaxAmplitude` gives), newest at the right, older bars scrolling out left.
 */
class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** The amplitudes drawn; the record screen hands in the recorder's list. */
    var amplitudes: List<Int> = emptyList()

    private val density = resources.displayMetrics.density
    private val barWidth = 3f * density
    private val gap = 2f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The stroke width equals the bar width and the caps are round, so each line extends half
        // a bar width past both of its ends.
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
        color = 0xFF6750A4.toInt()
    }

    /** Drops what was drawn. */
    fun reset() {
        amplitudes = emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The list is copied under its own lock, and the bars are drawn from that copy.
        val values = synchronized(amplitudes) { amplitudes.toList() }
        if (values.isEmpty() || width == 0) return
        val step = barWidth + gap
        // The extra bar fills a partial slot at the left edge. For example, width 300 px at
        // density 2 gives a 10 px step and at most 31 bars.
        val count = minOf(values.size, (width / step).toInt() + 1)
        val centerY = height / 2f
        // Subtracting barWidth keeps the round caps, each half a bar width long, inside the view.
        val maxHalf = height / 2f - barWidth
        for (i in 0 until count) {
            val amplitude = values[values.size - 1 - i].coerceIn(0, MAX_AMPLITUDE)
            // Silence still draws a dot half a bar width tall on each side of the centre, and full
            // scale 32767 reaches maxHalf.
            val half = maxOf(barWidth / 2f, maxHalf * amplitude / MAX_AMPLITUDE)
            // i = 0 is the newest value, centred half a bar width in from the right edge.
            val x = width - barWidth / 2f - i * step
            canvas.drawLine(x, centerY - half, x, centerY + half, paint)
        }
    }

    companion object {
        const val MAX_AMPLITUDE = 32767
    }
}
