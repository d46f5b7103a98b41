/*
 * Loads each banner slide's image by passing the item's logo into the app's own image helper,
 * which draws it into the slide's view.
 */
package com.android.btgame.net;

import android.content.Context;
import android.widget.ImageView;

import app.image.ImageLoader2;
import com.android.btgame.model.HomeItemBannerBean;
import com.oem.a_hdlob_3149871_game.R;
import com.youth.banner.loader.ImageLoader;

public class HomeItemImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Each banner item must be a HomeItemBannerBean, or this cast throws ClassCastException.
        ImageLoader2.loadImageWithTransform(((HomeItemBannerBean)path).getLogo(),
            R.drawable.icon_default, R.drawable.icon_default, imageView, 32, 16);
    }

}
