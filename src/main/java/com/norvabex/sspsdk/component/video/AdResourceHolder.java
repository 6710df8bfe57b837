/*
 * Holds a mutable, publicly accessible list of ad resources, initially sized for eight items.
 */
package com.norvabex.sspsdk.component.video;

import com.norvabex.sspsdk.ssp.model.AdResource;

import java.util.ArrayList;
import java.util.List;

public final class AdResourceHolder {
    public List<AdResource> items = new ArrayList<>(8);

}
