/*
 * Drives a custom on-screen keyboard that types into one EditText. The constructor loads the key
 * layout R.xml.symbols into the KeyboardView keyboard_view2 of the given activity and attaches the
 * key listener. showKeyboard and hideKeyboard toggle that view and keep isShown in step; hiding
 * also scrolls the ScrollView back to the top. Every key press arrives at onKey, which edits the
 * text only at its end. onKey can hide the keyboard, delete one character, append a preset amount
 * or a dot, or append the key code as a character.
 */
package com.norlano.GasApp.view.key;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.example.boshenggasstationapp.R;

public class KeyboardUtilOilgun {

    private Keyboard numberKeyboard;// 数字键盘
    private KeyboardView keyboardView;
    private EditText ed;
    private Context ctx;
    private Activity act;
    ScrollView scrollView;

    public boolean isnun = false;// 是否数字键盘
    public boolean isupper = false;// 是否大写

    /**
     * 构造函数
     * @param act
     * @param ctx
     * @param edit
     * @param scrollView
     */
    public KeyboardUtilOilgun(Activity act, Context ctx, EditText edit, ScrollView scrollView) {
        this.act = act;
        this.ctx = ctx;
        this.ed = edit;
        this.scrollView = scrollView;
        numberKeyboard = new Keyboard(ctx, R.xml.symbols);// 加载数字键盘文件
        keyboardView = (KeyboardView) act.findViewById(R.id.keyboard_view2);
        keyboardView.setKeyboard(numberKeyboard);
        keyboardView.setEnabled(true);
        // Turns off the pop-up preview that KeyboardView would otherwise show above a pressed key.
        keyboardView.setPreviewEnabled(false);

        keyboardView.setOnKeyboardActionListener(listener);
    }

    /**
     * Tracks visibility only through showKeyboard and hideKeyboard; a visibility change made
     * elsewhere on the view is not reflected here.
     */
    public boolean isShown = false;

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Acts only when the view is hidden, so calling showKeyboard twice leaves everything
        // unchanged.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
            isShown = true;
        }
    }

    /**
     * 隐藏
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
            // After the keyboard is gone the scroll position is reset to the top of the content.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            isShown = false;
        }
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = ed.getText();
            // start is the text length, not the cursor position, so every insert and delete below
            // acts at the end of the text.
            int start = ed.getText().toString().length();
            // -3 and -5 match Keyboard.KEYCODE_CANCEL and Keyboard.KEYCODE_DELETE.
            if (primaryCode == -3) {// 隐藏键盘
                hideKeyboard();
            } else if (primaryCode == -5) { // 回退
                // Empty text is left alone; for "12" the range 1 to 2 is removed, leaving "1".
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == 57419) {
                editable.insert(start, "150");
                ed.setSelection(ed.getText().toString().length());
            } else if (primaryCode == 57421) {
                editable.insert(start, "250");
                ed.setSelection(ed.getText().toString().length());
            } else if (primaryCode == 57424) {
                editable.insert(start, "350");
                ed.setSelection(ed.getText().toString().length());
            } else if (primaryCode == 57425) {
                editable.insert(start, ".");
                ed.setSelection(ed.getText().toString().length());
            } else {
                // Any other code is cast to a char and appended, so code 49 adds "1"; the caret is
                // not moved in this branch.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }
    };

    public Boolean getShown() {
        return isShown;
    }
}
