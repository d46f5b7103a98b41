/*
 * Chooses the splash logo URL and loads it into startAdImage.
 */
package com.android.btgame.activity;

import com.android.btgame.model.GameStartadBean;
import com.android.btgame.net.BaseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.oem.a_hdlob_3149871_game.R;

/**
 * Callback for loading the start-game splash art.
 */
class GameStartadCallback extends BaseCallback<GameStartadBean> {

    final GuideActivity activity;

    GameStartadCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GameStartadBean gameStartadBean) {
        // data is checked before status, but getStatus() must still return non-null when data is
        // present.
        if (gameStartadBean.getData() != null && gameStartadBean.getStatus().equals("1")) {
            activity.startAdLogo = gameStartadBean.getData().getLogo();
        } else {
            // On a missing payload or a status other than "1", the logo becomes the empty string
            // and the load below still runs with match_game_bg as its error image.
            activity.startAdLogo = "";
        }
        // DiskCacheStrategy.RESOURCE caches the decoded, center-cropped result rather than the
        // downloaded source.
        Glide.with(activity)
                .load(activity.startAdLogo)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.match_game_bg)
                        .error(R.drawable.match_game_bg))
                .into(activity.startAdImage);
    }

    @Override
    public void onFailure(String error) {
        // Failure is ignored.
    }
}
