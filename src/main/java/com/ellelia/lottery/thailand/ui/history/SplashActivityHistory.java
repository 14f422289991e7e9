/*
 * Shows the splash layout and does nothing more; the static start method launches it from a given
 * context. Nothing here finishes it or moves on, so it stays open until the user leaves.
 */
package com.ellelia.lottery.thailand.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ellelia.lottery.thailand.R;

public class SplashActivityHistory extends AppCompatActivity {

    private final String TAG = "MyDEBUG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

    }


    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivityHistory.class);
        context.startActivity(intent);
    }

}
