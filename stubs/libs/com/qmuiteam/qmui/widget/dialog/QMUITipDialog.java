/* Stand-in for QMUI 1.x QMUITipDialog (not served here): a plain android.app.Dialog showing a
   short tip word, with a spinner for the loading type or a plain mark for the other types. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with an optional icon and a tip word, made by {@link Builder}.
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds a tip dialog from an icon type and a tip word.
     */
    public static class Builder {

        /** No icon, only the word. */
        public static final int ICON_TYPE_NOTHING = 0;
        /** A spinning progress indicator. */
        public static final int ICON_TYPE_LOADING = 1;
        /** A success mark. */
        public static final int ICON_TYPE_SUCCESS = 2;
        /** A failure mark. */
        public static final int ICON_TYPE_FAIL = 3;
        /** An information mark. */
        public static final int ICON_TYPE_INFO = 4;

        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        /**
         * Creates the dialog (cancelable); it is not shown yet.
         */
        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);

            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth((int) (120 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xE0000000);
            bg.setCornerRadius(12 * density);
            box.setBackground(bg);

            if (mIconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(mContext));
            } else if (mIconType == ICON_TYPE_SUCCESS || mIconType == ICON_TYPE_FAIL
                    || mIconType == ICON_TYPE_INFO) {
                TextView mark = new TextView(mContext);
                mark.setText(mIconType == ICON_TYPE_SUCCESS ? "\u2713"
                        : mIconType == ICON_TYPE_FAIL ? "\u2715" : "i");
                mark.setTextColor(Color.WHITE);
                mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                mark.setGravity(Gravity.CENTER);
                box.addView(mark);
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView word = new TextView(mContext);
                word.setText(mTipWord);
                word.setTextColor(Color.WHITE);
                word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                word.setGravity(Gravity.CENTER);
                if (box.getChildCount() > 0) {
                    word.setPadding(0, pad / 2, 0, 0);
                }
                box.addView(word);
            }

            dialog.setContentView(box);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(true);
            return dialog;
        }
    }
}
