// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener): what became of opening a JD page.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String msg);
}
