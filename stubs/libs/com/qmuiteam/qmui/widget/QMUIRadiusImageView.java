/* Stand-in for QMUI 1.x QMUIRadiusImageView (not served here): a plain ImageView; the picture is
   shown as it is, without the rounded corners or border. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that layouts can name as QMUIRadiusImageView; it draws like ImageView.
 */
public class QMUIRadiusImageView extends ImageView {

    public QMUIRadiusImageView(Context context) {
        super(context);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
