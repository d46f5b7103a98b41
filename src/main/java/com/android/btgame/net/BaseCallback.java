package com.android.btgame.net;

/** 请求回调，T 为返回 JSON 对应的类型 */
public abstract class BaseCallback<T> {

    /**
     * HttpUtils reads T from the subclass's generic superclass, so a subclass must name T
     * directly. Both methods run on the main thread.
     */
    public abstract void onSuccess(T result);

    public abstract void onFailure(String error);
}
