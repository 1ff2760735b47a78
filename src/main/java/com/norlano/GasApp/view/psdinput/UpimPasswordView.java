/*
 * Adds a cancel button to the inherited title bar and two optional callbacks: PasswordCancle for
 * the button and PasswordComfirm for a completed password.
 */
package com.norlano.GasApp.view.psdinput;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pay password sheet: PasswordView titled "请输入支付密码" with a cancel button; the sixth digit
 * hands the password to the PasswordComfirm.
 */
public class UpimPasswordView extends PasswordView {
    private PasswordCancle cancle;
    private PasswordComfirm comfirm;

    public UpimPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitle("请输入支付密码");
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.GRAY);
        cancel.setGravity(Gravity.CENTER);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, 0, pad, 0);
        cancel.setOnClickListener(v -> {
            if (cancle != null) {
                cancle.cancle();
            }
        });
        // The button sits on the left edge at the full height of the bar, beside the centered
        // title. Its padding widens the tap area; for example, 15 dp is 45 px at density 3.
        titleBar.addView(cancel, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    @Override
    protected void onInputFinish(String psd) {
        // The superclass call first passes the password to any OnPasswordInputFinish listener, and
        // then the confirm callback receives the same string.
        super.onInputFinish(psd);
        if (comfirm != null) {
            comfirm.comfirm(psd);
        }
    }

    /**
     * Exposes the inherited keypad, for example so callers can call setVLayoutBack on it.
     */
    public VirtualKeyboardView getVirtualKeyboardView() {
        return keyboardView;
    }

    public void setCancle(PasswordCancle cancle) {
        this.cancle = cancle;
    }

    public void setComfirm(PasswordComfirm comfirm) {
        this.comfirm = comfirm;
    }
}
