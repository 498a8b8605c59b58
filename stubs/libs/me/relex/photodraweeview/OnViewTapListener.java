/* Stand-in for PhotoDraweeView 1.x OnViewTapListener (me.relex.photodraweeview, not served here). */
package me.relex.photodraweeview;

import android.view.View;

/**
 * Told when the photo view is tapped.
 */
public interface OnViewTapListener {

    /** The view was tapped at (x, y), in view coordinates. */
    void onViewTap(View view, float x, float y);
}
