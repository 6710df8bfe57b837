// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener): the init result.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
