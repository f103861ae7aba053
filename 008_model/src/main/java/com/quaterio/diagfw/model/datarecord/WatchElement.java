/*
 * Model element pairing a watched data record value with its update rate and the views used to
 * graph it.
 */
package com.quaterio.diagfw.model.datarecord;

import com.quaterio.diagfw.model.core.DataRecordValue;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WatchElement extends EObject {

	DataRecordValue<? extends Object> getValue();

	void setValue(DataRecordValue<? extends Object> value);

	int getUpdateRate();

	void setUpdateRate(int value);

	EList<View> getGraphs();

}
