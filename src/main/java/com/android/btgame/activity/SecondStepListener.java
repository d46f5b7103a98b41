/*
 * Relays a success signal to GuideActivity.onSecondStepDone, with no data passed.
 */
package com.android.btgame.activity;

import app.listener.SuccessListener;

/**
 * Calls GuideActivity.onSecondStepDone() on success.
 */
class SecondStepListener implements SuccessListener {

    final GuideActivity activity;

    SecondStepListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onSecondStepDone();
    }
}
