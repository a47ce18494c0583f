/*
 * Wraps framework constructors and casts as static methods, so callers can build text and content
 * builders or retype untyped objects as platform callbacks.
 */
package androidx.core.util

import android.content.ClipData
import android.graphics.ImageDecoder
import android.os.OutcomeReceiver
import android.text.PrecomputedText
import android.text.TextPaint
import android.view.ContentInfo

object `HalfKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun newParamsBuilder(
        paint: TextPaint,
    ): PrecomputedText.Params.Builder = PrecomputedText.Params.Builder(paint)

    @JvmStatic
    fun newContentInfoBuilder(
        data: ClipData,
        source: Int,
    ): ContentInfo.Builder = ContentInfo.Builder(data, source)

    /**
     * A null argument returns null, and any non-null object that does not implement the interface
     * throws ClassCastException; the listener cast below behaves the same way.
     */
    @JvmStatic
    fun toOutcomeReceiver(o: Any?): OutcomeReceiver<*, *>? = o as OutcomeReceiver<*, *>?

    @JvmStatic
    fun toOnHeaderDecodedListener(o: Any?): ImageDecoder.OnHeaderDecodedListener? = o as ImageDecoder.OnHeaderDecodedListener?
}
