/*
 * Wraps the list of rooms in one object so the whole list can be stored and restored together. The
 * getter hands back that same list.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.ArrayList;

public class MyRoomCacheBean {
	private ArrayList<MyRoom> myRoomList;

	public ArrayList<MyRoom> getMyRoomList() {
		return myRoomList;
	}

	public void setMyRoomList(ArrayList<MyRoom> myRoomList) {
		this.myRoomList = myRoomList;
	}
	
}
