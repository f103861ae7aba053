/*
 * A data record value whose value is the list of its child data record values.
 */
package com.quaterio.diagfw.model.core;

import org.eclipse.emf.common.util.EList;

public interface CompositeDataRecordValue extends DataRecordValue<EList<DataRecordValue<? extends Object>>>{
	EList<DataRecordValue> getChildren();
}
