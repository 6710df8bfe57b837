/*
 * Entry point Glide loads for the app module: applyOptions, registerComponents and manifest
 * parsing all delegate to one PhotoGlideModule instance. No other module class is excluded. The
 * request manager factory makes each RequestManager a PhotoRequestManager, so managers handed out
 * by Glide have that subclass's API.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.ralmenix.smartcommunity.util.photo.PhotoGlideModule;
import com.ralmenix.smartcommunity.util.photo.PhotoRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide looks it up (by this name): PhotoGlideModule, with request
 * managers built as PhotoRequestManager. Hand-kept in the form the glide compiler gives it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final PhotoGlideModule appGlideModule = new PhotoGlideModule();

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When this is false, Glide ignores modules declared in the manifest and relies on this
        // one alone.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls build whenever it needs a new manager for a lifecycle; the factory itself
        // holds no state.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new PhotoRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
