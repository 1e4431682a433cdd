/*
 * A static screen that shows the activity_user_know layout. open() starts it with a plain explicit
 * Intent. It extends AppCompatActivity directly and has no presenter and no bound views.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.fentevel.aunt.R;

public class UserKnowActivity extends AppCompatActivity {

    public static void open(Context context){
        Intent intent = new Intent(context,UserKnowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_know);
    }
}
