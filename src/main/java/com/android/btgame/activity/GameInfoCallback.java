/*
 * Stores the fetched GameBean on the activity. HttpUtils.get runs both methods on the main thread,
 * so this field write needs no locking. After a failure, gameBean keeps its previous value, which
 * may be null.
 */
package com.android.btgame.activity;

import com.android.btgame.model.GameBean;
import com.android.btgame.net.BaseCallback;

/**
 * Callback for the game info response.
 */
class GameInfoCallback extends BaseCallback<GameBean> {

    final GuideActivity activity;

    GameInfoCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    @Override
    public void onFailure(String error) {
        // Failure is ignored.
    }
}
