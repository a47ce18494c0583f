// stand-in for SimpleRatingBar (com.willy.ratingbar), written from the app's calls
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of stars; a click on the n-th star sets the rating to n. */
public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setNumStars(numStars);
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
        removeAllViews();
        for (int i = 1; i <= numStars; i++) {
            int value = i;
            TextView star = new TextView(getContext());
            star.setText("\u2605");
            star.setTextSize(22);
            star.setGravity(Gravity.CENTER);
            star.setOnClickListener(v -> setRating(value, true));
            addView(star);
        }
        paint();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        float value = Math.max(0, Math.min(numStars, rating));
        if (value == this.rating) return;
        this.rating = value;
        paint();
        if (listener != null) listener.onRatingChange(this, value, fromUser);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A fractional rating lights its whole star: 2.3 lights the stars at 0, 1 and 2, where the
     * library fills only part of the third.
     */
    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? 0xFFFFB300 : Color.LTGRAY);
        }
    }
}
