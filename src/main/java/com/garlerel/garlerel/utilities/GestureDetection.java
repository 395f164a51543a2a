/*
 * Wraps a platform GestureDetector whose callback is this object itself. The owner forwards each
 * touch event through onTouchEvent, the detector calls back onFling, and a fling long enough is
 * reported to the listener once as a direction code. The pixel threshold is fixed at construction
 * from the activity's screen density.
 */
package com.garlerel.garlerel.utilities;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into swipes: 1 up, 2 down, 3 left, 4 right. A fling shorter than 50 dp along its
 * main axis is no swipe.
 */
public class GestureDetection extends GestureDetector.SimpleOnGestureListener {
    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    private final GestureDetector detector;
    private final SimpleGestureListener listener;
    /**
     * The threshold in pixels, worked out once from density, e.g. at density 2.0 the 50 dp become
     * 100 px.
     */
    private final int minDistance;

    public GestureDetection(Activity context, SimpleGestureListener listener) {
        this.detector = new GestureDetector(context, this);
        this.listener = listener;
        this.minDistance = Utility.dp2px(context, 50);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A null start event leaves no distance to measure, so the fling is declined.
        if (e1 == null) return false;
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The larger displacement picks the axis and a tie goes to the vertical branch, e.g. dx =
        // -120, dy = 40 gives left when 120 reaches the threshold.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) < minDistance) return false;
            listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
        } else {
            if (Math.abs(dy) < minDistance) return false;
            listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
        }
        return true;
    }

    public interface SimpleGestureListener {
        void onSwipe(int direction);
    }
}
