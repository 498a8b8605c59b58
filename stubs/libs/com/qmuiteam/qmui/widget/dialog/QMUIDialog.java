/* Stand-in for QMUI 1.x QMUIDialog (not served here): a plain android.app.Dialog showing a title,
   a message and a row of text actions. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog built by its builders; an action's listener decides whether to dismiss it.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds a dialog with a title, a message and text actions laid out at the bottom right.
     */
    public static class MessageDialogBuilder {

        private final Context mContext;
        private String mTitle;
        private CharSequence mMessage;
        private final List<QMUIDialogAction> mActions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * Adds an action with a string resource text; actions get indexes 0, 1, ... in the
         * order they are added.
         */
        public MessageDialogBuilder addAction(int strResId, QMUIDialogAction.ActionListener listener) {
            mActions.add(new QMUIDialogAction(mContext, strResId, listener));
            return this;
        }

        /**
         * Creates the dialog with the given theme; it is not shown yet.
         */
        public QMUIDialog create(int style) {
            QMUIDialog dialog = new QMUIDialog(mContext, style);
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad / 2);

            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextColor(0xFF000000);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setPadding(0, 0, 0, pad / 2);
                root.addView(title);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setTextColor(0xFF666666);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                root.addView(message);
            }
            if (!mActions.isEmpty()) {
                LinearLayout actions = new LinearLayout(mContext);
                actions.setOrientation(LinearLayout.HORIZONTAL);
                actions.setGravity(Gravity.END);
                for (int i = 0; i < mActions.size(); i++) {
                    actions.addView(mActions.get(i).buildActionView(dialog, i));
                }
                root.addView(actions, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
