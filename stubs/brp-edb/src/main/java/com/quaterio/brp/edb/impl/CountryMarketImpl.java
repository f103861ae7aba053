// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb.impl;

import com.quaterio.brp.edb.CountryMarket;
import com.quaterio.brp.edb.EdbPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CountryMarket</b></em>'.
 *
 * @generated
 */
public class CountryMarketImpl extends CdidAttributeImpl implements CountryMarket {

	/** @generated */
	protected CountryMarketImpl() {
		super();
	}

	/** @generated */
	@Override
	protected EClass eStaticClass() {
		return EdbPackage.Literals.COUNTRY_MARKET;
	}

}
