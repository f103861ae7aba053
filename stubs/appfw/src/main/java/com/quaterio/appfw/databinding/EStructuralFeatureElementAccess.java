// Stand-in for the application framework's (com.quaterio.appfw) list element access, written from its callers.
package com.quaterio.appfw.databinding;

import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Picks the first element whose feature equals the given value. */
public class EStructuralFeatureElementAccess<T> extends MatchElementAccess<T> {

	protected final EStructuralFeature feature;
	private final Object value;

	public EStructuralFeatureElementAccess(EStructuralFeature feature, Object value) {
		this.feature = feature;
		this.value = value;
	}

	/** The feature's value of the element, or null when the element has no such feature. */
	protected Object featureValue(Object element) {
		if (element instanceof EObject
				&& ((EObject) element).eClass().getEAllStructuralFeatures().contains(feature)) {
			return ((EObject) element).eGet(feature);
		}
		return null;
	}

	@Override
	public boolean matches(T element) {
		return element instanceof EObject
				&& ((EObject) element).eClass().getEAllStructuralFeatures().contains(feature)
				&& Objects.equals(featureValue(element), value);
	}
}
