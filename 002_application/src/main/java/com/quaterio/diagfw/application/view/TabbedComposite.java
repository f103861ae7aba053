package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.navigation.NavElement;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Composite showing one tab for each child of a navigation element.
 */

public class TabbedComposite extends Composite {
	/** Obtaining handle to Logger */
	private static final Logger LOGGER = Logger.getLogger(TabbedComposite.class
			.getName());
	private NavElement navElement;

	/**
	 * Creates the composite and its tabs.
	 * 
	 * @param parent
	 *            parent composite
	 * @param style
	 *            SWT style
	 * @param navElement
	 *            navigation element whose children become tabs
	 */
	public TabbedComposite(Composite parent, int style, NavElement navElement) {
		super(parent, style);
		this.navElement = navElement;

		// The layout is set before the tabs are created.
		setLayout(createLayout());
		createControl(this);
	}

	/**
	 * Creates layout.
	 * 
	 * @return Layout
	 */
	protected Layout createLayout() {
		return new FillLayout();
	}

	protected void createControl(Composite parent) {
		CTabFolder tabFolder = new CTabFolder(parent, SWT.NULL);
		// The loop variable hides the field; inside the loop, navElement is the child. With no
		// children, the folder stays empty and setSelection(0) has no effect.
		for (NavElement navElement : navElement.getChildren()) {
			CTabItem item = new CTabItem(tabFolder, SWT.NULL);
			item.setText(navElement.getName());
			item.setControl(createControl(tabFolder, navElement));
		}
		tabFolder.setSelection(0);
	}

	/**
	 * Instantiates the control class named by the reference id of the navigation element.
	 * 
	 * @param parent
	 *            parent composite
	 * @param navElement
	 *            navigation element
	 * @return the created control, or null if it could not be created
	 */
	@SuppressWarnings("rawtypes")
	private Control createControl(Composite parent, NavElement navElement) {
		try {
			// The reference id must be a fully qualified class name. That class needs a public
			// (Composite, int, NavElement) constructor. Any failure is logged only at FINEST, and
			// null is returned, which leaves that tab without a control.
			Class clazz = Class.forName(navElement.getReferenceId());
			@SuppressWarnings("unchecked")
			Constructor<Control> construct = clazz.getConstructor(
					Composite.class, int.class, NavElement.class);
			return construct.newInstance(parent, SWT.NULL, navElement);
		} catch (ClassNotFoundException e) {
			LOGGER.log(Level.FINEST, "Class Not Found Exception", e); //$NON-NLS-1$
		} catch (InstantiationException e) {
			LOGGER.log(Level.FINEST, "Instantiation Exception", e); //$NON-NLS-1$
		} catch (IllegalAccessException e) {
			LOGGER.log(Level.FINEST, "Illegal Access Exception", e); //$NON-NLS-1$
		} catch (IllegalArgumentException e) {
			LOGGER.log(Level.FINEST, "Illegal Argument Exception", e); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			LOGGER.log(Level.FINEST, "Invocation Target Exception", e); //$NON-NLS-1$
		} catch (NoSuchMethodException e) {
			LOGGER.log(Level.FINEST, "No Such Method Exception", e); //$NON-NLS-1$
		} catch (SecurityException e) {
			LOGGER.log(Level.FINEST, "Security Exception", e); //$NON-NLS-1$
		}
		return null;
	}
}
