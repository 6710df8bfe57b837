package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

/**
 * What every ad listener hears: the failure of its request.
 */
public interface AdViewListener {
    void onAdFailed(YdError error);
}
