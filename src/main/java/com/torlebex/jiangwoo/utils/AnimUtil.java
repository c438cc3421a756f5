package com.torlebex.jiangwoo.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Slide-in/slide-out of the bars of the space details screen and the zoom of a like button. A
 * show does nothing on a view already visible and a hide nothing on a view already gone, so they
 * can be called on every scroll event. The visibility changes at once; the parent keeps drawing
 * the view while its animation runs.
 */
public class AnimUtil {
    private static final long DURATION = 300;

    public static void showViewFromDownToUp(LinearLayout view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(translate(0, 0, 1, 0));
        }
    }

    public static void hideViewFromUpToDown(LinearLayout view) {
        if (view.getVisibility() != View.GONE) {
            view.startAnimation(translate(0, 0, 0, 1));
            view.setVisibility(View.GONE);
        }
    }

    public static void showViewFromRightToLeft(Button view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(translate(1, 0, 0, 0));
        }
    }

    public static void hideViewFromLeftToRight(Button view) {
        if (view.getVisibility() != View.GONE) {
            view.startAnimation(translate(0, 1, 0, 0));
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Grows the view by a third around its centre and back.
     */
    public static void viewZoomInOn(ImageView view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION / 2);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * A move by fractions of the view's own size.
     */
    private static TranslateAnimation translate(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
