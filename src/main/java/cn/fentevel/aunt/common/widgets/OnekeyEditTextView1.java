package cn.fentevel.aunt.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.fentevel.aunt.R;

/**
 * OnekeyEditTextView in the form style: no border, grey hint.
 */
public class OnekeyEditTextView1 extends OnekeyEditTextView {

    public OnekeyEditTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_onekey_edit_text1;
    }
}
