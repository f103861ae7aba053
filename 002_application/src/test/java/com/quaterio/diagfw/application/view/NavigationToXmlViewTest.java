/*
 * Converts the shipped navigation file into XML the way the view does and checks that nothing is
 * lost. The navigation package is registered and the key is set before the root element is loaded.
 * The view is made in the display realm, given a temporary file name and asked to write the root.
 * The written file is then parsed: its root tag must be the root's id, and every NavElement under
 * the root must have its id in the text of some Id element.
 */
package com.quaterio.diagfw.application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.brp.navigation.NavigationPackage;

import java.io.File;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * "Convert the navigation file into XML" on the shipped navigation file, read as the program reads it: working
 * directory = the product's data folder (surefire execution "product-data"), key set as WindowActionBarAdvisor sets it.
 */
class NavigationToXmlViewTest {

	@Test
	void theShippedNavigationConvertsToAnXmlFileOfAllItsElements(@TempDir Path dir) throws Exception {
		// in the program the navigation bundle's plugin.xml registers the package
		NavigationPackage.eINSTANCE.eClass();
		NavModelLoader.INSTANCE.setEncryptionKey("BRP");
		NavElement root = NavModelLoader.INSTANCE.getRootElement();
		// a view part is made in the workbench's realm
		NavigationToXmlView[] view = new NavigationToXmlView[1];
		Realm.runWithDefault(DisplayRealm.getRealm(Display.getDefault()), () -> view[0] = new NavigationToXmlView());
		// the file the user chose in the save dialog
		view[0].filename = dir.resolve("BRP.xml").toString();

		view[0].navToXml(root);

		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(view[0].filename));
		// The root's own id is checked through the tag name, since the walk below does not visit
		// the root.
		assertEquals(root.getId(), xml.getDocumentElement().getTagName());
		// A set of texts only checks that each id is present; extra ids, duplicates and the
		// nesting are not checked.
		Set<String> written = new HashSet<String>();
		NodeList ids = xml.getElementsByTagName("Id");
		for (int i = 0; i < ids.getLength(); i++) {
			written.add(ids.item(i).getTextContent());
		}
		// The false argument means proxies are not resolved; the walk covers every element below
		// the root, at any depth.
		for (EObject element : (Iterable<EObject>) () -> EcoreUtil.getAllContents(root, false)) {
			if (element instanceof NavElement) {
				assertTrue(written.contains(((NavElement) element).getId()), ((NavElement) element).getId());
			}
		}
	}
}
