/*
 * Builds trees of static navigation elements whose reference id names TabbedComposite and checks
 * that each child becomes a CTabFolder tab. This is checked both when a TabbedComposite is made
 * directly and when NavElementView builds its control from a private field set by reflection. Each
 * test disposes its shell in finally, so no widget outlives the test.
 */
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

/** Tabs built from a navigation element whose children name TabbedComposite, in NavElementView and in its tabs. */
class TabbedCompositeTest {

	/**
	 * Every element, leaves included, gets TabbedComposite's class name as reference id, so every
	 * tab's control is itself a TabbedComposite; children are appended in argument order, which
	 * fixes the tab order.
	 */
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
			// The tab folder is expected to be the composite's first child; the cast fails
			// otherwise.
			CTabFolder folder = (CTabFolder) composite.getChildren()[0];
			assertEquals(2, folder.getItemCount());
			assertEquals("Cooling fan", folder.getItem(0).getText());
			assertTrue(folder.getItem(1).getControl() instanceof TabbedComposite);
			// A fresh composite starts with its first tab selected.
			assertEquals(0, folder.getSelectionIndex());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void theNavigationElementViewShowsEachChildAsATitledTabTheFirstSelected() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			NavElementView view = new NavElementView();
			// navElement is private, so reflection writes it; it has to be set before
			// createControl, which builds the tabs from it.
			java.lang.reflect.Field navElement = NavElementView.class.getDeclaredField("navElement");
			navElement.setAccessible(true);
			navElement.set(view, element("Function groups", element("ECM", element("Cooling fan"), element("Belt protection"))));
			view.createControl(shell);
			CTabFolder folder = (CTabFolder) shell.getChildren()[0];
			assertEquals("ECM", folder.getItem(0).getText());
			assertEquals(0, folder.getSelectionIndex());
			// One level down: the ECM tab's control holds its own folder, whose second tab is the
			// ECM's second child.
			CTabFolder tabs = (CTabFolder) ((TabbedComposite) folder.getItem(0).getControl()).getChildren()[0];
			assertEquals("Belt protection", tabs.getItem(1).getText());
		} finally {
			shell.dispose();
		}
	}
}
