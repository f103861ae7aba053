/*
 * Model element holding an ordered list of watch elements.
 */
package com.quaterio.diagfw.model.datarecord;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WatchList extends EObject {

	EList<WatchElement> getElements();




}
