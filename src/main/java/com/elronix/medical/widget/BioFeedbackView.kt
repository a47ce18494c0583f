/*
 * Draws a live two-curve biofeedback chart on top of an image view: a labelled grid, a header with
 * the title, current values and min/max ranges, the pelvic and belly curves, and a bottom legend.
 * Callers fill mPelvicList and mBellyList, then call drawLine for one muscle type; drawLine turns
 * the samples not yet drawn into smoothed Path segments and invalidates, and onDraw strokes both
 * paths. onLayout must run first, since it sets the margins and grid sizes that drawLine and
 * onDraw read; until then the grid sizes are zero and onDraw draws nothing. drawLine and reset
 * lock on the view, and when isClearScreen is true and a curve runs past the right edge, reset
 * clears both lists and paths so drawing restarts at the left.
 */
package com.elronix.medical.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.base.util.dp2px
import com.base.util.sp2px
import com.elronix.medical.R
import com.elronix.medical.bean.BioType
import java.util.ArrayList

/**
 * bio-feedback波形图
 */
@SuppressLint("AppCompatCustomView")
class BioFeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Orientation decides which count goes on which axis: landscape uses 5 rows and 10 columns,
     * portrait uses 10 rows and 5 columns.
     */
    private val mGridHeightCount = 5//网格高度数量，默认为5
    private var mGridWidthCount = 10

    private var mGridHeight = 0f //网格高度
    private var mGridWidth = 0f //网格宽度
    private var mUseHeight = 0f //网格可用高度
    private var mUseWidth = 0f  //网格可用宽度（不含 mOffsetLeftX）

    /**
     * Set in onLayout to the width of "000" at 14sp plus 5dp, leaving room for the Y-axis labels.
     */
    private var mOffsetLeftX = 0f // 網格左邊空白距離.

    /**
     * Any value assigned here, including the attribute read in init, is overwritten in onLayout
     * with 10dp plus the first legend's text height. The setter only invalidates when the value
     * actually changes.
     */
    var mOffsetBottomY = dp2px(10f) //網格底部下邊空白距離.
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    /**
     * Also recomputed in onLayout as the title's text height plus 20dp.
     */
    var mOffsetTopY = dp2px(20f)    //網格頂部上邊空白距離.

    var mTitle: String = ""
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    /**
     * Rebuilt from the two current values on every onDraw, so a value read from attributes in init
     * lasts only until the first draw.
     */
    var mBioRealValueText = ""
    /**
     * Rebuilt on every onDraw from the four range fields.
     */
    var mBioMaxMinValueText = ""
    /**
     * Together with mPerSecondDot this sets how many samples fit across one screen width. drawLine
     * returns at once when it is zero.
     */
    var mStageDuration = 10  // 一阶段时间，默认是10秒
    var mPerSecondDot = 10f // 每秒画的点数
    /**
     * Last clamped sample that drawLine plotted for each muscle; the header text shows these
     * values.
     */
    private var mPelvicMuscleValue = 0f
    private var mBellyMuscleValue = 0f
    var mLeftFirstCommit = "盆底肌反馈曲线"
    var mLeftSecondCommit = "腹部辅助肌反馈曲线"
    private var mBorderPaint = Paint()
    private var mTextPaint = TextPaint()
    /**
     * The setter also pushes the width into mBorderPaint, which is declared above, so it already
     * exists when init assigns this.
     */
    var mBorderLineWidth = dp2px(1f) //网格线厚度.
        set(value) {
            if (field == value) return
            field = value
            mBorderPaint.strokeWidth = value
            invalidate()
        }
    /**
     * onDraw switches the shared paint to this width only after the grid lines are drawn.
     */
    var mContentBorderLineWidth = dp2px(2f) //曲线线宽.
    /**
     * The belly curve is always scaled against this fixed 0 to 40 span, not against its collected
     * range, and collected belly maxima are capped at 40.
     */
    private val mBellMuscleShowMaxValue = 40f //腹部輔助肌显示最大值，固定为40
    private val mBellMuscleShowMinValue = 0f //腹部輔助肌显示最小值，固定为0
    /**
     * Pelvic range used both to clamp samples and to scale the pelvic curve. It is widened in
     * drawLine only while isCollectingPelvicMaxMinValue is true, and reset zeroes it when either
     * reset flag is set.
     */
    var mPelvicMuscleMaxValue = 0f //盆底肌上一个字段数列中最大值
    var mPelvicMuscleMinValue = 0f// 盆底肌上一个字段数列中最小值
    /**
     * Belly range is used only to clamp samples. It is widened only while
     * isCollectingBellyMaxMinValue is true.
     */
    var mBellyMuscleMaxValue = 0f// 腹部輔助肌字段数列中最大值
    var mBellyMuscleMinValue = 0f// 腹部輔助肌字段数列中最小值
    /**
     * Top Y-axis label; each lower grid line is labelled 20 less.
     */
    private val YAxisMaxValue = 100
    var isDrawVerticalLine = false //是否画纵向网格线
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    /**
     * While a flag is true, drawLine widens that muscle's range from the samples it reads and
     * redraws the curve from its first sample at full height. While it is false, the stored range
     * stays fixed and the curve uses mUpgradeValue.
     */
    var isCollectingPelvicMaxMinValue = false //是否收集盆底肌的最大最小值
    var isCollectingBellyMaxMinValue = false //是否收集腹部肌的最大最小值
    private val TAG_VIEW = "BioFeedbackView"

    /**
     * Shared scratch rect: each getTextBounds call overwrites it, so any width or height must be
     * read before the next measurement.
     */
    private val mTextRect = Rect()//用来计算文本宽高的

    /**
     * Built up step by step in drawLine and stroked in onDraw; reset clears both paths.
     */
    private val mPelvicPath = Path() //盆底肌
    private val mBellyPath = Path() //腹部肌

    private var mBorderLineColor = resources.getColor(R.color.health_bioBorderLineColor)
    private var mTextColor = resources.getColor(R.color.health_bioTextColor)
    private var mBottomTextColor = resources.getColor(R.color.health_bioCommitTextColor)
    private var mTitleColor = resources.getColor(R.color.health_bioTitleColor)
    private val mMaxminColor = resources.getColor(R.color.health_lightgrayColor)
    private var bioBottomFirstLineColor = resources.getColor(R.color.health_bioBottomFirstLineColor)
    private var bioBottomSecondLineColor = resources.getColor(R.color.health_bioBottomSecondLineColor)

    //盆底肌的队列
    val mPelvicList = ArrayList<Float>(300)

    //腹部辅助肌的队列
    val mBellyList = ArrayList<Float>(300)

    /**
     * Index of the first sample not yet added to the path. drawLine starts from it and sets it to
     * the list size when it finishes.
     */
    private var mLastPelvicDotCount = 0

    private var mLastBellyDotCount = 0

    /**
     * Example: with a pelvic range of 10 to 50, a sample of 50 reaches the top while collecting
     * but only 80% of the plot height otherwise.
     */
    private var mUpgradeValue = 0.8f // 非收集阶段时曲线最大高度的比例

    /**
     * Invoked at the end of every onLayout with the left, top and bottom margins just computed.
     */
    var onLayoutListener: ((offsetLeftX: Float, offsetTopY: Float, offsetBottomY: Float) -> Unit)? = null

    /**
     * Each attribute falls back to the default above. setPaint runs last so that the paints pick
     * up the attribute colours and width.
     */
    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.health_BioFeedbackView)

        mBorderLineColor = typedArray.getColor(R.styleable.health_BioFeedbackView_health_bioBorderLineColor, mBorderLineColor)
        mTextColor = typedArray.getColor(R.styleable.health_BioFeedbackView_health_bioTextColor, mTextColor)
        mTitle = typedArray.getString(R.styleable.health_BioFeedbackView_health_bioTitle) ?: mTitle

        mBioRealValueText = typedArray.getString(R.styleable.health_BioFeedbackView_health_bioRealValueText) ?: mBioRealValueText

        mBottomTextColor = typedArray.getColor(R.styleable.health_BioFeedbackView_health_bioCommitTextColor, mBottomTextColor)
        mTitleColor = typedArray.getColor(R.styleable.health_BioFeedbackView_health_bioTitleColor, mTitleColor)

        bioBottomFirstLineColor = typedArray.getColor(R.styleable.health_BioFeedbackView_health_bioBottomFirstLineColor, bioBottomFirstLineColor)
        bioBottomSecondLineColor = typedArray.getColor(R.styleable.health_BioFeedbackView_health_bioBottomSecondLineColor, bioBottomSecondLineColor)

        mBorderLineWidth = typedArray.getDimension(R.styleable.health_BioFeedbackView_health_bioBorderWidth, mBorderLineWidth)

        isDrawVerticalLine = typedArray.getBoolean(R.styleable.health_BioFeedbackView_health_bioIsDrawVerticalLine, isDrawVerticalLine)

        mOffsetBottomY = typedArray.getDimension(R.styleable.health_BioFeedbackView_health_bioOffsetY, mOffsetBottomY)

        typedArray.recycle()

        setPaint()
    }

    /**
     * Grid and curves share mBorderPaint. onDraw changes its width, colour and cap for each
     * element and restores the square cap after the curves.
     */
    private fun setPaint() {

        mBorderPaint.apply {
            color = mBorderLineColor
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.SQUARE
            strokeWidth = mBorderLineWidth
        }

        mTextPaint.apply {
            color = mTextColor
            isDither = true
            isAntiAlias = true
            textSize = sp2px(14f)
        }
    }

    /**
     * Takes the size from each spec whatever its mode, so wrap_content fills the largest size the
     * parent offers instead of fitting the image.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        mOffsetBottomY = dp2px(10f)
        mTextRect.setEmpty()
        // Measuring "000" reserves the width of a three-digit label such as 100.
        mTextPaint.getTextBounds("000", 0, "000".length, mTextRect)
        mOffsetLeftX = mTextRect.width() + dp2px(5f)

        mTextRect.setEmpty()
        mTextPaint.getTextBounds(mTitle, 0, mTitle.length, mTextRect)
        mOffsetTopY = mTextRect.height() + dp2px(20f)

        mTextRect.setEmpty()
        mTextPaint.getTextBounds(mLeftFirstCommit, 0, mLeftFirstCommit.length, mTextRect)
        // The bottom margin ends as 10dp plus the first legend's text height, making room for the
        // legend row.
        mOffsetBottomY += mTextRect.height() + dp2px(0f)

        // Example in landscape: a 600px-high view with top and bottom margins of 60 and 40 and a
        // 2px border gives 498px of usable height and a grid height of 99.6px. If neither
        // orientation matches, the grid fields keep their previous values.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //如果是横屏时，那么网格横向等分数为5， 竖向等分10份。
            mUseHeight = height - mOffsetTopY - mOffsetBottomY - mBorderLineWidth
            mGridHeight = mUseHeight / mGridHeightCount

            mUseWidth = width - mBorderLineWidth - mOffsetLeftX
            mGridWidth = mUseWidth / mGridWidthCount
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mUseHeight = height - mOffsetTopY - mOffsetBottomY - mBorderLineWidth
            mGridHeight = mUseHeight / mGridWidthCount

            mUseWidth = width - mBorderLineWidth - mOffsetLeftX

            mGridWidth = mUseWidth / mGridHeightCount

        }

        onLayoutListener?.invoke(mOffsetLeftX, mOffsetTopY, mOffsetBottomY)
    }

    /**
     * Paints in layers: header title and values, range text, grid lines and labels, the image via
     * super.onDraw, both curves, then the legend. Text size, colour and stroke are changed and
     * restored along the way, so the order of these blocks matters.
     */
    override fun onDraw(canvas: Canvas) {
        //如果网格高度为0 时，那么不需要执行画图 .

        if (mGridHeight == 0f || mGridWidth == 0f) {
            return
        }

        mTextRect.setEmpty()

        // 画问题title
        mBorderPaint.strokeWidth = mBorderLineWidth
        mBorderPaint.color = mBorderLineColor

        mTextPaint.getTextBounds(mTitle, 0, mTitle.length, mTextRect)
        val titleWidth = mTextRect.width()

        //标题左边距，之后作为绘制位置复用
        var left = dp2px(40f)
        // Puts the title's vertical centre half its text height below the view's top edge.
        val top = mTextRect.height() / 2 + getBaseline(mTextPaint)

        mTextPaint.color = mTitleColor.toInt()
        // The header shows the last clamped values plotted by drawLine, not the newest raw
        // samples.
        mBioRealValueText = "盆底肌实时值:$mPelvicMuscleValue   腹部肌实时值:$mBellyMuscleValue"

        mTextPaint.getTextBounds(mBioRealValueText, 0, mBioRealValueText.length, mTextRect)
        val realWidth = mTextRect.width()
        val realHeight = mTextRect.height()
        //省略号宽度
        mTextPaint.getTextBounds("...", 0, "...".length, mTextRect)
        val point3DotWidth = mTextRect.width()

        val right = width - dp2px(15f)
        var realTitle = mTitle
        // Right-aligns the value text so that it ends 15dp from the right edge.
        val realRight = right - realWidth
        val realLeft = left
        // Space left for the title: the view width minus the 40dp left margin, the 15dp right
        // margin, the value text and an ellipsis.
        val titleRight = width - realLeft - dp2px(15f) - realWidth - (point3DotWidth)
        // Truncation assumes every character has the same width, using integer division. Example:
        // a 300px, 10-character title gives 30px per character; with 100px free the loop stops at
        // i = 3 (30 + 90 > 100) and draws three characters plus "...".
        if (titleWidth > titleRight) {

            //标题过长时截断并加省略号
            var drawnWidth = 0
            for (i in 0..realTitle.length) {
                if (titleWidth / mTitle.length + drawnWidth > titleRight) {
                    realTitle = realTitle.substring(0, i) + "..."
                    break
                }
                drawnWidth += titleWidth / mTitle.length
            }
        }

        canvas.drawText(realTitle, left, top, mTextPaint)
        canvas.drawText(mBioRealValueText, realRight, top, mTextPaint)

        //画MaxMin
        mTextPaint.color = mMaxminColor
        // The range text is drawn at 10sp, and the size goes back to 14sp before the axis labels.
        mTextPaint.textSize = sp2px(10f)
        mBioMaxMinValueText = "min:$mPelvicMuscleMinValue max:$mPelvicMuscleMaxValue" +
                "                    " +
                "min:$mBellyMuscleMinValue max:$mBellyMuscleMaxValue"

        mTextPaint.getTextBounds(mBioMaxMinValueText, 0, mBioMaxMinValueText.length, mTextRect)
        // Placed one header text height plus 2dp below the header baseline, right-aligned 15dp
        // from the edge.
        val maxMinTop = top + realHeight + dp2px(2f)
        val maxMinLeft = width - dp2px(15f) - mTextRect.width()
        canvas.drawText(mBioMaxMinValueText, maxMinLeft, maxMinTop, mTextPaint)

        mTextPaint.textSize = sp2px(14f)
        // 根据不同的方向画row
        val row = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) mGridHeightCount else mGridWidthCount
        var rowDrawValue = YAxisMaxValue

        // Bounds of "100" are measured once. Each label is then indented by a third of that width
        // for every missing digit, for example "80" by one third and "0" by two thirds, so the
        // numbers line up on the right.
        mTextPaint.getTextBounds(rowDrawValue.toString(), 0, rowDrawValue.toString().length, mTextRect)

        (0..row).forEach {
            //计算绘制描述文字的位置
            left = ((3 - rowDrawValue.toString().length) * mTextRect.width() / 3).toFloat()

            // Adding getBaseline centres each label vertically on its grid line.
            val txtTop = mGridHeight * it + getBaseline(mTextPaint) + mOffsetTopY

            mTextPaint.color = mTextColor.toInt()
            canvas.drawText(rowDrawValue.toString(), left, txtTop, mTextPaint)
            rowDrawValue -= 20

            //画横向的线
            canvas.drawLine(mBorderLineWidth / 2 + mOffsetLeftX
                    , mBorderLineWidth / 2 + mGridHeight * it + mOffsetTopY
                    , width - mBorderLineWidth / 2 + mOffsetLeftX
                    , mBorderLineWidth / 2 + mGridHeight * it + mOffsetTopY
                    , mBorderPaint
            )
        }

        //画列的线
        if (isDrawVerticalLine) {
            // The vertical line count is the other grid count: 11 lines in landscape and 6 in
            // portrait, each running from the top margin to the bottom margin.
            val column = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) mGridWidthCount else mGridHeightCount
            (0..column).forEach {
                canvas.drawLine(mGridWidth * it + mBorderLineWidth / 2 + mOffsetLeftX
                        , mBorderLineWidth / 2 + mOffsetTopY
                        , mGridWidth * it + mBorderLineWidth / 2 + mOffsetLeftX
                        , height - mBorderLineWidth / 2 - mOffsetBottomY
                        , mBorderPaint
                )
            }
        }

        // Draws the image drawable here, above the grid and below the curves.
        super.onDraw(canvas)

        //画两条曲线
        mBorderPaint.strokeWidth = mContentBorderLineWidth
        // Round caps are used only for the two curves.
        mBorderPaint.strokeCap = Paint.Cap.ROUND

        mBorderPaint.color = bioBottomFirstLineColor
        canvas.drawPath(mPelvicPath, mBorderPaint)

        mBorderPaint.color = bioBottomSecondLineColor
        canvas.drawPath(mBellyPath, mBorderPaint)

        // Restores the cap that setPaint chose for grid lines, because the paint is reused on the
        // next draw.
        mBorderPaint.strokeCap = Paint.Cap.SQUARE
        //画底部文本
        var leftEx = dp2px(17f)
        // 17dp is the length of the colour swatch and leftPoint is the gap between the swatch and
        // the text.
        val leftPoint = dp2px(8f)
        if (mLeftFirstCommit.isNotEmpty()) {
            //计算绘制文字的大小，用于计算绘制位置
            mTextRect.setEmpty()
            mTextPaint.getTextBounds(mLeftFirstCommit, 0, mLeftFirstCommit.length, mTextRect)

            left = mOffsetLeftX + leftEx + leftPoint
            var bottomY = height - getBaseline(mTextPaint)  //计算底部位置
            mTextPaint.color = mBottomTextColor.toInt()
            canvas.drawText(mLeftFirstCommit, left, bottomY, mTextPaint)

            //画底部线
            mBorderPaint.strokeWidth = dp2px(5f)
            mBorderPaint.color = bioBottomFirstLineColor
            // The swatch is a 5dp-thick, 17dp-long line in the pelvic curve colour. Its lower edge
            // sits half a text height above the view's bottom.
            canvas.drawLine(mOffsetLeftX, height - mTextRect.height() / 2 - (mBorderPaint.strokeWidth / 2), dp2px(17f) + mOffsetLeftX, height - mTextRect.height() / 2 - (mBorderPaint.strokeWidth / 2), mBorderPaint)

        }

        if (mLeftSecondCommit.isNotEmpty()) {
            //计算绘制文字的大小，用于计算绘制位置
            val startLeft = left + mTextRect.width() + dp2px(30f)
            mTextRect.setEmpty()
            mTextPaint.getTextBounds(mLeftSecondCommit, 0, mLeftSecondCommit.length, mTextRect)
            var bottomY = height - getBaseline(mTextPaint) //计算底部位置
            // The text starts 25dp after the swatch, matching the first legend's spacing.
            canvas.drawText(mLeftSecondCommit, leftEx + leftPoint + startLeft, bottomY, mTextPaint)

            //画底部线
            mBorderPaint.strokeWidth = dp2px(5f)
            mBorderPaint.color = bioBottomSecondLineColor
            canvas.drawLine(startLeft
                    , height - mTextRect.height() / 2 - (mBorderPaint.strokeWidth / 2)
                    , startLeft + dp2px(17f)
                    , height - mTextRect.height() / 2 - (mBorderPaint.strokeWidth / 2)
                    , mBorderPaint)

        }
    }


    /**
     * 画点
     * @param bioType 盆底肌和腹部肌，要画出两个波形
     */
    fun drawLine(bioType: BioType) {

        // Guards the division below. With 10 seconds at 10 dots per second, one screen holds 100
        // samples.
        if (mStageDuration == 0) return // 避免除数为0

        var dot_num = (mStageDuration) * mPerSecondDot // 一屏的点数
        // Example: a usable width of 1000px spread over 100 dots gives 10px per sample.
        var dot_offset = mUseWidth / dot_num
        //横坐标起始点
        var xStart = mBorderLineWidth + mOffsetLeftX
        //横坐标最大值
        var xEnd = mUseWidth + mBorderLineWidth + mOffsetLeftX + 4 * dot_offset


        // xEnd lets four samples run past the usable width: with 10px spacing, indices 0 to 104
        // are placed, and index 105 (x = xStart + 1050 > xStart + 1040) triggers the clear. The
        // lock is shared with reset, so paths, lists and counters change together.
        synchronized(this) {
            if (bioType == BioType.PelvicMuscle) {
                val mPelvicListSize = mPelvicList.size
                //对最大值进行收集，已确定真的最大或真的最小
                if (isCollectingPelvicMaxMinValue) {
                    // Only samples added since the last call widen the range. The index and path
                    // are then reset so the whole list is redrawn against the new range.
                    for (i in mLastPelvicDotCount..(mPelvicListSize - 1)) {
                        val item = mPelvicList[i]
                        //对最大值最小值进行收集
                        if (item > mPelvicMuscleMaxValue) {
                            mPelvicMuscleMaxValue = item
                        }
                        //首个点作为初始最小值
                        if (i == 0 && mPelvicMuscleMinValue == 0f) {
                            // The range starts at zero, so the first sample seeds the minimum. For
                            // example, a first sample of 12 makes the minimum 12 instead of
                            // leaving it at 0.
                            mPelvicMuscleMinValue = item
                        } else if (item < mPelvicMuscleMinValue) {
                            mPelvicMuscleMinValue = item
                        }
                    }

                    mLastPelvicDotCount = 0//重置
                    mPelvicPath.reset()
                }

                // Clamping to the stored range keeps points inside the plot. After reset has
                // zeroed the ranges and nothing is being collected, every sample clamps to 0, the
                // range is 0, and the curve is a flat line at the bottom.
                for (i in mLastPelvicDotCount..(mPelvicListSize - 1)) {
                    var item = mPelvicList[i]
                    //限制在最大最小值之间
                    if (item > mPelvicMuscleMaxValue) {
                        item = mPelvicMuscleMaxValue
                    } else if (item < mPelvicMuscleMinValue) {
                        item = mPelvicMuscleMinValue
                    }
                    mPelvicMuscleValue = item
                    // x comes from the sample's index in the list, not from time.
                    val dotX = xStart + i * dot_offset
                    if (dotX > xEnd) {
                        // reset clears the list being iterated, so the loop must stop here. The
                        // counter set after the loop then reads 0, and the next call starts a
                        // fresh screen. When isClearScreen is false, points keep being added past
                        // xEnd.
                        if (isClearScreen) {
                            // 超出一屏，清空后重新画
                            reset()
                            Log.i("startTag", "盆底肌 reset 下一屏 ")
                            break
                        }
                    }

                    //收集阶段按满高度绘制，否则按 mUpgradeValue 比例绘制
                    val upgradePercentage = when (isCollectingPelvicMaxMinValue) {
                        true -> 1f
                        false -> mUpgradeValue
                    }
                    var yRange = mPelvicMuscleMaxValue - mPelvicMuscleMinValue
                    // Example: with a range of 10 to 50, a sample of 30 gives a factor of 0.5
                    // while collecting and 0.4 otherwise. A zero range pins the point to the
                    // bottom.
                    var factor = if (yRange == 0f) 0f else (item - mPelvicMuscleMinValue) / yRange * upgradePercentage
                    // A factor of 0 puts the point 3dp above the plot's bottom, and a factor of 1
                    // puts it 1dp below the top margin.
                    val dotY = mUseHeight - dp2px(3f) + mOffsetTopY - (factor * (mUseHeight - dp2px(4f)))
                    if (mPelvicPath.isEmpty) {
                        mPelvicPath.moveTo(dotX, dotY!!)
                        previousPelvicX = dotX
                        previousPelvicY = dotY

                    } else {
                        // Smoothing uses the previous sample as the control point and ends the
                        // segment at the midpoint. Example: previous (10, 50) and current (20, 30)
                        // give quadTo(10, 50, 15, 40); the current point itself is only reached as
                        // the next segment's control point.
                        mPelvicPath.quadTo(previousPelvicX, previousPelvicY, (dotX + previousPelvicX) / 2, (dotY!! + previousPelvicY) / 2)
                        previousPelvicX = dotX
                        previousPelvicY = dotY
                    }
                }
                //刷新
                invalidate()
                // Marks every current sample as drawn; after a reset inside the loop this is 0.
                mLastPelvicDotCount = mPelvicList.size

            } else if (bioType == BioType.BellyMuscle) {
                val mBellyListSize = mBellyList.size
                //对最大值进行收集，已确定真的最大或真的最小
                if (isCollectingBellyMaxMinValue) {
                    // While collecting, each call restarts from index 0, so the whole list is
                    // rescanned for the range and the curve is fully redrawn every time.
                    mLastBellyDotCount = 0//重置
                    mBellyPath.reset()
                }

                for (i in mLastBellyDotCount..(mBellyListSize - 1)) {
                    var item = mBellyList[i]

                    //对最大值最小值进行收集
                    if (isCollectingBellyMaxMinValue) {
                        if (item > mBellyMuscleMaxValue) {
                            //最大值不能超过显示最大值
                            if (item > mBellMuscleShowMaxValue) {
                                // A new maximum is capped at 40 before it is stored, so the belly
                                // range never exceeds the display span. The capped value is also
                                // the one that gets plotted.
                                item = mBellMuscleShowMaxValue
                            }
                            mBellyMuscleMaxValue = item
                        }

                        //首个点作为初始最小值
                        if (i == 0 && mBellyMuscleMinValue == 0f) {
                            // Same first-sample seeding of the minimum as for the pelvic curve.
                            mBellyMuscleMinValue = item
                        } else if (item < mBellyMuscleMinValue) {
                            mBellyMuscleMinValue = item
                        }
                    }

                    //限制在最大最小值之间
                    if (item > mBellyMuscleMaxValue) {
                        item = mBellyMuscleMaxValue
                    } else if (item < mBellyMuscleMinValue) {
                        item = mBellyMuscleMinValue
                    }
                    mBellyMuscleValue = item

                    val dotX = xStart + i * dot_offset
                    if (dotX > xEnd) {
                        // Same overflow rule as the pelvic branch; reset clears both lists and
                        // both paths.
                        if (isClearScreen) {
                            reset()
                            Log.i("startTag", "腹部肌 reset 下一屏 ")
                            break
                        }
                    }

                    //收集阶段按满高度绘制，否则按 mUpgradeValue 比例绘制
                    val upgradePercentage = when (isCollectingBellyMaxMinValue) {
                        true -> 1f
                        false -> mUpgradeValue
                    }
                    var yRange = mBellMuscleShowMaxValue - mBellMuscleShowMinValue
                    // Example: a sample of 20 gives 20 / 40 = 0.5, or 0.4 when not collecting.
                    var factor = if (yRange == 0f) 0f else (item - mBellMuscleShowMinValue) / yRange * upgradePercentage
                    // Unlike the pelvic curve, a factor of 0 sits on the plot's bottom line, while
                    // a factor of 1 likewise reaches 1dp below the top margin.
                    val dotY = mUseHeight + mOffsetTopY - (factor * (mUseHeight - dp2px(1f)))
                    if (mBellyPath.isEmpty) {
                        mBellyPath.moveTo(dotX, dotY!!)
                        previousBellyX = dotX
                        previousBellyY = dotY

                    } else {
                        mBellyPath.quadTo(previousBellyX, previousBellyY, (dotX + previousBellyX) / 2, (dotY!! + previousBellyY) / 2)
                        previousBellyX = dotX
                        previousBellyY = dotY
                    }
                }
                //刷新
                invalidate()

                mLastBellyDotCount = mBellyList.size
            }
        }
    }

    /**
     * Last sample position of each curve, used as the next quadTo control point. These are only
     * meaningful while the matching path is non-empty.
     */
    private var previousPelvicX = 0f
    private var previousPelvicY = 0f

    private var previousBellyX = 0f
    private var previousBellyY = 0f

    /**
     * Returns the offset from a text line's vertical centre to its baseline, using the font's top
     * and bottom metrics. Adding it to a y value centres the text on that y.
     */
    private fun getBaseline(textPaint: Paint): Float {
        val fontMetrics = textPaint.fontMetrics
        val fontHeight = fontMetrics.bottom - fontMetrics.top
        return fontHeight / 2 - fontMetrics.bottom
    }

    /**
     * When false, drawLine never clears on overflow, and the curves keep extending past xEnd.
     */
    var isClearScreen: Boolean = true

    /**
     * Always clears both curves and both sample lists. The flags only decide whether the ranges
     * are zeroed, and either flag zeroes all four values. drawLine calls this with the defaults on
     * overflow, so the ranges carry over into the next screen. The monitor is reentrant, so
     * calling this from inside drawLine works.
     */
    fun reset(isResetPelvicMaxMinValue: Boolean = false, isResetBellyMaxMinValue: Boolean = false) {

        synchronized(this@BioFeedbackView) {
            mBellyPath.reset()
            mPelvicPath.reset()

            mBellyList.clear()
            mPelvicList.clear()

            mLastBellyDotCount = 0//重置
            mLastPelvicDotCount = 0

            if (isResetBellyMaxMinValue || isResetPelvicMaxMinValue) {
                mPelvicMuscleMaxValue = 0f
                mPelvicMuscleMinValue = 0f

                mBellyMuscleMaxValue = 0f
                mBellyMuscleMinValue = 0f
            }

            invalidate()
        }
    }
}
