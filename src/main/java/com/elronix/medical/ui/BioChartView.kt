/*
 * Draws a live two-channel chart on an image view: six horizontal grid lines, one vertical line
 * per second, an optional filled trigger bar, and two smoothed curves (red for the pelvic list,
 * blue for the abdominal list). Callers set seconds, maxPoints and the point lists, and each of
 * those setters invalidates the view. onDraw maps a point's x, read as a sample index, to pixels
 * through stepWidth, and its y, in the fixed 0..100 range, to pixels from the bottom through
 * stepHeight. The trigger setters and updateTriggerImage do not invalidate, so trigger changes
 * appear only at the next redraw.
 */
package com.elronix.medical.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.base.util.LogUtil
import com.elronix.medical.bean.BioChartPoint

class BioChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val mHorizontalLinePaint = Paint().apply {
        color = 0xFFCBCBCB.toInt()
    }

    private val mVerticalLinePaint = Paint().apply {
        color = 0xFFCBCBCB.toInt()
    }

    private val mPelvicPaint = Paint().apply {
        color = 0xFFC9151D.toInt()
    }

    private val mAbdominalPaint = Paint().apply {
        color = 0xFF3881C3.toInt()
    }

    //触发信号
    private val mTriggerPaint = Paint().apply {
        color = 0xFFE8E456.toInt()
    }

    /**
     * Curve paints stroke with round caps and joins at 4px and grid lines are 2px; the trigger
     * paint keeps the default fill style, so its bar is drawn solid.
     */
    init {
        mPelvicPaint.strokeCap = Paint.Cap.ROUND
        mPelvicPaint.strokeJoin = Paint.Join.ROUND
        mPelvicPaint.style = Paint.Style.STROKE

        mAbdominalPaint.strokeCap = Paint.Cap.ROUND
        mAbdominalPaint.strokeJoin = Paint.Join.ROUND
        mAbdominalPaint.style = Paint.Style.STROKE

        mHorizontalLinePaint.setStrokeWidth(2f)
        mVerticalLinePaint.setStrokeWidth(2f)

        mPelvicPaint.setStrokeWidth(4f)
        mAbdominalPaint.setStrokeWidth(4f)
    }

    /**
     * The setters store the caller's list itself, not a copy, so later changes by the caller show
     * on the next draw, and removePreviousData empties the caller's list too.
     */
    private var pelvicPointsArray = arrayListOf<BioChartPoint>()
    private var abdominalPointsArray = arrayListOf<BioChartPoint>()

    private var stepHeight = 0f
    private var stepWidth = 0f
    private var minY = 0f
    /**
     * The y range is fixed at 0..100; values outside it are clamped to 2px inside the view edges,
     * not scaled.
     */
    private var maxY = 100f
    private var seconds: Int = 0
    /**
     * Number of x slots across the width; the point with x = maxPoints - 1 lands on the right
     * edge.
     */
    private var maxPoints = 0

    private var isShowTrigger=false

    /**
     * Trigger size and position are in data units: height in y units, x and width in sample
     * indexes.
     */
    private var triggerWidth=0
    private var triggerHeight=0
    private var triggerX=0

    fun getSeconds() = seconds

    fun getMaxPoints() = maxPoints

    fun isShowTrigger()=isShowTrigger

    fun getPelvicPointsArray() = pelvicPointsArray

    fun getAbdominalPointsArray() = abdominalPointsArray

    fun getTriggerHeight()=triggerHeight

    fun getTriggerWidth()=triggerWidth

    fun getTriggerX()=triggerX

    fun setSeconds(secondsValue: Int) {
        seconds = secondsValue
        invalidate()
    }

    fun setMaxPoints(int: Int) {
        maxPoints = int
        invalidate()
    }

    fun setShowTrigger(isShow:Boolean){
        isShowTrigger=isShow
        invalidate()
    }

    fun setPelvicPointsArray(array: ArrayList<BioChartPoint>) {
        pelvicPointsArray = array
        invalidate()
    }

    fun setAbdominalPointsArray(array: ArrayList<BioChartPoint>) {
        abdominalPointsArray = array
        invalidate()
    }

    fun setTriggerHeight(height: Int) {
        triggerHeight = height
    }

    fun setTriggerWidth(width: Int) {
        triggerWidth = width
    }

    fun setTriggerX(x: Int) {
        triggerX = x
    }

    private val lock = Object()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = this.width.toFloat()
        val height = this.height.toFloat()
        //绘制横线
        for (i in 0..5) {
            // With height 500 the six lines fall at y = 0, 100, 200, 300, 400 and 500.
            val y = (height / 5) * i
            if (i == 0) {
                //第一条横线往下偏移一个像素  防止绘制在视图外面
                canvas.drawLine(0f, y, width, y + 1, mHorizontalLinePaint)
            } else if (i == 5) {
                //最后一条横线往上偏移  防止绘制在视图外面
                canvas.drawLine(0f, y - 2, width, y - 1, mHorizontalLinePaint)
            } else {
                canvas.drawLine(0f, y, width, y, mHorizontalLinePaint)
            }
        }
        // Without seconds and maxPoints only the grid is drawn; this also keeps the divisions
        // below from using a zero divisor.
        if (seconds == 0 || maxPoints == 0) return
        // Example: height 500 over the range 0..100 gives 5px per unit; width 1000 with maxPoints
        // 501 gives stepWidth 2px.
        stepHeight = height / (maxY - minY)//y轴1个差值对应实际多少像素
        stepWidth = width / (maxPoints - 1)//x轴1个差值对应实际多少像素

        LogUtil.d("开始画竖线  = $seconds")
        for (i in 0..seconds) {
            // i runs 0..seconds inclusive, so 10 seconds on a 1000px width draws 11 lines, every
            // 100px, the last on the right edge.
            val x = width / seconds * i
            canvas.drawLine(x, 0f, x, height, mVerticalLinePaint)
        }

        //绘制触发信号
        if(isShowTrigger){
            // triggerHeight 30 at 5px per unit gives a 150px bar rising from the bottom; anything
            // at or under 5px is raised to 5px so the bar stays visible.
            var triggerHeightFloat=triggerHeight*stepHeight
            if(triggerHeightFloat<=5f){
                triggerHeightFloat=5f
            }
            // Both bar edges are shifted 3px left of their sample positions.
            canvas.drawRect(stepWidth*triggerX-3f,height-triggerHeightFloat,stepWidth*(triggerX +triggerWidth)-3f,height,mTriggerPaint)
        }

        // Only drawing holds this lock; the setters and removePreviousData do not take it.
        synchronized(lock) {
            val path = Path()
            var lastItem: BioChartPoint? = null
            pelvicPointsArray.forEachIndexed { index, item ->
                val x = stepWidth * item.x
                // y is flipped so value 0 sits at the bottom and 100 at the top.
                var y = height - stepHeight * (item.y - minY)
                if (y <= 2) {
                    //防止绘制到视图外面
                    y = 2f
                }
                if (y >= (height - 2)) {
                    //防止绘制到视图外面
                    y = height - 2
                }
                if (index == 0) {
                    path.moveTo(x, y)
                } else {
                    //处理数据断点的情况  如果断点就重新绘制一条新线
                    if (lastItem?.let { item.x - it.x > 1 } == true){
                        path.moveTo(x, y)
                    }else{
                        val lastItem = pelvicPointsArray[index-1]
                        val lastX = stepWidth * lastItem.x
                        val lastY = height - stepHeight * (lastItem.y - minY)
                        // The previous point is the control point and the curve ends at the
                        // midpoint, then a straight line reaches the current point; the previous y
                        // is recomputed here without the 2px clamp.
                        path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2)
                        path.lineTo(x, y)
                    }
                }
                lastItem=item
            }
            canvas.drawPath(path, mPelvicPaint)

            val path1 = Path()
            var lastAbdominalItem: BioChartPoint? = null
            abdominalPointsArray.forEachIndexed { index, item ->
                val x = stepWidth * item.x
                var y = height - stepHeight * (item.y - minY)
                if (y <= 2) {
                    //防止绘制到视图外面
                    y = 2f
                }
                if (y >= (height - 2)) {
                    //防止绘制到视图外面
                    y = height - 2
                }
                if (index == 0) {
                    // Only the abdominal curve marks its first point with a filled 1px dot; the
                    // style is reset to stroke before the path is drawn.
                    mAbdominalPaint.style = Paint.Style.FILL
                    canvas.drawCircle(x, y, 1f, mAbdominalPaint)
                    mAbdominalPaint.style = Paint.Style.STROKE
                    path1.moveTo(x, y)
                } else {
                    //处理数据断点的情况  如果断点就重新绘制一条新线
                    if (lastAbdominalItem?.let { item.x - it.x > 1 } == true){
                        path1.moveTo(x, y)
                    }else{
                        val lastItem = abdominalPointsArray[index-1]
                        val lastX = stepWidth * lastItem.x
                        val lastY = height - stepHeight * (lastItem.y - minY)
                        path1.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2)
                        path1.lineTo(x, y)
                    }
                }
                lastAbdominalItem=item
            }
            canvas.drawPath(path1, mAbdominalPaint)
        }

    }

    /**
     * 清空波形图数据
     */
    fun removePreviousData() {
        pelvicPointsArray.clear()
        abdominalPointsArray.clear()
        invalidate()
    }

    /**
     * 更新触发信号框的尺寸和位置
     */
    fun updateTriggerImage(width:Int,height:Int,x:Int){
        // Sets all three trigger values at once but does not redraw, like the single setters.
        triggerWidth=width
        triggerHeight=height
        triggerX=x
    }
}
