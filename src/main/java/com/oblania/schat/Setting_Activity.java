/*
 * Shows the settings screen by inflating the activity_setting layout, with no other behaviour
 * attached.
 */
package com.oblania.schat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Setting_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);



    }

}
