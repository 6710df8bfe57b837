/*
 * Holds a list of authors returned together.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class MZakerAuthors {

    public List<MZakerAuthor> authors;
}
