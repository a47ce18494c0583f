/*
 * Bottom sheet with a non-cyclic wheel of ten choices, 5 to 50 minutes in steps of 5. The
 * selection is tracked in a local and passed to onClickListener when confirm is tapped, before the
 * popup dismisses.
 */
package com.elronix.medical.popup

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.elronix.medical.R

class MinutePopup(
    context: Context,
    private val onClickListener: (Int) -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.health_minute_wheel

    override fun onCreate() {
        super.onCreate()

        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        val wheelView = findViewById<WheelView>(R.id.wheelView)
        wheelView.isCyclic = false
        wheelView.adapter = ArrayWheelAdapter(
            (1..10).map { "${it * 5}分钟" }
        )

        var minute = 5
        // Maps the index back to minutes: index 3 gives (3+1)*5 = 20, matching the label "20分钟".
        wheelView.setOnItemSelectedListener { index ->
            minute = (index + 1) * 5
        }

        tvConfirm.setOnClickListener {
            onClickListener(minute)
            dismiss()
        }
    }
}
