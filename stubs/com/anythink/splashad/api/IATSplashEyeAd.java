// Stand-in for the TopOn (AnyThink) ad SDK: the small "eye" ad left after a splash.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
