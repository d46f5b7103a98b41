/*
 * Fills the two relief preview tiles from the response.
 */
package com.android.btgame.activity;

import com.android.btgame.model.StartGameInfo;
import com.android.btgame.net.BaseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Callback loading relief data (two preview tiles).
 */
class ReliefCallback extends BaseCallback<StartGameInfo> {

    final GuideActivity activity;

    ReliefCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StartGameInfo startGameInfo) {
        // A null or empty list returns before reliefList is touched, so any earlier list stays in
        // place.
        if (startGameInfo.getData() == null || startGameInfo.getData().size() <= 0) {
            return;
        }
        // The whole list is stored, but only the first two items are shown.
        activity.reliefList = startGameInfo.getData();
        if (startGameInfo.getData().get(0) != null) {
            Glide.with(activity)
                    .load("" + startGameInfo.getData().get(0).getLogo())
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(activity.reliefImage1);
            activity.reliefTitle1.setText(startGameInfo.getData().get(0).getTitle());
        }
        // The second tile is filled only when at least two items exist; the first needs only a
        // non-null first item.
        if (startGameInfo.getData().size() > 1) {
            Glide.with(activity)
                    .load("" + startGameInfo.getData().get(1).getLogo())
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(activity.reliefImage2);
            activity.reliefTitle2.setText(startGameInfo.getData().get(1).getTitle());
        }
    }

    @Override
    public void onFailure(String error) {
        // Failure is ignored.
    }
}
