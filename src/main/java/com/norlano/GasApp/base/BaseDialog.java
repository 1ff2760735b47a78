/*
 * The Builder gathers text, button listeners, colours, sizes and an optional content view, then
 * create() assembles the dialog. If any of title, message, detail or button text is set, these
 * parts and the content view are placed in a vertical layout built in code. Otherwise the content
 * view alone becomes the dialog's content. After that, create() applies the cancel flags, the
 * window animation and the size as fractions of the screen. Button clicks pass the dialog and the
 * button constant to the listener.
 */
package com.norlano.GasApp.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用对话框：标题、内容、说明、自定义内容与按钮，由 Builder 组装
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the same Builder so calls can be chained, and nothing is built until
     * create().
     */
    public static class Builder {
        private final Context context;
        private String title, message, detail, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /**
         * The two colours are resource ids, where 0 falls back to built-in hex colours. An
         * animationStyle of 0 keeps the window's default animation.
         */
        private int cancelColor, confirmColor, theme, animationStyle;
        private boolean cancelable = true, touchCancel = true;
        /**
         * Fractions of the screen's width and height; a value of 0 or less leaves that side as
         * WRAP_CONTENT.
         */
        private double widthPercent, heightPercent;
        /**
         * Becomes the whole dialog when no text is set, or is placed under the texts otherwise.
         */
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDetial(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelColor(int colorRes) {
            this.cancelColor = colorRes;
            return this;
        }

        public Builder setConfirmColor(int colorRes) {
            this.confirmColor = colorRes;
            return this;
        }

        /** 立即加载布局，create() 之前即可通过 getContentView() 取得其中的控件 */
        public Builder setContentView(int layoutRes) {
            // Inflating without a parent means the root element's layout_ attributes are not
            // applied.
            this.contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public View getContentView() {
            return contentView;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTouchCancle(boolean touchCancel) {
            this.touchCancel = touchCancel;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setWidthPercent(double widthPercent) {
            this.widthPercent = widthPercent;
            return this;
        }

        public Builder setHeightPercent(double heightPercent) {
            this.heightPercent = heightPercent;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context, theme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // For example, a builder given only setContentView shows that view directly, while
            // adding just a title wraps it in the built layout.
            boolean framed = title != null || message != null || detail != null
                    || positiveText != null || negativeText != null;
            dialog.setContentView(framed ? frame(dialog) : contentView);
            dialog.setCancelable(cancelable);
            // A tap outside cancels only when both flags are true, so setCancelable(false) also
            // blocks outside taps.
            dialog.setCanceledOnTouchOutside(cancelable && touchCancel);
            Window window = dialog.getWindow();
            // 0 keeps the theme's default window animation.
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
            if (widthPercent > 0 || heightPercent > 0) {
                int w = context.getResources().getDisplayMetrics().widthPixels;
                int h = context.getResources().getDisplayMetrics().heightPixels;
                // For example, widthPercent 0.8 on a 1080 px wide screen gives 864 px. Setting
                // only one fraction still resets both sides, with the other one WRAP_CONTENT.
                window.setLayout(widthPercent > 0 ? (int) (w * widthPercent) : ViewGroup.LayoutParams.WRAP_CONTENT,
                        heightPercent > 0 ? (int) (h * heightPercent) : ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private View frame(final BaseDialog dialog) {
            // 16 dp in pixels, e.g. 48 px at density 3; the bottom padding is half that.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad / 2);
            // addText always builds a view but adds it only when the text is non-null, so making a
            // missing title bold does nothing visible.
            addText(root, title, 18, Color.parseColor("#333333")).setTypeface(Typeface.DEFAULT_BOLD);
            addText(root, message, 15, Color.parseColor("#333333"));
            addText(root, detail, 12, Color.parseColor("#999999"));
            if (contentView != null) {
                root.addView(contentView);
            }
            // The row is right-aligned and the negative button is added first, so the positive
            // button sits at the far right.
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            root.addView(buttons);
            addButton(dialog, buttons, negativeText, negativeListener, cancelColor, "#999999", DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, confirmColor, "#FF8F00", DialogInterface.BUTTON_POSITIVE);
            return root;
        }

        private TextView addText(LinearLayout parent, String text, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setTextSize(sp);
            tv.setTextColor(color);
            // Both factors are truncated integers, e.g. 15 sp at density 2.75 gives 7 × 2 = 14 px.
            tv.setPadding(0, 0, 0, sp / 2 * (int) context.getResources().getDisplayMetrics().density);
            if (text != null) {
                tv.setText(text);
                parent.addView(tv);
            }
            return tv;
        }

        private void addButton(final BaseDialog dialog, LinearLayout parent, String text,
                               final DialogInterface.OnClickListener listener, int colorRes, String color, final int which) {
            // A null text adds no button at all.
            if (text == null) {
                return;
            }
            // A non-zero colour resource overrides the hex fallback, which is grey for negative
            // and orange for positive.
            TextView button = addText(parent, text, 16, colorRes != 0
                    ? context.getResources().getColor(colorRes) : Color.parseColor(color));
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            // The click only calls the listener and does not close the dialog; the listener must
            // dismiss it if needed.
            button.setOnClickListener(v -> {
                // A button set with a null listener is shown but does nothing when tapped.
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
