/*
 * Draws a rounded track and, over it, a bar whose length is currentStep out of maxStep of the
 * view's width; both setters redraw at once.
 */
package com.elronix.medical.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 阶段进度条：已进行的步数占总步数的比例
 */
class CureProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var maxStep = 1
    private var currentStep = 0
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E5E5E5") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#48B5A9") }

    fun setMaxStep(maxStep: Int) {
        // Zero or negative maxima become 1, which keeps the division in onDraw from dividing by
        // zero.
        this.maxStep = if (maxStep > 0) maxStep else 1
        invalidate()
    }

    fun setCurrentStep(currentStep: Int) {
        // Clamping uses the maximum at call time, so set maxStep before currentStep.
        this.currentStep = currentStep.coerceIn(0, maxStep)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, bgPaint)
        // Width 300 with step 2 of 5 gives a bar 120 wide; at step 0 the bar is skipped entirely.
        val right = width * currentStep.toFloat() / maxStep
        if (right > 0f) {
            canvas.drawRoundRect(0f, 0f, right, height.toFloat(), radius, radius, progressPaint)
        }
    }
}
