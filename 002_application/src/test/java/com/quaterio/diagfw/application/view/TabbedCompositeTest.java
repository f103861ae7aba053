package com.quaterio.diagfw.application.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaterio.appfw.basemodel.BasemodelFactory;
import com.quaterio.appfw.basemodel.navigation.StaticNavElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** Tabs built from a navigation element whose children name TabbedComposite, as NavElementView's tabs do. */
class TabbedCompositeTest {

	private static StaticNavElement element(String name, StaticNavElement... children) {
		StaticNavElement element = BasemodelFactory.eINSTANCE.createStaticNavElement();
		element.setName(name);
		element.setReferenceId(TabbedComposite.class.getName());
		for (StaticNavElement child : children) {
			element.getChildren().add(child);
		}
		return element;
	}

	@Test
	void eachChildIsATabHoldingTheControlItsReferenceIdNames() {
		Shell shell = new Shell(Display.getDefault());
		try {
			TabbedComposite composite = new TabbedComposite(shell, SWT.NONE, element("ECM", element("Cooling fan"), element("Belt protection")));
			CTabFolder folder = (CTabFolder) composite.getChildren()[0];
			assertEquals(2, folder.getItemCount());
			assertEquals("Cooling fan", folder.getItem(0).getText());
			assertTrue(folder.getItem(1).getControl() instanceof TabbedComposite);
			assertEquals(0, folder.getSelectionIndex());
		} finally {
			shell.dispose();
		}
	}
}
