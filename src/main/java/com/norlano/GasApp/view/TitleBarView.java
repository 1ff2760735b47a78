/*
 * Provides a reusable title bar that inflates custom_title_layout into itself and keeps references
 * to its left, centre and right slots. Setters change those slots' visibility, text, colours and
 * images, and every do...Click method also makes its slot visible before attaching the listener.
 * The bar can also hang a TipsPopWindow below its first child and dismiss it on request or after a
 * delay, using one shared Runnable.
 */
package com.norlano.GasApp.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.boshenggasstationapp.R;

public class TitleBarView extends LinearLayout {
    private FrameLayout frame;

    private ImageView leftImg;
    private LinearLayout back;
    private TextView leftTv;

    private TextView centerTv;

    private ImageView rightImg1;
    private SquareWidthLayout rightImg1Layout;
    private ImageView rightImg2;
    private SquareWidthLayout rightImg2Layout;
    private TextView rightTv;

    /**
     * Each constructor inflates the layout through initViews, so every view field below is set
     * once construction ends.
     */
    public TitleBarView(Context context) {
        super(context);
        initViews(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflating with this as root attaches the layout as a child of this bar; the lookups then
     * need these ids in custom_title_layout, and the casts need their matching view types.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_title_layout, this);
        back = (LinearLayout) findViewById(R.id.myt_back_layout);
        frame = (FrameLayout) findViewById(R.id.myt_bg_frame);

        leftImg = (ImageView) findViewById(R.id.myt_left_img);
        leftTv = (TextView) findViewById(R.id.myt_left_tv);

        centerTv = (TextView) findViewById(R.id.myt_center_tv);

        rightImg1 = (ImageView) findViewById(R.id.myt_right_img1);
        rightImg1Layout = (SquareWidthLayout) findViewById(R.id.myt_right_img1layout);
        rightImg2 = (ImageView) findViewById(R.id.myt_right_img2);
        rightImg2Layout = (SquareWidthLayout) findViewById(R.id.myt_right_img2layout);
        rightTv = (TextView) findViewById(R.id.myt_right_tv);
    }

    /**
     * Shows the left image and puts the listener on the image itself, unlike doLeftBack, which
     * uses the surrounding back layout.
     */
    public void doLeftImgClick(OnClickListener cilck) {
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(cilck);
    }

    public void setLeftImgVisiable() {
        leftImg.setVisibility(View.VISIBLE);
    }

    public void setLeftImgInVisiable() {
        leftImg.setVisibility(View.INVISIBLE);
    }

    public void setLeftImgGone() {
        leftImg.setVisibility(View.GONE);
    }

    public void setLeftImgBackground(int drw) {
        leftImg.setBackgroundResource(drw);
    }

    /**
     * Unlike setRightImg1Src and setRightImg2Src, this does not change the image's visibility.
     */
    public void setLeftImgSrc(int drw) {
        leftImg.setImageResource(drw);
    }

    /**
     * Makes the left image visible but attaches the listener to the back layout around it, so a
     * click anywhere in that layout triggers it.
     */
    public void doLeftBack(OnClickListener cilck) {
        leftImg.setVisibility(View.VISIBLE);
        back.setOnClickListener(cilck);
    }

    public void doLeftTvClick(OnClickListener cilck) {
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setOnClickListener(cilck);
    }

    public void setLeftTvVisiable() {
        leftTv.setVisibility(View.VISIBLE);
    }

    public void setLeftTvInVisiable() {
        leftTv.setVisibility(View.INVISIBLE);
    }

    public void setLeftTvGone() {
        leftTv.setVisibility(View.GONE);
    }

    public void setLeftTvBackground(int drw) {
        leftTv.setBackgroundResource(drw);
    }

    /**
     * Forces the left text visible; the "" + str concatenation shows a null str as the text
     * "null".
     */
    public void setLeftTvText(String str) {
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText("" + str);
    }

    public void setLeftTvTextColor(int color) {
        leftTv.setTextColor(color);
    }

    public void setLeftTvTextSize(int size) {
        leftTv.setTextSize(size);
    }

    public void doCenterTvClick(OnClickListener cilck) {
        centerTv.setVisibility(View.VISIBLE);
        centerTv.setOnClickListener(cilck);
    }

    public void setCenterTvVisiable() {
        centerTv.setVisibility(View.VISIBLE);
    }

    public void setCenterTvInVisiable() {
        centerTv.setVisibility(View.INVISIBLE);
    }

    public void setCenterTvGone() {
        centerTv.setVisibility(View.GONE);
    }

    public void setCenterTvBackground(int drw) {
        centerTv.setBackgroundResource(drw);
    }

    public void setCenterTvText(String str) {
        centerTv.setVisibility(View.VISIBLE);
        centerTv.setText("" + str);
    }

    public void setCenterTvTextColor(int color) {
        centerTv.setTextColor(color);
    }

    public void setCenterTvTextSize(int size) {
        centerTv.setTextSize(size);
    }

    /**
     * The listener goes on the square wrapper layout, not on the image, while the image is the
     * view made visible.
     */
    public void doRightImg1Click(OnClickListener cilck) {
        rightImg1.setVisibility(View.VISIBLE);
        rightImg1Layout.setOnClickListener(cilck);
    }

    public void setRightImg1Visiable() {
        rightImg1.setVisibility(View.VISIBLE);
    }

    public void setRightImg1InVisiable() {
        rightImg1.setVisibility(View.INVISIBLE);
    }

    public void setRightImg1Gone() {
        rightImg1.setVisibility(View.GONE);
    }

    public void setRightImg1Background(int drw) {
        rightImg1.setBackgroundResource(drw);
    }

    public void setRightImg1Src(int drw) {
        rightImg1.setVisibility(View.VISIBLE);
        rightImg1.setImageResource(drw);
    }

    /**
     * As with image 1, the click target is the wrapper layout around the image.
     */
    public void doRightImg2Click(OnClickListener cilck) {
        rightImg2.setVisibility(View.VISIBLE);
        rightImg2Layout.setOnClickListener(cilck);
    }

    public void setRightImg2Visiable() {
        rightImg2.setVisibility(View.VISIBLE);
    }

    public void setRightImg2InVisiable() {
        rightImg2.setVisibility(View.INVISIBLE);
    }

    public void setRightImg2Gone() {
        rightImg2.setVisibility(View.GONE);
    }

    public void setRightImg2Background(int drw) {
        rightImg2.setBackgroundResource(drw);
    }

    public void setRightImg2Src(int drw) {
        rightImg2.setVisibility(View.VISIBLE);
        rightImg2.setImageResource(drw);
    }

    public void doRightTvClick(OnClickListener cilck) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(cilck);
    }

    public void setRightTvVisiable() {
        rightTv.setVisibility(View.VISIBLE);
    }

    public void setRightTvInVisiable() {
        rightTv.setVisibility(View.INVISIBLE);
    }

    public void setRightTvGone() {
        rightTv.setVisibility(View.GONE);
    }

    public void setRightTvBackground(int drw) {
        rightTv.setBackgroundResource(drw);
    }

    /**
     * Unlike the left and centre text setters, this leaves the right text's visibility unchanged.
     */
    public void setRightTvText(String str) {
        rightTv.setText("" + str);
    }

    public void setRightTvTextColor(int color) {
        rightTv.setTextColor(color);
    }

    public void setRightTvTextSize(int size) {
        rightTv.setTextSize(size);
    }

    /**
     * Overridden to colour the inner frame instead of this bar, so the usual View call recolours
     * the bar's content background.
     */
    @Override
    public void setBackgroundColor(int color) {
        frame.setBackgroundColor(color);
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public ImageView getRightImg1() {
        return rightImg1;
    }

    public ImageView getRightImg2() {
        return rightImg2;
    }

    /**
     * Holds the tip most recently shown, or null once dissmissTips has dismissed it.
     */
    private TipsPopWindow tipsPop;
    /**
     * One fixed Runnable instance, so removeCallbacks in showTipsPop can cancel the exact task an
     * earlier call posted.
     */
    private final Runnable dismissTipsTask = () -> dissmissTips();

    /**
     * Order matters: any shown tip is dismissed and any pending timed dismissal is cancelled
     * before the new tip appears, so an old timer cannot close the new tip early. The tip drops
     * down below the first child, the layout root inflated by initViews. For example, missTime
     * 3000 closes it after 3000 ms, while 0 or a negative value leaves it open until dissmissTips
     * runs, showTipsPop is called again or its own close button is pressed.
     */
    public void showTipsPop(Activity activity, String tips, boolean close, long missTime) {
        dissmissTips();
        getChildAt(0).removeCallbacks(dismissTipsTask);
        tipsPop = new TipsPopWindow(activity, tips, close);
        tipsPop.showAsDropDown(getChildAt(0));
        if (missTime > 0) {
            getChildAt(0).postDelayed(dismissTipsTask, missTime);
        }
    }

    /**
     * Dismisses and clears the field only while the tip is showing; a tip closed elsewhere, such
     * as by its close button, stays referenced until showTipsPop replaces it.
     */
    public void dissmissTips() {
        if (tipsPop != null && tipsPop.isShowing()) {
            tipsPop.dismiss();
            tipsPop = null;
        }
    }
}
