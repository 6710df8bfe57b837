package com.ralmenix.smartcommunity.util.photo;

// Application-level Glide module; all behaviour comes from the base class.
@com.bumptech.glide.annotation.GlideModule
public class PhotoGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
