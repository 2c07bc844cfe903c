package com.meldalio.counter;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator run its own code under Robolectric. The built-in shadow keeps the displayed child in a
 * field of its own, so ViewSwitcher.getNextView() (which reads the real one) always returns the same view and
 * ImageSwitcher.setImageResource() would fill a hidden view. Registered in robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimatorShadow extends ShadowViewGroup {
}
