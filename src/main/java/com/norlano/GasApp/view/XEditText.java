package com.norlano.GasApp.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that can group its characters with spaces by a pattern (e.g. {4,4,4,4} for a card
 * number) and passes text changes to one OnTextChangeListener.
 */
public class XEditText extends EditText {
    private static final char SEPARATOR = ' ';
    private int[] pattern;
    private OnTextChangeListener listener;
    private boolean formatting;

    public interface OnTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null && !formatting) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null && !formatting) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                if (pattern != null) {
                    format(s);
                }
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
    }

    /** Groups of characters, separated by a space; the text is limited to the sum of the groups. */
    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        int max = pattern.length - 1;
        for (int n : pattern) {
            max += n;
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        format(getText());
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    private void format(Editable s) {
        String raw = s.toString().replace(String.valueOf(SEPARATOR), "");
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < pattern.length && pos < raw.length(); i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            int end = Math.min(raw.length(), pos + pattern[i]);
            sb.append(raw, pos, end);
            pos = end;
        }
        if (!sb.toString().equals(s.toString())) {
            int cursor = getSelectionEnd();
            int digitsBefore = 0;
            for (int i = 0; i < Math.max(0, Math.min(cursor, s.length())); i++) {
                if (s.charAt(i) != SEPARATOR) {
                    digitsBefore++;
                }
            }
            formatting = true;
            s.replace(0, s.length(), sb);
            formatting = false;
            int sel = 0;
            while (sel < sb.length() && digitsBefore > 0) {
                if (sb.charAt(sel++) != SEPARATOR) {
                    digitsBefore--;
                }
            }
            setSelection(Math.min(sel, s.length()));
        }
    }
}
