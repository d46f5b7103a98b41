package com.bumptech.glide.request;

import java.util.concurrent.Future;

/** Stand-in for the image library's future result of a request. */
public interface FutureTarget<R> extends Future<R> {
}
