/*
 * Holds the displayed fields of one DTC: description, ID, parent device, status and name. Each
 * setter stores the new value first and then fires a change event with the old and new value
 * through one shared PropertyChangeSupport. Listeners registered for a property name are notified
 * only for that name. As PropertyChangeSupport specifies, no event is fired when old and new
 * values are equal and non-null.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.model.core.Device;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * This class contains the relevant fields that needs to be
 * maintained for a DTC that needs to be displayed.
 *
 *
 */
public class DTCData {
	
	
	/**Below attributes represent the corresponding fields available on the
	 * View.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	private String description;
	private String ID;
	private Device parent;
	private int status;
	private String name;

	/**
	 * The listener receives events only for the given property name, which must match the string a
	 * setter fires, such as "status".
	 */
	public void addPropertyChangeListener(String property, PropertyChangeListener listener) {  
	    propertyChangeSupport.addPropertyChangeListener(property, listener);  
	}  
	  
	public void removePropertyChangeListener(PropertyChangeListener listener) {  
	    propertyChangeSupport.removePropertyChangeListener(listener);  
	}
	
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		String oldDescription = this.description;
		this.description = description;
		// The event fires after assignment, so a listener that calls the getter already sees the
		// new value.
		propertyChangeSupport.firePropertyChange("description", oldDescription, description);  
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		String oldID = ID;
		ID = iD;
		propertyChangeSupport.firePropertyChange("ID", oldID, iD);  
	}
	public Device getParent() {
		return parent;
	}
	public void setParent(Device parent) {
		Device oldparent = this.parent;
		this.parent = parent;
		propertyChangeSupport.firePropertyChange("parent", oldparent, parent);  
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		int oldstatus = this.status;
		this.status = status;
		// Both ints are boxed for the event; setting the same status again fires nothing.
		propertyChangeSupport.firePropertyChange("status", oldstatus, status); 
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		
		String oldName = this.name;
		this.name = name;
		
		propertyChangeSupport.firePropertyChange("name", oldName, name);  
		
	}

}
