// Stand-in for the OTX interpreter: a procedure read from an OTX document.
package com.jalsazo.otx.beans_1_0_0;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class Procedure {

	private final OtxDocument document;
	private final String name;
	private final Element element;
	private final Map<String, Declaration> parameters = new LinkedHashMap<String, Declaration>();

	public Procedure(OtxDocument document, Element element) {
		this.document = document;
		this.element = element;
		this.name = element.getAttribute("name");
	}

	public OtxDocument getDocument() {
		return document;
	}

	/** the procedure's element in its OTX document */
	public Element getElement() {
		return element;
	}

	public String getName() {
		return name;
	}

	/** The parameter declarations in document order, by name. */
	public Map<String, Declaration> getParameterDeclartionMap() {
		return parameters;
	}
}
