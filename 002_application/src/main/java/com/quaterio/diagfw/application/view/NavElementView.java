/*
 * Shows a navigation element as a view with one tab per child element. The view's secondary id
 * selects the NavElement, and its name becomes the part title. createControl then builds a tab
 * folder and, for each child, loads the class named by the child's reference id by reflection. An
 * instance of that class becomes the content of the child's tab.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.ViewPart;

public class NavElementView extends ViewPart {

    public static final String ID = "com.quaterio.diagfw.view.navelementview";

    private NavElement navElement;

    private static final Logger LOGGER = Logger.getLogger(NavElementView.class.getName());

    @Override
    public void createPartControl(Composite parent) {

        String id = this.getViewSite().getSecondaryId();

        // The secondary id must match a NavElement id, because the returned element is used right
        // away to set the title.
        navElement = NavigationSelectionProvider.INSTANCE.findNavElementById(id);

        setPartName(navElement.getName());

        createControl(parent);
    }

    /**
     * Method responsible to create the users interface
     */
    protected void createControl(Composite parent) {
        CTabFolder folder = new CTabFolder(parent, SWT.NONE);

        for (NavElement child : navElement.getChildren()) {
            CTabItem item = new CTabItem(folder, SWT.NONE);
            item.setText(child.getName());
            // Tabs appear in the order of getChildren. A child whose control cannot be built still
            // gets a tab, but its control is null.
            item.setControl(createControl(folder, child));
        }
        // Selects the first tab so that one child's content is shown when the view opens.
        folder.setSelection(0);

        GridDataFactory.fillDefaults().grab(true, true).applyTo(folder);

    }

    /**
     * Instantiates the control class named by the child's reference id.
     *
     * @param parent the parent composite
     * @param child the navigation element describing the control
     * @return the created control, or null if it could not be created
     */
    private Control createControl(Composite parent, NavElement child) {
        try {
            // The reference id is taken as a fully qualified class name. That class needs a public
            // constructor taking (Composite, int, NavElement), which receives the folder, SWT.NONE
            // and the child.
            Class<Control> clazz = (Class<Control>) Class.forName(child.getReferenceId());
            Constructor<Control> constructor = clazz.getConstructor(Composite.class,
                    int.class, NavElement.class);
            return constructor.newInstance(parent, SWT.NONE, child);
        }
        catch (ClassNotFoundException e) {
            // Each reflective failure is only logged at FINEST, and the method falls through to
            // return null. This includes an exception thrown inside the constructor, which arrives
            // wrapped in InvocationTargetException.
            LOGGER.log(Level.FINEST, "Class Not Found Exception", e); //$NON-NLS-1$
        }
        catch (InstantiationException e) {
            LOGGER.log(Level.FINEST, "Instantiation Exception", e); //$NON-NLS-1$
        }
        catch (IllegalAccessException e) {
            LOGGER.log(Level.FINEST, "Illegal Access Exception", e); //$NON-NLS-1$
        }
        catch (IllegalArgumentException e) {
            LOGGER.log(Level.FINEST, "Illegal Argument Exception", e); //$NON-NLS-1$
        }
        catch (InvocationTargetException e) {
            LOGGER.log(Level.FINEST, "Invocation Target Exception", e); //$NON-NLS-1$
        }
        catch (NoSuchMethodException e) {
            LOGGER.log(Level.FINEST, "No Such Method Exception", e); //$NON-NLS-1$
        }
        catch (SecurityException e) {
            LOGGER.log(Level.FINEST, "Security Exception", e); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public void setFocus() {
    }

}
