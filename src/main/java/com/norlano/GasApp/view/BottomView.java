package com.norlano.GasApp.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A sheet that shows the given layout at the bottom of the screen in a dialog of the given theme.
 */
public class BottomView {
    private Context context;
    private int theme;
    private View convertView;
    private Dialog bv;
    private int animationStyle;

    public BottomView(Context context, int theme, int resource) {
        this.context = context;
        this.theme = theme;
        this.convertView = View.inflate(context, resource, null);
    }

    /** Full width, height as the layout wants it. */
    public void showBottomView(boolean canceledOnTouchOutside) {
        showBottomView(canceledOnTouchOutside, 1.0, 0);
    }

    public void showBottomView(boolean canceledOnTouchOutside, double widthPercent) {
        showBottomView(canceledOnTouchOutside, widthPercent, 0);
    }

    /** The percents are parts of the screen width and height; a height of 0 means wrap the content. */
    public void showBottomView(boolean canceledOnTouchOutside, double widthPercent, double heightPercent) {
        bv = new Dialog(context, theme);
        bv.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (convertView.getParent() instanceof ViewGroup) {
            ((ViewGroup) convertView.getParent()).removeView(convertView);
        }
        bv.setContentView(convertView);
        bv.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window wm = bv.getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = wm.getAttributes();
        p.width = (int) (dm.widthPixels * widthPercent);
        p.height = heightPercent > 0 ? (int) (dm.heightPixels * heightPercent) : WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        wm.setAttributes(p);
        if (animationStyle != 0) {
            wm.setWindowAnimations(animationStyle);
        }
        bv.show();
    }

    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void dismissBottomView() {
        if (bv != null && bv.isShowing()) {
            bv.dismiss();
        }
    }

    public View getView() {
        return convertView;
    }
}
