/*
 * Holds the data for one selectable list entry: a name and number, an id with a parent id, and a
 * checked flag.
 */
package com.iss.vdoorservice.adapter;

public class DisplayItem {
	
	private String name, number;

	private int id, fatherId;

	/**
	 * Package-private, so other classes in this package can read it without getChecked.
	 */
	boolean check;

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public int getFatherId() {
		return fatherId;
	}

	public String getNumber() {
		return number;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setFatherId(int fatherId) {
		this.fatherId = fatherId;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public boolean getChecked() {
		return check;
	}

	public void setChecked(boolean check) {
		this.check = check;
	}
}
