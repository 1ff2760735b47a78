/*
 * Connects the KeyboardView found in the activity's layout to one EditText. The listener set up in
 * the constructor turns each key code into an edit at the end of the text. showKeyboard and
 * hideKeyboard switch the view's visibility and keep the isShown flag in step. The ScrollView is
 * used only on hide, to return it to its top.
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

/**
 * Drives the amount keyboard (R.xml.symbols) in keyboard_view: digits and the point are written at
 * the end of one EditText, a preset key sets the amount, delete removes the last character, the
 * cancel key hides the keyboard.
 */
public class KeyboardUtil {
    private KeyboardView keyboardView;
    private EditText ed;
    private ScrollView scrollView;
    private boolean isShown = false;

    public KeyboardUtil(Activity act, Context ctx, EditText edit, ScrollView scrollView) {
        this.ed = edit;
        this.scrollView = scrollView;
        // The activity's current layout must already contain keyboard_view, because the calls
        // below use the found view directly.
        keyboardView = (KeyboardView) act.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(ctx, R.xml.symbols));
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable editable = ed.getText();
                if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                    hideKeyboard();
                } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // Delete always removes the last character, not the one at the cursor, and
                    // does nothing when the text is empty.
                    if (editable.length() > 0) {
                        editable.delete(editable.length() - 1, editable.length());
                    }
                } else if (primaryCode == 57419 || primaryCode == 57421 || primaryCode == 57424) {
                    // preset amounts 150, 250, 350 replace the amount
                    editable.replace(0, editable.length(), primaryCode == 57419 ? "150" : primaryCode == 57421 ? "250" : "350");
                } else if (primaryCode == 57425) {
                    editable.append('.');
                } else if (primaryCode >= '0' && primaryCode <= '9') {
                    // A digit key carries its character code as primaryCode, so the cast gives the
                    // digit itself. Key codes that match no branch leave the text unchanged.
                    editable.append((char) primaryCode);
                }
                // This runs after every key, including keys that changed nothing, so the cursor
                // always stays at the end where appends go.
                ed.setSelection(editable.length());
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void showKeyboard() {
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
            isShown = true;
        }
    }

    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
            // The ScrollView is scrolled back to its top only when the keyboard was actually
            // visible.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            isShown = false;
        }
    }

    /**
     * Returns the flag set by showKeyboard and hideKeyboard, boxed as a Boolean. It starts false
     * whatever the view's initial visibility is.
     */
    public Boolean getShown() {
        return isShown;
    }
}
