/*
 * Loads images into ImageView targets through Glide, with the same setup steps wrapped around each
 * request. The URL loaders other than loadRoundedImage return early on a null or empty URL, build
 * the full address with AppUtils.buildImageUrl against Constants.URL_BASE_HOST, and use
 * App.getInstance() when no context is given. loadImageOrPlaceholder, loadImageWithOptions and
 * loadImageWithTransform check NetworkUtils first and, when offline, set the placeholder resource
 * directly instead of starting a request. The short overloads fill in defaults and delegate to
 * loadImageWithOptions, and downloadImageFile returns a pending file download instead of showing
 * anything.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.btgame.app.App;
import com.android.btgame.common.Constants;
import com.android.btgame.common.NetworkUtils;
import com.android.btgame.net.CropTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oem.a_hdlob_3149871_game.R;

import java.io.File;

/**
 * 图片加载工具类
 * 提供统一的图片加载方法，封装Glide的使用
 */
public class ImageLoader2 {

    public static final int ICON_SIZE_SMALL = 25;
    public static final int ICON_SIZE_MEDIUM = 32;
    public static final int ICON_SIZE_LARGE = 40;
    public static final int CORNER_RADIUS = 16;
    public static final int BORDER_WIDTH = 16;

    public static final int ICON_PADDING = 12;

    /**
     * 加载图片到ImageView
     *
     * @param imgUrl 图片URL
     * @param mPlaceholderResId 占位图资源ID
     * @param mErrorResId 错误图资源ID
     * @param view 目标ImageView
     */
    public static void loadImageSimple(String imgUrl, int mPlaceholderResId, int mErrorResId, ImageView view,boolean iscut) {
        // A null context makes loadImageWithOptions fall back to the application instance, and
        // iscut is passed through to decide whether CropTransform is applied.
        loadImageWithOptions(null, imgUrl, mPlaceholderResId, mErrorResId, view, iscut);
    }

    /**
     * 加载图片到ImageView
     *
     * @param imgUrl 图片URL
     * @param view 目标ImageView
     */
    public static void loadImageDefaultPlain(String imgUrl, ImageView view) {
        // icon_default is used both while loading and on error, and no crop transform is applied.
        loadImageWithOptions(null, imgUrl, R.drawable.icon_default, R.drawable.icon_default, view, false);
    }

    /**
     * 加载图片到ImageView
     *
     * @param mContext 上下文
     * @param imgUrl 图片URL
     * @param mPlaceholderResId 占位图资源ID
     * @param mErrorResId 错误图资源ID
     * @param view 目标ImageView
     */
    public static void loadImageCached(Context mContext, String imgUrl, int mPlaceholderResId, int mErrorResId, ImageView view) {
        // Passes true, so every image loaded here goes through CropTransform.
        loadImageWithOptions(mContext, imgUrl, mPlaceholderResId, mErrorResId, view, true);
    }

    /**
     * 加载图片，无网络时显示占位图
     */
    public static void loadImageOrPlaceholder(Context mContext, String imgUrl, int mPlaceholderResId, int mErrorResId, ImageView view){
        // A null or empty URL returns at once and leaves whatever the view already shows.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        imgUrl = AppUtils.buildImageUrl(Constants.URL_BASE_HOST, imgUrl);
        Context context = mContext != null ? mContext : App.getInstance();

        // When offline, the placeholder is set without a Glide request, so nothing reloads when
        // the network returns and the caller has to call again.
        if(!NetworkUtils.getInstance().isNetworkAvailable()){
            view.setImageResource(mPlaceholderResId);
        }else {
            Glide.with(context)
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .placeholder(mPlaceholderResId)
                            .error(mErrorResId)
                            .centerCrop())
                    .into(view);
        }
    }

    /**
     * 加载图片到ImageView，带默认图片和错误处理
     *
     * @param imgUrl 图片URL
     * @param view 目标ImageView
     */
    public static void loadImageDefault(String imgUrl, ImageView view) {
        // Uses the same defaults as loadImageDefaultPlain, but with CropTransform applied.
        loadImageWithOptions(null, imgUrl, R.drawable.icon_default, R.drawable.icon_default, view, true);
    }

    /**
     * 加载图片，不设置占位图和裁剪
     *
     * @param mContext 上下文
     * @param imgUrl 图片URL
     * @param view 目标ImageView
     */
    public static void loadImageFast(Context mContext, String imgUrl, ImageView view) {
        // This method has no network check, so the request goes to Glide whether or not the device
        // is online.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        Context context = mContext != null ? mContext : App.getInstance();
        imgUrl = AppUtils.buildImageUrl(Constants.URL_BASE_HOST, imgUrl);

        // Empty options set no placeholder, no error drawable and no transform.
        RequestOptions options = new RequestOptions();

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(view);
    }


    /**
     * 加载带圆角的图片
     *
     * @param mContext 上下文
     * @param imgUrl 图片URL
     * @param mPlaceholderResId 占位图资源ID
     * @param view 目标ImageView
     * @param radius 圆角半径
     */
    public static void loadRoundedImage(Context mContext, String imgUrl, int mPlaceholderResId,
                                        ImageView view, int radius) {
        // RoundedCorners takes the radius in pixels, and override(300, 300) sizes the decoded
        // image to 300 by 300 pixels whatever the size of the view.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .override(300, 300)
                .placeholder(mPlaceholderResId);

        // The context must be non-null here, and the URL is loaded exactly as given: there is no
        // empty check, no host prefix and no network check.
        Glide.with(mContext)
                .load(imgUrl)
                .apply(options)
                .into(view);
    }

    /**
     * 通用图片加载方法，提供更灵活的参数配置
     *
     * @param mContext 上下文
     * @param imgUrl 图片URL
     * @param mPlaceholderResId 占位图资源ID
     * @param mErrorResId 错误图资源ID
     * @param view 目标ImageView
     * @param isCutPic 是否自动裁剪
     */
    public static void loadImageWithOptions(
            Context mContext,
            String imgUrl,
            int mPlaceholderResId,
            int mErrorResId,
            ImageView view,
            boolean isCutPic) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        Context context = mContext != null ? mContext : App.getInstance();
        // The address is built only after the empty check, so buildImageUrl never receives an
        // empty path.
        imgUrl = AppUtils.buildImageUrl(Constants.URL_BASE_HOST, imgUrl);

        // When offline, the placeholder resource is set directly and mErrorResId is not used.
        if(!NetworkUtils.getInstance().isNetworkAvailable()){
            view.setImageResource(mPlaceholderResId);
        }else {
            RequestOptions options = new RequestOptions()
                    .placeholder(mPlaceholderResId)
                    .error(mErrorResId);

            // With isCutPic the options gain CropTransform, and either branch then runs the same
            // Glide chain with the options as they stand.
            if (isCutPic) {
                options = options.transform(new CropTransform());

                Glide.with(context)
                        .load(imgUrl)
                        .apply(options)
                        .into(view);
            } else {

                Glide.with(context)
                        .load(imgUrl)
                        .apply(options)
                        .into(view);
            }
        }
    }

    /**
     * 加载本地资源图片
     *
     * @param mContext 上下文
     * @param mResourceId 资源ID
     * @param mDefaultResId 默认图片资源ID
     * @param mErrorResId 错误图资源ID
     * @param view 目标ImageView
     */
    public static void loadResourceImage(Context mContext, int mResourceId,
                                         int mDefaultResId, int mErrorResId, ImageView view) {
        Context context = mContext != null ? mContext : App.getInstance();
        // When offline, the resource is set as is, without CropTransform, so the same image shows
        // uncropped until the network is available.
        if(!NetworkUtils.getInstance().isNetworkAvailable()){
            view.setImageResource(mResourceId);
        }else {
            RequestOptions options = new RequestOptions()
                    .placeholder(mDefaultResId)
                    .error(mErrorResId)
                    .transform(new CropTransform());

            // When online, the local resource goes through Glide so that CropTransform can be
            // applied, and mDefaultResId shows while it decodes.
            Glide.with(context)
                    .load(mResourceId)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * 加载图片并添加裁剪变换
     *
     * @param imgUrl 图片URL
     * @param mPlaceholderResId 占位图资源ID
     * @param mErrorResId 错误图资源ID
     * @param view 目标ImageView
     * @param scaleWidth 裁剪宽度参数
     * @param scaleHeight 裁剪高度参数
     */
    public static void loadImageWithTransform(String imgUrl, int mPlaceholderResId,
            int mErrorResId, ImageView view,int scaleWidth,int scaleHeight) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // There is no context parameter, so the request below always uses the application instance
        // and is not tied to any activity's lifecycle.
        imgUrl = AppUtils.buildImageUrl(Constants.URL_BASE_HOST, imgUrl);

        if(!NetworkUtils.getInstance().isNetworkAvailable()){
            view.setImageResource(mPlaceholderResId);
        }else {
            // scaleWidth and scaleHeight are passed straight to CropTransform.
            Glide.with(App.getInstance())
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .placeholder(mPlaceholderResId)
                            .error(mErrorResId)
                            .transform(new CropTransform(scaleWidth, scaleHeight))
                    )
                    .into(view);
        }
    }

    /**
     * 获取将图片下载为文件的请求，原始尺寸
     */
    public static FutureTarget<File> downloadImageFile(Context mContext, String imgUrl) {
        // Returns null for a null or empty URL, so callers must check the result before calling
        // get() on it.
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }

        Context context = mContext != null ? mContext : App.getInstance();
        imgUrl = AppUtils.buildImageUrl(Constants.URL_BASE_HOST, imgUrl);
        // downloadOnly with SIZE_ORIGINAL fetches the source file without resizing. The returned
        // FutureTarget's get() blocks until the file is ready, so it must be called off the main
        // thread.
        return Glide.with(context)
                .downloadOnly()
                .load(imgUrl)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }
}
