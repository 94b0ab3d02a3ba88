/*
 * The exit screen reads the pending app's name and package from MainActivity's static fields when
 * it is created. A null package hides the name and the install button. Install opens the store
 * page for that package, and exit closes every activity of the task.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The exit screen: the pending app that MoreAppsLoader chose, a button to its store page, and a
 * button that leaves the app. With no pending app only the way out shows.
 */
public class NativeFullScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_full_screen);
        TextView appName = (TextView) findViewById(R.id.pending_app_name);
        Button installButton = (Button) findViewById(R.id.install);
        Button exitButton = (Button) findViewById(R.id.exit);
        // Only the package decides here. A set name with a null package still hides everything but
        // the exit button.
        if (MainActivity.pendingAppPackage == null) {
            appName.setVisibility(View.GONE);
            installButton.setVisibility(View.GONE);
        } else {
            appName.setText(MainActivity.pendingAppName);
        }
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", MainActivity.pendingAppPackage)));
                // The store page is started in a new task rather than on top of this screen's
                // task.
                store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(store);
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and the main screen below it in the task.
                finishAffinity();
            }
        });
    }
}
