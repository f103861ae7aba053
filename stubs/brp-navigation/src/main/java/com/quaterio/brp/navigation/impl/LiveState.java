// Stand-in for the navigation model (com.quaterio.brp.navigation): the live state its filters evaluate.
package com.quaterio.brp.navigation.impl;

import com.quaterio.brp.edb.Attribute;
import com.quaterio.brp.edb.Product;
import com.quaterio.brp.edb.api.EdbApi;
import com.quaterio.diagfw.diagnosticapi.brp.utils.EdbHandler;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.DeviceStatus;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Collections;
import java.util.HexFormat;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;

/**
 * The current project (devices, their records, the CDID) as the filters see it.
 */
final class LiveState {

	private LiveState() {
	}

	static List<Device> devices() {
		Project project = ProjectHandler.INSTANCE.getProject();
		return project == null ? Collections.<Device> emptyList() : project.getAllDevices();
	}

	static boolean connected(Device device) {
		return device.getStatus() != DeviceStatus.OFFLINE;
	}

	/** The pattern equals the value or, as a regular expression (e.g. "BV_ECM.*"), matches it. */
	static boolean matches(String pattern, String value) {
		return pattern != null && value != null && (pattern.equals(value) || value.matches(pattern));
	}

	/**
	 * The name of the CDID element (the EDB class name: "Product", "Platform", "Model", ...) that
	 * the project's CDID record holds, decoded with the EDB; null when there is none.
	 */
	static String cdidElement(String element) {
		Project project = ProjectHandler.INSTANCE.getProject();
		DataRecordValue<?> record = project == null ? null : project.getDataRecordValue("CDID");
		EdbApi api = EdbHandler.INSTANCE.init();
		if (record == null || !(record.getValue() instanceof String) || api == null || element == null) {
			return null;
		}
		byte[] cdid = HexFormat.of().parseHex(((String) record.getValue()).trim());
		for (Product product : api.getEngineeringDb().getProducts()) {
			if (cdid.length == 0 || product.getId() == null || product.getId().intValue() != cdid[0]) {
				continue;
			}
			if (element.equalsIgnoreCase("Product")) {
				return product.getName();
			}
			for (EReference reference : product.eClass().getEAllContainments()) {
				if (reference.getEReferenceType().getName().equalsIgnoreCase(element)) {
					@SuppressWarnings("unchecked")
					EList<? extends Attribute> candidates = (EList<? extends Attribute>) product.eGet(reference);
					Attribute attribute = api.getCdidElements(cdid, 0, candidates, false);
					return attribute == null ? null : attribute.getName();
				}
			}
		}
		return null;
	}
}
