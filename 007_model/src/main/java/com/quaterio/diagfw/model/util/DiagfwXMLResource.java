/*
 * Reads and writes the model as XML while changing two points of the default EMF handling. On
 * save, any VCI whose isActive returns false is left out of the output, so saving and reloading
 * loses inactive VCIs. On load, the helper's setValue converts attribute strings itself. Features
 * typed with the core VALUE_TYPE data type are parsed according to the owner's concrete class:
 * string, integer or double value. Many-valued and list-ordering cases are placed by position.
 */
package com.quaterio.diagfw.model.util;

import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;

import java.util.StringTokenizer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;

public class DiagfwXMLResource extends XMLResourceImpl {

	public DiagfwXMLResource(URI uri) {
		super(uri);
	}

	@Override
	protected XMLSave createXMLSave() {
		// The same VCI check sits on all three saveElement overloads, so an inactive VCI is
		// skipped whichever overload the saver reaches.
		return new XMLSaveImpl(createXMLHelper()) {

			@Override
			protected void saveElement(EObject o, Object value, EStructuralFeature feature) {
				// Inactive VCIs are not written
				if (!(o instanceof VCI) || ((VCI) o).isActive()) {
					super.saveElement(o, value, feature);
				}
			}

			@Override
			protected void saveElement(InternalEObject o, EStructuralFeature f) {
				// Inactive VCIs are not written
				if (!(o instanceof VCI) || ((VCI) o).isActive()) {
					super.saveElement(o, f);
				}
			}

			@Override
			protected void saveElement(EObject o, EStructuralFeature f) {
				// Inactive VCIs are not written
				if (!(o instanceof VCI) || ((VCI) o).isActive()) {
					super.saveElement(o, f);
				}
			}
			
		};
	}

	@Override
	protected XMLHelper createXMLHelper() {
		return new XMLHelperImpl() {

			@Override
			public void setValue(EObject object, EStructuralFeature feature, Object value, int position) {
				// The feature kind selects the branch: attributes are parsed from strings,
				// many-valued reference additions or moves are placed by position, and anything
				// else is set as given.
				int featureKind = getFeatureKind(feature);
				switch (featureKind) {
				case DATATYPE_SINGLE:
				case DATATYPE_IS_MANY:
					EDataType eDataType = (EDataType) feature.getEType();
					EPackage ePackage = eDataType.getEPackage();
					EFactory eFactory = ePackage.getEFactoryInstance();
					if (featureKind == DATATYPE_IS_MANY) {
						InternalEList list = (InternalEList) object.eGet(feature);

						// -2: the whole list is given as one space separated string
						if (position == -2) {
							// StringTokenizer skips repeated spaces, so "1  2 3" for an integer
							// list adds three elements and never an empty token.
							StringTokenizer tokens = new StringTokenizer((String) value, " ");
							while (tokens.hasMoreTokens()) {
								list.addUnique(createFromString(eFactory, eDataType, tokens.nextToken()));
							}
							if (list.isEmpty()) {
								list.clear();
							}
						} else {
							if (value == null) {
								// Any other position appends one element, and a null value appends
								// a null entry.
								list.addUnique(null);
							} else {
								list.addUnique(createFromString(eFactory, eDataType, (String) value));
							}
						}
					} else {
						if (value == null) {
							object.eSet(feature, null);
						} else if (eDataType != CorePackage.Literals.VALUE_TYPE) {
							object.eSet(feature, createFromString(eFactory, eDataType, (String)value));
						} else {
							// The concrete value class decides how the string is converted
							if (object instanceof StringValue) {
								object.eSet(feature, createFromString(EcorePackage.Literals.ESTRING.getEPackage().getEFactoryInstance(), EcorePackage.Literals.ESTRING, (String)value));
							}
							else if (object instanceof IntegerValue) {
								object.eSet(feature, createFromString(EcorePackage.Literals.EINTEGER_OBJECT.getEPackage().getEFactoryInstance(), EcorePackage.Literals.EINTEGER_OBJECT, (String)value));
							}
							else if (object instanceof DoubleValue) {
								object.eSet(feature, createFromString(EcorePackage.Literals.EDOUBLE_OBJECT.getEPackage().getEFactoryInstance(), EcorePackage.Literals.EDOUBLE_OBJECT, (String)value));
							}							
						}						
					}
					break;
				case IS_MANY_ADD:
				case IS_MANY_MOVE:
					InternalEList list = (InternalEList) object.eGet(feature);
					// -1: append, -2: clear the list
					if (position == -1) {
						// When an object is its own value, the checked add is used in place of
						// addUnique.
						if (object == value) {
							list.add(value);
						} else {
							list.addUnique(value);
						}
					} else if (position == -2) {
						list.clear();
					} else if (checkForDuplicates || object == value) {
						// With duplicate checking, a value already in the list is moved to the
						// requested position instead of being added twice; a value at index 3 with
						// position 0 moves to the front.
						int currentPosition = list.basicIndexOf(value);
						if (currentPosition == -1) {
							list.addUnique(position, value);
						} else {
							list.move(position, currentPosition);
						}
					} else if (featureKind == IS_MANY_ADD) {
						// Without duplicate checking, an add inserts at the given position and a
						// move relocates the value there.
						list.addUnique(position, value);
					} else {
						list.move(position, value);
					}
					break;
				default:
					// Other feature kinds, such as single-valued references, are set directly
					// without conversion.
					object.eSet(feature, value);
					break;
				}
			}

		};
	}

}
