// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean): extra values passed with a page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
