package cn.fentevel.aunt.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fentevel.aunt.R;

/**
 * Title bar with its own back arrow, which finishes the host activity, and a centred title.
 * The title comes from {@code app:title} in XML or from setTitle; a null title is ignored, because
 * AppCompat passes null when a screen turns the action bar title off.
 */
public class BackTitleBar extends Toolbar {

    private TextView titleView;

    /**
     * Set by the Toolbar constructor (app:title) before this class's fields exist, so it must not
     * have an initializer, which would run afterwards and wipe it.
     */
    private CharSequence pendingTitle;

    public BackTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_back_title_bar, this, true);
        setContentInsetsAbsolute(0, 0);
        if (getBackground() == null) {
            setBackgroundResource(R.color.color_11BBA2);
        }
        titleView = findViewById(R.id.widget_title);
        titleView.setText(pendingTitle);
        findViewById(R.id.widget_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        if (title == null) {
            return;
        }
        if (titleView == null) {
            pendingTitle = title;
        } else {
            titleView.setText(title);
        }
    }

    /**
     * Non-null once built, so setSupportActionBar keeps this title instead of the activity label.
     */
    @Override
    public CharSequence getTitle() {
        return titleView == null ? pendingTitle : titleView.getText();
    }
}
