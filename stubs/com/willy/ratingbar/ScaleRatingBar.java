// stand-in for SimpleRatingBar (com.willy.ratingbar), written from the app's calls
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/** The rating bar whose stars scale when rated; the stand-in draws them without the animation. */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
