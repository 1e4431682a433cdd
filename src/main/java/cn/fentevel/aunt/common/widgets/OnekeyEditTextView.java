package cn.fentevel.aunt.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fentevel.aunt.R;

/**
 * An input with a one-tap clear button, shown while there is text. Takes android:hint,
 * android:inputType and android:maxLength from XML.
 */
public class OnekeyEditTextView extends LinearLayout {

    /** Sorted by attribute id, as obtainStyledAttributes requires. */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType};

    private EditText etContent;

    public OnekeyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        etContent = findViewById(R.id.widget_et_content);
        // Several of these views share the inner ids in one screen, so the inner state is not saved.
        etContent.setSaveEnabled(false);
        final ImageView ivClear = findViewById(R.id.widget_iv_clear);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        etContent.setHint(a.getText(0));
        int maxLength = a.getInt(1, -1);
        if (maxLength >= 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        etContent.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        a.recycle();

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.setText("");
            }
        });
    }

    /** The layout holding widget_et_content and widget_iv_clear; OnekeyEditTextView1 swaps it. */
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.widget_onekey_edit_text;
    }

    public EditText getEtContent() {
        return etContent;
    }

    public void setText(CharSequence text) {
        etContent.setText(text);
    }
}
