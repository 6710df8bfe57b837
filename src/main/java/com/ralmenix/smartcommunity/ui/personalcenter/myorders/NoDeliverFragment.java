/*
 * An order fragment with no members; all of its behavior comes from BaseFragment.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.myorders;

import com.ralmenix.smartcommunity.ui.BaseFragment;

public class NoDeliverFragment extends BaseFragment {

}
