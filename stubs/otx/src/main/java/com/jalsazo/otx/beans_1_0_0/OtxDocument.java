// Stand-in for the OTX interpreter: an OTX document (package + name = target namespace) and its procedures.
package com.jalsazo.otx.beans_1_0_0;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OtxDocument {

	private final String targetNameSpace;
	private final List<Procedure> procedures = new ArrayList<Procedure>();

	/** Reads the root element {@code <otx package=".." name="..">} of an OTX document. */
	public OtxDocument(Element otx) {
		String pkg = otx.getAttribute("package");
		targetNameSpace = pkg.isEmpty() ? otx.getAttribute("name") : pkg + "." + otx.getAttribute("name");
		NodeList procs = otx.getElementsByTagNameNS("*", "procedure");
		for (int i = 0; i < procs.getLength(); i++) {
			Element p = (Element) procs.item(i);
			Procedure procedure = new Procedure(this, p);
			for (Node n = firstChild(p, "parameters"); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					Element param = (Element) n;
					Declaration.Direction direction = "inParam".equals(param.getLocalName()) ? Declaration.Direction.IN
							: "outParam".equals(param.getLocalName()) ? Declaration.Direction.OUT : Declaration.Direction.INOUT;
					NodeList types = param.getElementsByTagNameNS("*", "dataType");
					String type = types.getLength() == 0 ? ""
							: ((Element) types.item(0)).getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
					String name = param.getAttribute("name");
					procedure.getParameterDeclartionMap().put(name, new Declaration(name, direction, type));
				}
			}
			procedures.add(procedure);
		}
	}

	private static Node firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (localName.equals(n.getLocalName())) {
				return n.getFirstChild();
			}
		}
		return null;
	}

	public String getTargetNameSpace() {
		return targetNameSpace;
	}

	public List<Procedure> getProcedures() {
		return procedures;
	}
}
