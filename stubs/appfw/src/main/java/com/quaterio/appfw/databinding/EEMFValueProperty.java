// Stand-in for part of the application framework (com.quaterio.appfw): EMF value property over any value property.
package com.quaterio.appfw.databinding;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.databinding.property.value.ValueProperty;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.databinding.IEMFListProperty;
import org.eclipse.emf.databinding.IEMFMapProperty;
import org.eclipse.emf.databinding.IEMFSetProperty;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Wraps a value property so that it chains like an EMF one. List, set and map chains are not offered. */
@SuppressWarnings({ "rawtypes", "unchecked" })
class EEMFValueProperty extends ValueProperty implements IEEMFValueProperty {

	private final IValueProperty delegate;

	EEMFValueProperty(IValueProperty delegate) {
		this.delegate = delegate;
	}

	@Override
	public IEEMFValueProperty container() {
		return new EEMFValueProperty(delegate.value(new ContainerValueProperty()));
	}

	@Override
	public EStructuralFeature getStructuralFeature() {
		return null;
	}

	@Override
	public Object getValueType() {
		return delegate.getValueType();
	}

	@Override
	protected Object doGetValue(Object source) {
		return delegate.getValue(source);
	}

	@Override
	protected void doSetValue(Object source, Object value) {
		delegate.setValue(source, value);
	}

	@Override
	public IObservableValue observe(Realm realm, Object source) {
		return delegate.observe(realm, source);
	}

	@Override
	public IEMFValueProperty value(EStructuralFeature feature) {
		return value(EMFProperties.value(feature));
	}

	@Override
	public IEMFValueProperty value(FeaturePath featurePath) {
		return value(EMFProperties.value(featurePath));
	}

	@Override
	public IEMFValueProperty value(IEMFValueProperty detailValue) {
		return new EEMFValueProperty(delegate.value((IValueProperty) detailValue));
	}

	@Override
	public IEMFListProperty list(EStructuralFeature feature) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IEMFListProperty list(IEMFListProperty detailList) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IEMFMapProperty map(EStructuralFeature feature) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IEMFMapProperty map(IEMFMapProperty detailMap) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IEMFSetProperty set(EStructuralFeature feature) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IEMFSetProperty set(IEMFSetProperty detailSet) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return delegate.toString();
	}
}
