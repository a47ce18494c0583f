/*
 * Lists combo packages on the home screen. setDataList replaces the backing list, and getItemCount
 * reads its size. Each holder shows the combo's first cover image and opens the combo detail page
 * on tap.
 */
package com.elronix.xjkmedical.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.base.util.ImageLoaderUtils.loadImageCorners
import com.base.util.UIUtil
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.HomeBean

class HomeComboAdapter : RecyclerView.Adapter<HomeComboAdapter.ViewHolder>() {

    private var mComboBeanList: List<HomeBean.ComboBean> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_item_combo, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(mComboBeanList[position])
    }

    /**
     * Only the reference is replaced and no change notification is sent here, so the caller has to
     * trigger a refresh.
     */
    fun setDataList(goodsComboList: List<HomeBean.ComboBean>) {
        mComboBeanList = goodsComboList
    }
    override fun getItemCount(): Int {
        return mComboBeanList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var ivCombo: ImageView = itemView.findViewById(R.id.ivCombo)

        fun setData(comboBean: HomeBean.ComboBean) {
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first item gets an 18 dp left margin; the others are reset to 0, which
            // matters because holders are recycled across positions.
            if (position == 0) {
                params.leftMargin = UIUtil.dp2px(18f)
            } else {
                params.leftMargin = 0
            }
            itemView.layoutParams = params

            // coverUrl may hold several comma-separated URLs, and only the first is loaded: for
            // example, a.jpg,b.jpg gives a.jpg. A null coverUrl stays null.
            val split = comboBean.coverUrl?.run {
                if (contains(",")) {
                    this.split(",")[0]
                } else {
                    comboBean.coverUrl
                }
            }
            ivCombo.loadImageCorners(split, 9)

            itemView.setOnClickListener {
                CommonRouter.startGoodsDetailWebActivity(itemView.context, CommonPath.COMBO_URL,
                        comboBean.id.toString(), comboBean.name)
            }
        }
    }
}
