// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;


/**
 * A representation of the model object '<em><b>CountryMarket</b></em>'.
 *
 * @model
 * @generated
 */
public interface CountryMarket extends CdidAttribute {
}
