// Stand-in for the OTX interpreter: a procedure read from an OTX document.
package com.jalsazo.otx.beans_1_0_0;

import java.util.LinkedHashMap;
import java.util.Map;

public class Procedure {

	private final OtxDocument document;
	private final String name;
	private final Map<String, Declaration> parameters = new LinkedHashMap<String, Declaration>();

	public Procedure(OtxDocument document, String name) {
		this.document = document;
		this.name = name;
	}

	public OtxDocument getDocument() {
		return document;
	}

	public String getName() {
		return name;
	}

	/** The parameter declarations in document order, by name. */
	public Map<String, Declaration> getParameterDeclartionMap() {
		return parameters;
	}
}
