/*
 * An empty package-private class with only a no-argument constructor.
 */
package com.ralmenix.smartcommunity.ui.widget.cusviewgroup;

class WarpPlaceholder
{

    WarpPlaceholder()
    {
    }
}
