/*
 * Receives a downloaded image file and shows it in the activity. When the path ends in gif, it
 * plays the file as an animation in ivBioGif; otherwise it loads it as a still image into
 * ivBioBackground. Each branch shows one view and hides the other.
 */
package com.elronix.medical.ui

import android.view.View
import com.base.util.ImageLoaderUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import pl.droidsonroids.gif.GifDrawable
import java.io.File

class DownloadImgTarget(
    private val imgPath: String?,
    private val activity: BioFeedbackActivity,
) : SimpleTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        //判断是否是gif
        if (imgPath?.substring(imgPath.lastIndexOf(".") + 1) == "gif") {
            //gif格式
            val gifDrawable = GifDrawable(resource)
            activity.binding.ivBioGif.setImageDrawable(gifDrawable)
            // Seeking to frame 0 before start makes playback begin at the first frame.
            gifDrawable.seekToFrame(0)
            gifDrawable.start()
            activity.binding.ivBioGif.visibility = View.VISIBLE
            activity.binding.ivBioBackground.visibility = View.GONE
        } else {
            activity.binding.ivBioGif.visibility = View.GONE
            activity.binding.ivBioBackground.visibility = View.VISIBLE
            ImageLoaderUtils.loadImage(activity.binding.ivBioBackground, resource.path)
        }
    }
}
