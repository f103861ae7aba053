// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.filter;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> How a composite filter combines its children. <!-- end-user-doc -->
 * @model
 * @generated
 */
public enum Operator implements Enumerator {
	/** @generated */
	AND(0, "AND", "AND"),
	/** @generated */
	OR(1, "OR", "OR");

	private final int value;
	private final String name;
	private final String literal;

	private Operator(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal with the given name or literal text, or null.
	 * @generated
	 */
	public static Operator get(String literal) {
		for (Operator result : values()) {
			if (result.toString().equals(literal) || result.getName().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
