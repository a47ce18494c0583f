/*
 * Draws one ring at the centre of the view, over any image it shows, and makes the ring grow and
 * fade in a loop. onLayout sets the base radius from the drawable, or from the configured radius,
 * and calls startWave while auto-start is on. The animator's update listener widens the stroke,
 * enlarges the radius and invalidates. onDraw turns the current stroke width into an alpha, so the
 * ring fades as it widens. stopWave cancels and drops the animator, and it runs on detach and
 * before each new start.
 */
package com.elronix.medical.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.base.util.dp2px
import com.elronix.medical.R

/**
 *@Description 这是一个连续散开的圆圈Loading
 */
@SuppressLint("Recycle")
class WaveView : AppCompatImageView {
    /**最小的初始半径*/
    private var mMinRadius = 0f
    /**
     * Base radius that every animation frame adds to, while mMinRadius holds the value for the
     * current frame.
     */
    private var mOriginMinRadius = 0f
    /**
     * While true, each onLayout calls startWave; stopWave sets it and defaults it to true.
     */
    private var isAutoStart = true
    /**最小中心园的半径大小*/
    private var mFirstCircleRadius = 10f
    /**波纹的颜色*/
    @ColorInt
    private var mWaveColor = resources.getColor(R.color.health_wave)
    /**波纹的Paint*/
    private var mWavePaint = Paint()
    /**波纹的长度值*/
    private val mOriginWaveBorderWidth = dp2px(8f)
    /**波纹最大长度*/
    private val mIncreaseWaveBorderWidth = dp2px(12f)

    /**波纹当前宽度*/
    private var mWaveBorderWidth = mOriginWaveBorderWidth

    /**
     * Null whenever no wave is set up; onDraw and startWave both branch on this.
     */
    private var firstValueAnimator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Styled attributes replace the colour, the starting stroke width and the fallback radius, and
     * each default stays when its attribute is absent.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.health_WaveView)
        mWaveColor = typedArray.getColor(R.styleable.health_WaveView_health_waveColor, mWaveColor)
        mWaveBorderWidth = typedArray.getDimension(R.styleable.health_WaveView_health_waveBorderWidth, mWaveBorderWidth)
        mFirstCircleRadius = typedArray.getDimension(R.styleable.health_WaveView_health_waveRadius, mFirstCircleRadius)
        typedArray.recycle()

        // Must run after the attributes are read so that the paint picks up the resolved colour
        // and width.
        setPaint()
    }

    private fun setPaint() {
        mWavePaint.apply {
            color = mWaveColor
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mWaveBorderWidth
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Half the drawable's width plus a quarter of the base stroke puts the ring just outside
        // the image; for example, a 100px drawable with a 16px base stroke gives 50 + 4 = 54.
        mOriginMinRadius = if (drawable != null) {
            (drawable.intrinsicWidth.toFloat() / 2) + (mOriginWaveBorderWidth / 4)
        } else {
            mFirstCircleRadius
        }
        mMinRadius = mOriginMinRadius
        // onLayout can run many times, and startWave does nothing while an animator is already
        // started.
        if (isAutoStart)
            startWave()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before any animation the circle is painted with alpha 0, so nothing shows.
        if (firstValueAnimator == null) {
            mWavePaint.alpha = 0
            canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), mMinRadius, mWavePaint)
        } else if (firstValueAnimator != null && firstValueAnimator!!.isStarted) {
            // Alpha falls as the stroke widens; with an origin of 8 and an increase of 12, width 8
            // gives 255 - 102 = 153 and width 20 gives 0, and the result is then held between 0
            // and 200.
            var alpha = 255 - (255 * (mWaveBorderWidth / (mOriginWaveBorderWidth + mIncreaseWaveBorderWidth))).toInt()
            alpha = if (alpha > 200) 200 else alpha
            alpha = if (alpha < 0) 0 else alpha
            mWavePaint.alpha = alpha
            mWavePaint.strokeWidth = mWaveBorderWidth
            canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), mMinRadius, mWavePaint)
        }
    }

    /**
     * Duration is in milliseconds; a start only happens once layout has made the radius positive.
     */
    fun startWave(duration: Long = 1400) {
        if (firstValueAnimator == null || !firstValueAnimator!!.isStarted)
            if (mMinRadius > 0f) {
                // Clears any animator that exists but has not started, and resets isAutoStart to
                // true.
                stopWave()
                // Each frame sets width = origin + v and radius = base + v / 1.3; at v = 12 the
                // stroke is 12 wider and the radius is about 9.2 larger.
                firstValueAnimator = ValueAnimator.ofFloat(0f, mIncreaseWaveBorderWidth)
                firstValueAnimator?.duration = duration
                firstValueAnimator?.interpolator = LinearInterpolator()
                firstValueAnimator?.repeatMode = ValueAnimator.RESTART
                firstValueAnimator?.repeatCount = ValueAnimator.INFINITE
                firstValueAnimator?.addUpdateListener {
                    val floatValue = it.animatedValue as Float
                    mWaveBorderWidth = mOriginWaveBorderWidth + floatValue
                    mMinRadius = mOriginMinRadius + floatValue / 1.3f
                    invalidate()
                }
                firstValueAnimator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    // With infinite repeats the end callback only follows a cancel, and it leaves
                    // the stroke width at zero.
                    override fun onAnimationEnd(animator: Animator) {
                        mWaveBorderWidth = 0f
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {
                        mWaveBorderWidth = mOriginWaveBorderWidth
                    }
                })
                firstValueAnimator?.start()
            }
    }


    /**
     * The default argument keeps auto-start on, so a later layout starts the wave again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWave()
    }

    /**
     * Passing false stops onLayout from restarting it; invalidate redraws with a null animator,
     * which paints an invisible circle.
     */
    fun stopWave(isAutoStart: Boolean = true) {
        this.isAutoStart = isAutoStart
        firstValueAnimator?.cancel()
        firstValueAnimator = null
        invalidate()
    }


}
