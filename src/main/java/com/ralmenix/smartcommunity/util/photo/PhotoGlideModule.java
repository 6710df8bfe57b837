package com.ralmenix.smartcommunity.util.photo;

// Application-level Glide module; all behaviour comes from the base class.
public class PhotoGlideModule extends com.bumptech.glide.module.a_2 {
}
