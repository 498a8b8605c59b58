package com.fenvorio.powercloud.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 提示框工具类
 * Shows QMUI tip dialogs, one at a time: a new tip replaces the one showing. A success, fail,
 * info or message tip closes itself after TIP_DURATION ms; the loading tip stays until
 * dismissLoading().
 */
public class DialogUtils {

    /**
     * 提示框显示时长(毫秒)
     */
    private static final long TIP_DURATION = 1500L;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 当前显示的提示框
     */
    private static QMUITipDialog currentTip;

    /**
     * 开始新的操作前关闭上次留下的提示框
     */
    public static void prepare(Activity activity) {
        dismissLoading();
    }

    /**
     * 显示加载框(无文字)
     */
    public static void showLoading(Context context) {
        showLoading(context, null);
    }

    /**
     * 显示加载框
     */
    public static void showLoading(Context context, String message) {
        showTip(context, QMUITipDialog.Builder.ICON_TYPE_LOADING, message);
    }

    /**
     * 关闭加载框(也关闭正在显示的其它提示框)
     */
    public static void dismissLoading() {
        if (currentTip != null) {
            try {
                currentTip.dismiss();
            } catch (IllegalArgumentException e) {
                // 提示框所在的界面已关闭
            }
            currentTip = null;
        }
    }

    /**
     * 成功提示
     */
    public static void showSuccess(Context context, String message) {
        showTip(context, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, message);
    }

    /**
     * 失败/错误提示
     */
    public static void showFail(Context context, String message) {
        showTip(context, QMUITipDialog.Builder.ICON_TYPE_FAIL, message);
    }

    /**
     * 信息/警告提示
     */
    public static void showInfo(Context context, String message) {
        showTip(context, QMUITipDialog.Builder.ICON_TYPE_INFO, message);
    }

    /**
     * 纯文字提示
     */
    public static void showMessage(Context context, String message) {
        showTip(context, QMUITipDialog.Builder.ICON_TYPE_NOTHING, message);
    }

    /**
     * 纯文字提示(字符串资源)
     */
    public static void showMessage(Context context, int messageResId) {
        showMessage(context, context.getString(messageResId));
    }

    private static void showTip(Context context, int iconType, String message) {
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context).setIconType(iconType);
        if (message != null) {
            builder.setTipWord(message);
        }
        final QMUITipDialog tip = builder.create();
        tip.show();
        currentTip = tip;
        if (iconType != QMUITipDialog.Builder.ICON_TYPE_LOADING) {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        tip.dismiss();
                    } catch (IllegalArgumentException e) {
                        // 提示框所在的界面已关闭
                    }
                    if (currentTip == tip) {
                        currentTip = null;
                    }
                }
            }, TIP_DURATION);
        }
    }
}
