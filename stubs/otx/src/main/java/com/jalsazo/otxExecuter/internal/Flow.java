// Stand-in for the OTX interpreter: runs the flow of a procedure whose realisation the OTX document gives:
// its variable declarations (extension data types load through ObjectProviderExtensionFactory) and
// Assignment actions of ValueOf and the core conversion terms ToBoolean, ToInteger, ToFloat and ToByteField.
package com.jalsazo.otxExecuter.internal;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.jalsazo.otx.interpreter.ValueWrapper;
import com.jalsazo.otx.interpreter_1_0_0.exceptions.InterpretationFailures;
import com.jalsazo.otx.interpreter_1_0_0.hook.ObjectProviderExtensionFactory;

final class Flow {

	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	/** namespace of extension data types: .../extensions/<set>/<prefix> */
	private static final String EXTENSIONS = "http://jalsazo.com/otx/extensions/";

	private Flow() {
	}

	/** whether the procedure's document gives its flow */
	static boolean hasFlow(Element procedure) {
		return child(procedure, "realisation") != null && child(child(procedure, "realisation"), "flow") != null;
	}

	static void run(Session s, Element procedure) throws Exception {
		Map<String, Object> variables = new HashMap<String, Object>();
		Element declarations = child(procedure, "declarations");
		for (Node n = declarations == null ? null : declarations.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element type = (Element) ((Element) n).getElementsByTagNameNS("*", "dataType").item(0);
				variables.put(((Element) n).getAttribute("name"), create(type));
			}
		}
		for (Node n = child(child(procedure, "realisation"), "flow").getFirstChild(); n != null; n = n.getNextSibling()) {
			s.checkStopped();
			Element assignment = n instanceof Element ? child((Element) n, "realisation") : null;
			if (assignment == null || !"Assignment".equals(type(assignment))) {
				continue;
			}
			String result = child(assignment, "result").getAttribute("name");
			Object value = eval(s, variables, child(assignment, "term"));
			if (variables.containsKey(result)) {
				variables.put(result, value);
			} else {
				s.out(result, value);
			}
		}
	}

	/** a new value of a declared data type; extension types are created through the installed extension loader */
	private static Object create(Element dataType) throws Exception {
		String[] qName = type(dataType).split(":");
		String namespace = qName.length == 2 ? dataType.lookupNamespaceURI(qName[0]) : null;
		if (namespace == null || !namespace.startsWith(EXTENSIONS)) {
			return null;
		}
		String[] set = namespace.substring(EXTENSIONS.length()).split("/");
		return ObjectProviderExtensionFactory.getInstance().create("com.jalsazo.otx.interpreter_1_0_0.extensions.elements.set."
				+ set[0] + "." + set[1] + ".values." + set[1] + ".W" + qName[1]);
	}

	private static Object eval(Session s, Map<String, Object> variables, Element term) throws InterpretationFailures {
		String type = type(term);
		if ("ValueOf".equals(type)) {
			String name = term.getAttribute("valueOf");
			return variables.containsKey(name) ? variables.get(name) : s.in(name);
		}
		Object value = eval(s, variables, child(term, "term"));
		ValueWrapper wrapper = value instanceof ValueWrapper ? (ValueWrapper) value : null;
		switch (type) {
		case "ToBoolean":
			return wrapper != null ? wrapper.toBoolean() : Boolean.valueOf(String.valueOf(value));
		case "ToInteger":
			return wrapper != null ? wrapper.toInteger() : Long.valueOf(String.valueOf(value));
		case "ToFloat":
			return wrapper != null ? wrapper.toFloat() : Double.valueOf(String.valueOf(value));
		case "ToByteField":
			return wrapper != null ? wrapper.toByteField() : String.valueOf(value).getBytes(StandardCharsets.UTF_8);
		default:
			throw new InterpretationFailures("Term " + type + " is not supported", null);
		}
	}

	private static String type(Element e) {
		return e.getAttributeNS(XSI, "type");
	}

	private static Element child(Element parent, String localName) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (localName.equals(children.item(i).getLocalName())) {
				return (Element) children.item(i);
			}
		}
		return null;
	}
}
