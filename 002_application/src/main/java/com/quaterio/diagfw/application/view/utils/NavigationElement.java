/*
 * Holds five strings with getters and setters and no validation or equality of its own. Two
 * objects with the same ids are therefore still different keys in any collection.
 */
package com.quaterio.diagfw.application.view.utils;

/**
 * A navigation element's or OTX sequence's identity and OTX ids, as the health and vehicle-info views
 * keep them.
 */
public class NavigationElement {

	private String id;

	/**
	 * name is public as well as reachable through getName and setName; both routes read and write
	 * the same field.
	 */
	public String name;

	private String description;

	private String otxID;

	private String stateOtxID;

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOtxID() {
		return otxID;
	}

	public void setOtxID(String otxID) {
		this.otxID = otxID;
	}

	public String getStateOtxID() {
		return stateOtxID;
	}

	public void setStateOtxID(String stateOtxID) {
		this.stateOtxID = stateOtxID;
	}
}
