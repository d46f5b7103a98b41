/*
 * Relays a success signal to GuideActivity.onFirstStepDone, with no data passed.
 */
package com.android.btgame.activity;

import app.listener.SuccessListener;

/**
 * Calls GuideActivity.onFirstStepDone() on success.
 */
class FirstStepListener implements SuccessListener {

    final GuideActivity activity;

    FirstStepListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onFirstStepDone();
    }
}
