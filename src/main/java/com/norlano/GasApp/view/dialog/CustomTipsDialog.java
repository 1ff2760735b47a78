/*
 * Shows a tip dialog in the TipsDialog style from dlg_tips_layout, with a backdrop image that
 * fades in and dismisses the dialog on click and a content frame that holds views callers add.
 * Listeners, the backdrop colour and content views act on views looked up in onCreate. show()
 * plays the backdrop fade and, if one was set, a caller-supplied entrance animation on the
 * content.
 */
package com.norlano.GasApp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.boshenggasstationapp.R;

public class CustomTipsDialog extends Dialog {
    private Activity mOwnerActivity;
    private AlphaAnimation alphaAnimation;
    private Animation dialogInAnim;

    private ImageView blurAlpha;

    private FrameLayout showView;

    private TextView tipsGet;

    public CustomTipsDialog(Activity activity) {
        super(activity, R.style.TipsDialog);
        this.mOwnerActivity = activity;
    }

    /**
     * Dialog calls this on the first show or create, so every view field is null before that;
     * setTipsGetListener, setFilterColor, getAddView and setDialogView need the dialog created
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_tips_layout);

        blurAlpha = (ImageView) findViewById(R.id.iv_blur_alpha);
        showView = (FrameLayout) findViewById(R.id.fl_add_views);
        tipsGet = (TextView) findViewById(R.id.fl_tip_get);
        blurAlpha.setBackgroundColor(0x77000000);
        // Fades the backdrop from 0.6 to full opacity over 400 ms, and fillAfter holds the end
        // alpha once the animation stops.
        alphaAnimation = new AlphaAnimation(0.6f, 1f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);

        // 拦截内容区域的点击，避免关闭弹窗
        showView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        blurAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTipsDialog.this.dismiss();
            }
        });
    }

    public void setShowInAnimation(Animation inAnim) {
        this.dialogInAnim = inAnim;
    }

    public void setTipsGetListener(View.OnClickListener lis) {
        tipsGet.setOnClickListener(lis);
    }

    public void setFilterColor(int color) {
        blurAlpha.setBackgroundColor(color);
    }

    /**
     * Returns the first view placed by setDialogView, or null while the frame is empty.
     */
    public View getAddView() {
        return showView.getChildAt(0);
    }

    /**
     * Each call adds another child instead of replacing, and getAddView keeps returning the first
     * one added.
     */
    public void setDialogView(int layoutId) {
        showView.addView(View.inflate(getContext(), layoutId, null));
    }

    public void setDialogView(View view) {
        showView.addView(view);
    }

    public Activity getDialogActivity() {
        return this.mOwnerActivity;
    }

    /**
     * super.show() must run before the animations because on first show it triggers onCreate,
     * which builds the fade and the views; setShowInAnimation must be called before show for its
     * animation to play.
     */
    @Override
    public void show() {
        super.show();
        if (alphaAnimation != null) {
            blurAlpha.startAnimation(alphaAnimation);
        }
        if (dialogInAnim != null) {
            showView.startAnimation(dialogInAnim);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
