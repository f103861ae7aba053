// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.impl;

import com.quaterio.appfw.basemodel.BasemodelFactory;
import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.Image;
import com.quaterio.appfw.basemodel.filter.CompositeFilter;
import com.quaterio.appfw.basemodel.filter.Operator;
import com.quaterio.appfw.basemodel.filter.impl.CompositeFilterImpl;
import com.quaterio.appfw.basemodel.navigation.StaticNavElement;
import com.quaterio.appfw.basemodel.navigation.impl.StaticNavElementImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * @generated
 */
public class BasemodelFactoryImpl extends EFactoryImpl implements BasemodelFactory {
	/** @generated */
	public static BasemodelFactory init() {
		try {
			BasemodelFactory theBasemodelFactory = (BasemodelFactory)EPackage.Registry.INSTANCE.getEFactory(BasemodelPackage.eNS_URI);
			if (theBasemodelFactory != null) {
				return theBasemodelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BasemodelFactoryImpl();
	}

	/** @generated */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case BasemodelPackage.IMAGE: return createImage();
			case BasemodelPackage.COMPOSITE_FILTER: return createCompositeFilter();
			case BasemodelPackage.STATIC_NAV_ELEMENT: return createStaticNavElement();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case BasemodelPackage.OPERATOR:
				Operator result = Operator.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/** @generated */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case BasemodelPackage.OPERATOR:
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public Image createImage() {
		return new ImageImpl();
	}

	public CompositeFilter createCompositeFilter() {
		return new CompositeFilterImpl();
	}

	public StaticNavElement createStaticNavElement() {
		return new StaticNavElementImpl();
	}

	public BasemodelPackage getBasemodelPackage() {
		return (BasemodelPackage)getEPackage();
	}
}
