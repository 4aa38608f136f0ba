/*
 * Shows the privacy policy screen: the text lives in the activity_policy layout, so this activity
 * only inflates it and keeps no state.
 */
package com.dordavo.screenlighting.colorful.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordavo.screenlighting.colorful.R;

/** The privacy policy, as plain text. */
public class PolicyJalneTorActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
