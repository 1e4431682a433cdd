/*
 * Inflates dialog_map in the BottomDialog style and keeps the Baidu and Amap rows as fields.
 * Callers can hide a row for a map app that is unavailable, then call showMapDialog to attach the
 * row listeners and open the dialog.
 */
package cn.fentevel.aunt.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.fentevel.aunt.R;

/**
 * Bottom dialog to choose Baidu or Amap (高德) for navigation; 取消 closes it.
 */
public class MapDialog extends Dialog {

    private View baidu;
    private View gaode;

    public MapDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_map);
        // Width fills the screen and height wraps the rows; this runs after setContentView, once
        // the content is in place.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        baidu = findViewById(R.id.map_baidu);
        gaode = findViewById(R.id.map_gaode);
        findViewById(R.id.map_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel row dismisses here; the map rows run the caller's listeners, so
                // the dialog stays open unless those listeners close it.
                dismiss();
            }
        });
    }

    public void showBaidu() {
        baidu.setVisibility(View.VISIBLE);
    }

    public void hideBaidu() {
        // GONE frees the row's space, so the other row moves up instead of leaving a gap.
        baidu.setVisibility(View.GONE);
    }

    public void showGaode() {
        gaode.setVisibility(View.VISIBLE);
    }

    public void hideGaode() {
        gaode.setVisibility(View.GONE);
    }

    /**
     * Wires the two rows, then shows the dialog.
     */
    public void showMapDialog(View.OnClickListener baiduListener, View.OnClickListener gaodeListener) {
        baidu.setOnClickListener(baiduListener);
        gaode.setOnClickListener(gaodeListener);
        show();
    }
}
