/*
 * Builds a full-width tip window from pop_tips_layout that shows the given text and, on request, a
 * close button that dismisses it.
 */
package com.norlano.GasApp.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.boshenggasstationapp.R;

public class TipsPopWindow extends PopupWindow {
    private View conentView;

    /**
     * The Activity supplies the layout inflater; close true shows the close view and wires it to
     * dismiss, while false leaves that view as the layout defines it.
     */
    public TipsPopWindow(Activity context, String tips, boolean close) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_tips_layout, null);
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 弹出窗体不获取焦点，外部点击不关闭
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.BaseTipsPopAnim);

        TextView tvTips = (TextView) conentView.findViewById(R.id.pop_tips_tv);
        // Appending an empty string turns a null tips into the text "null" instead of passing
        // null.
        tvTips.setText(tips + "");

        if (close) {
            conentView.findViewById(R.id.pop_tips_close).setVisibility(View.VISIBLE);
            conentView.findViewById(R.id.pop_tips_close).setOnClickListener((v) -> {
                dismiss();
            });
        }

    }
}
