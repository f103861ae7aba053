// Stand-in for the engineering database model (com.quaterio.brp.edb) (not served by any registry): generated-style EMF model class, written from the project's callers.
package com.quaterio.brp.edb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>DtcVisibility</b></em>'.
 *
 * @model
 * @generated
 */
public enum DtcVisibility implements Enumerator {
	PUBLIC(0, "Public", "Public"),
	DEALER(1, "Dealer", "Dealer"),
	ENGINEERING(2, "Engineering", "Engineering");

	public static final int PUBLIC_VALUE = 0;
	public static final int DEALER_VALUE = 1;
	public static final int ENGINEERING_VALUE = 2;

	private static final DtcVisibility[] VALUES_ARRAY = new DtcVisibility[] { PUBLIC, DEALER, ENGINEERING };

	/** @generated */
	public static final List<DtcVisibility> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** @generated */
	public static DtcVisibility get(String literal) {
		for (DtcVisibility result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/** @generated */
	public static DtcVisibility getByName(String name) {
		for (DtcVisibility result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/** @generated */
	public static DtcVisibility get(int value) {
		switch (value) {
			case PUBLIC_VALUE: return PUBLIC;
			case DEALER_VALUE: return DEALER;
			case ENGINEERING_VALUE: return ENGINEERING;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DtcVisibility(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/** @generated */
	public int getValue() {
		return value;
	}

	/** @generated */
	public String getName() {
		return name;
	}

	/** @generated */
	public String getLiteral() {
		return literal;
	}

	/** @generated */
	@Override
	public String toString() {
		return literal;
	}
}
