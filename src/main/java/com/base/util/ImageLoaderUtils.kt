/*
 * Loads images into ImageViews with Glide from a String path, a File, a Uri or a drawable resource
 * id, each call starting one request bound to a given Context or to the view's own context. Some
 * loaders show a placeholder while loading, and others crop the bitmap to a circle or to rounded
 * corners. The ImageView extensions are members of this object, so Kotlin callers need the object
 * in scope, for example with(ImageLoaderUtils). The renamed wrappers at the end expose the same
 * loads as plain functions.
 */
package com.base.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.base.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File

object ImageLoaderUtils {
    @JvmStatic
    fun loadImage(context: Context, imgPath: String?, imageView: ImageView) {
        // Glide ties the request to the lifecycle of the Context passed here, not to the view's.
        Glide.with(context)
            .load(imgPath)
            .placeholder(R.drawable.img_place_holder)
            .into(imageView)

    }

    @JvmStatic
    fun loadImage(imgPath: String?, imageView: ImageView) {
        // Takes the Context from the view, so callers only need the view.
        Glide.with(imageView.context)
            .load(imgPath)
            .placeholder(R.drawable.img_place_holder)
            .into(imageView)

    }

    /**
     * placeHolder is a drawable resource id shown until the image arrives; it defaults to the
     * shared placeholder.
     */
    fun ImageView.loadImage(imgPath: String?, placeHolder: Int = R.drawable.img_place_holder) {
        Glide.with(this.context)
            .load(imgPath)
            .placeholder(placeHolder)
            .into(this)
    }


    /**
     * The File and Uri loaders set no placeholder.
     */
    fun ImageView.loadImage(imgPath: File) {
        Glide.with(this.context)
            .load(imgPath)
            .into(this)
    }

    fun ImageView.loadImage(imgPath: Uri?) {
        Glide.with(this.context)
            .load(imgPath)
            .into(this)
    }

    @JvmStatic
    fun loadImage(context: Context?, @DrawableRes resourceId: Int, imageView: ImageView) {
        // context!! throws a NullPointerException when a null Context is passed, before Glide is
        // called.
        Glide.with(context!!)
            .load(resourceId)
            .into(imageView)
    }

    fun loadImage(context: Context?, imgPath: String?, imageView: ImageView, placeHolder: Int) {
        Glide.with(context!!)
            .load(imgPath)
            .placeholder(placeHolder)
            .into(imageView)
    }

    /**
     * CenterCrop runs first so the corners are rounded on the bitmap already cropped to the view's
     * bounds; the radius is dp2px(dpCorners) with a margin of 0. No placeholder is set.
     */
    fun loadImageCorners(imgPath: String?, imageView: ImageView, dpCorners: Int = 6) {
        val options = RequestOptions.bitmapTransform(
            MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCornersTransformation(dp2px(dpCorners), 0, RoundedCornersTransformation.CornerType.ALL)
            )
        )
        Glide.with(imageView.context)
            .load(imgPath)
            .apply(options)
            .into(imageView)
    }

    /**
     * circleCropTransform is applied to the loaded image; the placeholder is shown as given.
     */
    fun ImageView.loadImageCircle(imgPath: String?, placeholder: Int = R.drawable.img_place_holder) {
        Glide.with(context)
            .load(imgPath)
            .placeholder(placeholder)
            .apply(RequestOptions.circleCropTransform())
            .into(this)
    }

    /**
     * cornersType limits which corners are rounded, and unlike the non-extension corner loader,
     * this one also shows a placeholder.
     */
    fun ImageView.loadImageCorners(
        imgPath: String?, dpCorners: Int = 6,
        placeholder: Int = R.drawable.img_place_holder,
        cornersType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {
        val options = RequestOptions.bitmapTransform(
            MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCornersTransformation(dp2px(dpCorners), 0, cornersType)
            )
        )
        Glide.with(context)
            .load(imgPath)
            .placeholder(placeholder)
            .apply(options)
            .into(this)
    }


    fun ImageView.loadImageCircle(imgPath: String?) {
        loadImageCircle(imgPath, R.drawable.img_place_holder)
    }

    /**
     * When a call passes only the path, Kotlin picks this overload over the defaulted one, and it
     * forwards the same defaults explicitly.
     */
    fun ImageView.loadImageCorners(imgPath: String?) {
        loadImageCorners(imgPath, 6, R.drawable.img_place_holder, RoundedCornersTransformation.CornerType.ALL)
    }

    fun ImageView.loadImageCorners(imgPath: String?, dpCorners: Int) {
        loadImageCorners(imgPath, dpCorners, R.drawable.img_place_holder, RoundedCornersTransformation.CornerType.ALL)
    }


    fun ImageView.loadImageCorners(imgPath: String?, dpCorners: Int, placeholder: Int) {
        loadImageCorners(imgPath, dpCorners, placeholder, RoundedCornersTransformation.CornerType.ALL)
    }

    /**
     * Delegates to the non-extension loader with a 6 dp radius, so there is still no placeholder.
     */
    fun loadImageCorners(imgPath: String?, imageView: ImageView) {
        loadImageCorners(imgPath, imageView, 6)
    }

    // The extension loads above, called with the view as the first argument:
    // ImageLoaderUtils.loadImage(view, path).
    @JvmName("loadImageInto")
    fun loadImage(imageView: ImageView, imgPath: String?, placeHolder: Int = R.drawable.img_place_holder) =
        imageView.loadImage(imgPath, placeHolder)

    /**
     * The JvmName is required because the extension compiles with its receiver as the first
     * parameter, which gives it the same JVM signature as this function.
     */
    @JvmName("loadImageCircleInto")
    fun loadImageCircle(imageView: ImageView, imgPath: String?, placeholder: Int = R.drawable.img_place_holder) =
        imageView.loadImageCircle(imgPath, placeholder)

    @JvmName("loadImageCornersInto")
    fun loadImageCorners(
        imageView: ImageView, imgPath: String?, dpCorners: Int = 6,
        placeholder: Int = R.drawable.img_place_holder,
        cornersType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) = imageView.loadImageCorners(imgPath, dpCorners, placeholder, cornersType)
}
