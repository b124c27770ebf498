/*
 * Supplies a helper whose constructor and transition call both do nothing, so view changes happen
 * unanimated.
 */
package com.talrifen.inaralights;

import android.view.ViewGroup;

class BottomNavigationAnimationHelperBase {

    BottomNavigationAnimationHelperBase() {
        // no-op
    }

    void beginDelayedTransition(ViewGroup view) {
        // no-op
    }
}
