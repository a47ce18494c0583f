/*
 * Starts one asynchronous Glide load per source uri and reports each result to the listener under
 * the uri's string as soon as that load ends. Results can therefore arrive in a different order
 * from source, and an empty list produces no callback at all.
 */
package com.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * PictureSelector's compression done with Glide: each picked image is decoded at most 1080 px on
 * its long side and written as an 80% JPEG to the cache folder. An image that fails is kept
 * uncompressed (its result path is null).
 */
class GlideCompressEngine : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        for (uri in source) {
            Glide.with(context.applicationContext).asBitmap().load(uri).override(1080, 1080).fitCenter()
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // nanoTime keeps file names distinct across images. Nothing here deletes
                        // the files, so they remain until the cache folder is cleared.
                        val file = File(context.cacheDir, "compress_${System.nanoTime()}.jpg")
                        // use closes the stream even when compress throws. A false result from
                        // compress reports null, just as a failed load does.
                        val ok = FileOutputStream(file).use { resource.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                        call?.onCallback(uri.toString(), if (ok) file.absolutePath else null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        call?.onCallback(uri.toString(), null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }
}
