/*
 * Hosts the enquiry fragment as the entire content view of a fragment activity.
 */
package com.talrifen.inaralights;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Launcher activity that shows the enquiry form.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, EnquiryFragment.newInstance()).commit();
        }
    }
}
