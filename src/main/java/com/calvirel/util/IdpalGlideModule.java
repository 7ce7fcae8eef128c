package com.calvirel.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp from it, with the
 * default options.
 */
@GlideModule
public final class IdpalGlideModule extends AppGlideModule {
}
