/*
 * Keeps every checkbox in the activity's list that has the toggled box's tag string in the same
 * checked state.
 */
package com.android.btgame.activity;

import android.widget.CompoundButton;

/**
 * Sets every checkbox with the same tag to the same checked state.
 */
class CheckBoxSyncListener implements CompoundButton.OnCheckedChangeListener {

    final GuideActivity activity;

    CheckBoxSyncListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        for (int i = 0; i < activity.checkBoxes.size(); i++) {
            // Every box needs a non-null tag. setChecked notifies only on a real change, so
            // matching boxes that are already in that state do not trigger this listener again.
            if (checkBox.getTag().toString().equals(activity.checkBoxes.get(i).getTag().toString())) {
                activity.checkBoxes.get(i).setChecked(checked);
            }
        }
    }
}
