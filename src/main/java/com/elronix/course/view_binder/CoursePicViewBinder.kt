/*
 * Renders a course picture item as a full-width image whose height follows the loaded picture's
 * aspect ratio. The holder's view is a bare ImageView, and each bind resets its layout params,
 * tags it with the item, and asks Glide for the picture as a Drawable. When the Drawable arrives,
 * a one-shot global-layout listener waits for the view's laid-out width and then sets the height
 * and the image together. It skips that work if the activity is finishing or the view has since
 * been bound to another item.
 */
package com.elronix.course.view_binder

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.base.util.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.bean.CoursePicTextBean

class CoursePicViewBinder(private val mActivity: Activity) :
    ItemViewBinder<CoursePicTextBean, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BaseViewHolder(imageView)
    }

    @SuppressLint("ObsoleteSdkInt", "CheckResult")
    override fun onBindViewHolder(holder: BaseViewHolder, item: CoursePicTextBean) {
        val imageView = holder.itemView as ImageView
        // Each bind replaces the create-time params: the width fills the parent, the height wraps
        // until the picture sizes it, and there are 16dp side margins and a 10dp top margin.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams.leftMargin = dp2px(16)
        layoutParams.rightMargin = dp2px(16)
        layoutParams.topMargin = dp2px(10)
        imageView.layoutParams = layoutParams
        // The tag records which item this view currently shows. The layout callback compares it by
        // identity, so a recycled view never gets a stale picture.
        imageView.tag = item
        Glide.with(mActivity).asDrawable().load(item.pic)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    if(mActivity.isFinishing){
                        return
                    }
                    val vto = imageView.viewTreeObserver
                    // Wait for layout so the view width is known, then size the height to the image's aspect ratio
                    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener is removed first, so the height is set once per load
                            // and not on every later layout pass.
                            imageView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                            if (imageView.tag !== item) {
                                return
                            }
                            // This is integer math: a 1000px-wide view with an 800x400 picture
                            // gets 1000*400/800 = 500px.
                            val finalHeight = imageView.width * resource.intrinsicHeight / resource.intrinsicWidth
                            val params = imageView.layoutParams
                            params.height = finalHeight
                            imageView.layoutParams = params
                            imageView.setImageDrawable(resource)
                        }
                    })
                    // Requests a layout pass so that the listener added above gets a callback.
                    imageView.requestLayout()
                }
            })
    }
}
