/*
 * Groups a list of topics for display as one panel.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class MTopicPanel {

    public List<MTopic> topics;
}
