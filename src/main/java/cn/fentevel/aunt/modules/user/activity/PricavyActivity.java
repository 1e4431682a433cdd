/*
 * Displays the activity_pricavy layout with no other logic.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.fentevel.aunt.R;

public class PricavyActivity extends AppCompatActivity {
    public static void open(Context context){
        // Adds no NEW_TASK flag, so callers should pass an activity context.
        context.startActivity(new Intent(context, PricavyActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricavy);
    }
}
