/*
 * Shows the usage-rules screen, which only inflates a fixed layout and has no other behaviour.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.fentevel.aunt.R;

/**
 * 使用规则
 */
public class UserRulesActivity extends AppCompatActivity {

    /**
     * Starts this activity from whatever Context the caller passes, with no extras in the Intent.
     */
    public static void open(Context context){
        Intent intent = new Intent(context,UserRulesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rules);
    }
}
