/*
 * Wraps a child view and, while its flag is on, asks its parent at the start of each touch gesture
 * not to intercept, which leaves the gesture to the child; the flag is a plain field with a getter
 * and setter.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A wrapper layout that, when enabled, asks its parent not to intercept touch gestures starting inside it.
 */
public final class NestedScrollableHost extends FrameLayout {

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean disallowTouchInterceptByParent;

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The request is made on the down event, before the parent has a chance to claim the
        // gesture.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN && disallowTouchInterceptByParent) {
            ViewParent parent = getParent();
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // The host itself still intercepts only as a plain FrameLayout would.
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final boolean getDisallowTouchInterceptByParent() {
        return disallowTouchInterceptByParent;
    }

    public final void setDisallowTouchInterceptByParent(boolean disallow) {
        disallowTouchInterceptByParent = disallow;
    }
}
