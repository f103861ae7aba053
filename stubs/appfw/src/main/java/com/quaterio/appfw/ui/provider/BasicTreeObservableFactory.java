// Stand-in for the application framework's (com.quaterio.appfw) tree observable factory, written from its callers.
package com.quaterio.appfw.ui.provider;

import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.masterdetail.IObservableFactory;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Children of a tree element: the list of the first given feature (an {@link EStructuralFeature}
 * or a {@link FeaturePath} ending in a list) whose class the element is an instance of. An element
 * none of them fits has no children.
 */
@SuppressWarnings("rawtypes")
public class BasicTreeObservableFactory implements IObservableFactory {

	private final Object[] childrenPaths;

	public BasicTreeObservableFactory(Object[] childrenPaths) {
		this.childrenPaths = childrenPaths;
	}

	@Override
	public IObservable createObservable(Object target) {
		for (Object path : childrenPaths) {
			if (path instanceof FeaturePath) {
				FeaturePath featurePath = (FeaturePath) path;
				if (featurePath.getFeaturePath()[0].getEContainingClass().isInstance(target)) {
					return EMFProperties.list(featurePath).observe(target);
				}
			} else if (((EStructuralFeature) path).getEContainingClass().isInstance(target)) {
				return EMFProperties.list((EStructuralFeature) path).observe(target);
			}
		}
		return null;
	}
}
