/*
 * Builds app-styled dialogs from the dialog_app_buttons layout. create sets up the title and
 * message, the public methods configure the left and right buttons, and bind wraps each click so
 * the dialog closes first. Callers show the returned dialog themselves.
 */
package cn.fentevel.aunt.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.fentevel.aunt.R;

/**
 * Title-and-message dialogs, returned unshown. Each button dismisses the dialog, then runs its
 * listener. An empty title is hidden.
 */
public class AppDialog {

    public static Dialog doubleTextDoubleButton(Context context, String title, String msg, String leftText, String rightText,
                                                View.OnClickListener left, View.OnClickListener right) {
        Dialog dialog = create(context, title, msg);
        // Both buttons come from the shared layout, and findViewById works here because create
        // already set the content view.
        TextView tvLeft = dialog.findViewById(R.id.dialog_app_left);
        TextView tvRight = dialog.findViewById(R.id.dialog_app_right);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        bind(dialog, tvLeft, left);
        bind(dialog, tvRight, right);
        return dialog;
    }

    /**
     * One 确定 button, which only closes the dialog.
     */
    public static Dialog doubleTextOneButton(Context context, String title, String msg) {
        Dialog dialog = create(context, title, msg);
        // Hiding the divider along with the left button leaves the right button alone without a
        // stray separator line.
        dialog.findViewById(R.id.dialog_app_left).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_app_divider).setVisibility(View.GONE);
        TextView tvRight = dialog.findViewById(R.id.dialog_app_right);
        tvRight.setText(R.string.confirm);
        // A null listener makes bind only dismiss.
        bind(dialog, tvRight, null);
        return dialog;
    }

    private static Dialog create(Context context, String title, String msg) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because Dialog rejects window features requested
        // after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_buttons);
        TextView tvTitle = dialog.findViewById(R.id.dialog_app_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        ((TextView) dialog.findViewById(R.id.dialog_app_msg)).setText(msg);
        return dialog;
    }

    private static void bind(final Dialog dialog, View button, final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so a listener may open another dialog without
                // this one still on screen.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
