/* Stand-in for QMUI 1.x QMUIDialogAction (not served here): one text button of a QMUIDialog and
   the listener its click reaches. */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

/**
 * An action of a {@link QMUIDialog}: a text and the listener called when it is clicked.
 */
public class QMUIDialogAction {

    /**
     * Called when an action of a dialog is clicked, with the dialog and the action's index.
     */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    private final Context mContext;
    private final CharSequence mText;
    private final ActionListener mListener;

    public QMUIDialogAction(Context context, int textResId, ActionListener listener) {
        mContext = context;
        mText = context.getString(textResId);
        mListener = listener;
    }

    /**
     * Makes the button for this action; clicking it calls the listener with the dialog and index.
     */
    Button buildActionView(final QMUIDialog dialog, final int index) {
        Button button = new Button(mContext);
        button.setText(mText);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF3E8EF7);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(dialog, index);
                }
            }
        });
        return button;
    }
}
