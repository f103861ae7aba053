// Stand-in for the application framework's (com.quaterio.appfw) tree structure advisor, written from its callers.
package com.quaterio.appfw.ui.provider;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.viewers.TreeStructureAdvisor;

/**
 * An EObject's parent is its container; it has children when one of the given features holds
 * some. For other elements the content provider finds out itself.
 */
public class BasicTreeStructureAdvisor extends TreeStructureAdvisor {

	private final EStructuralFeature[] childrenFeatures;

	public BasicTreeStructureAdvisor(EStructuralFeature[] childrenFeatures) {
		this.childrenFeatures = childrenFeatures;
	}

	@Override
	public Object getParent(Object element) {
		return element instanceof EObject ? ((EObject) element).eContainer() : null;
	}

	@Override
	public Boolean hasChildren(Object element) {
		if (!(element instanceof EObject)) {
			return null;
		}
		EObject eObject = (EObject) element;
		boolean known = false;
		for (EStructuralFeature feature : childrenFeatures) {
			if (eObject.eClass().getEAllStructuralFeatures().contains(feature)) {
				known = true;
				Object value = eObject.eGet(feature);
				if (value instanceof Collection ? !((Collection<?>) value).isEmpty() : value != null) {
					return Boolean.TRUE;
				}
			}
		}
		return known ? Boolean.FALSE : null;
	}
}
