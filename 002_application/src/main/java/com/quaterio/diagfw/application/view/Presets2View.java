/*
 * Lists the children of this view's navigation element in a one-column table and builds a graph
 * preset when an entry is double-clicked. Entries are shown by their translated name and hidden
 * when their filter reports invalid, and selectionChanged refreshes the table so those filters are
 * evaluated again. A part listener registered on the active page hides the line graph view while
 * this view is visible. It reopens the line graph when this view is hidden in the measurements
 * perspective, and the listener is removed when the shell is disposed.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.ui.viewerwidget.AbstractViewerFilter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.ApplicationEditorAdvisor;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.view.graph.presets.GraphBuilder;
import com.quaterio.diagfw.application.view.utils.ViewUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class Presets2View extends AbstractViewPart {

    public static final String ID = "com.quaterio.diagfw.application.view.presets2"; //$NON-NLS-1$

    public static final String VIEWER_ID = "com.quaterio.diagfw.application.viewer.presets2"; //$NON-NLS-1$

    private static final Logger LOGGER = Logger.getLogger(Presets2View.class.getName());

    private TableViewerWidget tableViewer;

    /**
     * The constructor.
     */
    public Presets2View() 
    {
    }

    @Override
    protected Control createContent(Composite parent) 
    {
        final IWorkbenchPage activePage = getActivePage();

        // Without an active page nothing is built, no listener is registered and tableViewer stays
        // null, which the later null checks rely on.
        if (activePage != null) 
 {
            // The listener is removed from the same page it was added to, which is captured here.
            // The removal happens when the window shell is disposed, not when this view closes.
            getSite().getShell().addDisposeListener(new DisposeListener() 
 {
				public void widgetDisposed(final DisposeEvent disposeEvent)
				{
					 activePage.removePartListener(partListener);
				} 
			});
            activePage.addPartListener(partListener);

            tableViewer = new TableViewerWidget(parent, 1, VIEWER_ID);

            tableViewer.setContentProvider(ArrayContentProvider.getInstance());

            ColumnLabelProvider labelProvider = new ColumnLabelProvider() {

                @Override
                public String getText(Object element) {
                    if (element instanceof NavElement) {
                        String name = ((NavElement) element).getName();
                        String translatedName = Translation.INSTANCE.getString(name);
                        // Falls back to the raw name when Translation has no entry, so
                        // untranslated elements still show text.
                        return translatedName == null ? name : translatedName;
                    }
                    return super.getText(element);
                }
            };

            tableViewer.createViewerColumn(Messages.get().tableViewName, labelProvider);

            tableViewer.addFilter(new AbstractViewerFilter() 
 {

                @Override
                public boolean select(Viewer viewer, Object parentElement,
                        Object element) 
 {
                    // Elements without a filter are always shown. The cast relies on the input
                    // holding only NavElements, which is what setInput below supplies.
                    Filter filter = ((NavElement) element).getFilter();
                    if (filter != null) 
  {
                        return filter.isValid();
                    }
                    return true;
                }
            });

            // Looks up the navigation element whose id equals this view's ID and uses its children
            // as the table rows, so that element must exist.
            NavElement parentNavElement = NavigationSelectionProvider.INSTANCE
                    .findNavElementById(ID);

            tableViewer.setInput(parentNavElement.getChildren());

            tableViewer.getViewer().addDoubleClickListener(
                    new IDoubleClickListener() 
 {

						public void doubleClick(DoubleClickEvent event) 
						{

							ISelection selection = event.getSelection();
							// Only the first selected element is used, and entries that are not
							// NavElements are ignored.
							if (selection instanceof IStructuredSelection && !selection.isEmpty()) 
							{
								Object object = ((IStructuredSelection) selection)
										.getFirstElement();

								if (object instanceof NavElement) 
								{
									NavElement navElement = (NavElement) object;

									// The reference id identifies the preset to build, while the
									// name and description are first passed through Translation.
									// Unlike the label provider, this path has no fallback when a
									// translation is missing.
									GraphBuilder.EINSTANCE.build(navElement
											.getReferenceId(), Translation.INSTANCE.getString(navElement.getName()),
											Translation.INSTANCE.getString(navElement.getDescription()));
								}
							}
						}
					});
        }

        if (tableViewer != null) {
            ViewUtils.createCopyListener(tableViewer.getTableViewer());
        }
        return null;
    }

    IViewReference getViewReference(String idViewRef) {

        // Returns null when there is no active page, or when the view with that id is not open on
        // it.
        IViewReference reference = null;
        IWorkbenchPage activePage = getActivePage();
        if (activePage != null) {
            reference = activePage.findViewReference(idViewRef);
        }
        return reference;
    }

	/**
	 * Walks from the workbench to the active window to the active page, returning null as soon as
	 * any step is missing, for example when no window is active.
	 */
	IWorkbenchPage getActivePage()
	{
		IWorkbenchPage activePage = null;
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {
		    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();

		    if (window != null) {
		        activePage = window.getActivePage();
		    }
		}
		return activePage;
	}
    /**
     * This instance field is initialized before the constructor body runs, so it is ready by the
     * time createContent registers it. Only partVisible and partHidden react, and each first
     * checks that the event concerns this view's ID.
     */
    IPartListener2 partListener = new IPartListener2() 
    {

		public void partVisible(IWorkbenchPartReference partRef)
		{

			// Whenever this view becomes visible, the line graph view is hidden if it is open.
			if (partRef.getId().equals(ID)) {
				IViewReference reference = getViewReference("com.quaterio.diagfw.application.view.graph.line"); //$NON-NLS-1$
				if (reference != null) {
					getActivePage().hideView(reference);
				}

			}
		}

		public void partOpened(IWorkbenchPartReference partRef) {
		
		}

		public void partInputChanged(IWorkbenchPartReference partRef) {

		}

		public void partHidden(IWorkbenchPartReference partRef)
		{
			if (partRef.getId().equals(ID)
					&& getActivePage().getPerspective().getId()
							.equals("com.quaterio.diagfw.application.perspective.measurements")) //$NON-NLS-1$
			{
				try
				{
					// Reopens the line graph only if it is not already open, the workbench is
					// still running and the application is not closing. This prevents hiding this
					// view during shutdown from trying to show another view.
					if (getViewReference("com.quaterio.diagfw.application.view.graph.line") == null //$NON-NLS-1$
							&& PlatformUI.isWorkbenchRunning() && !ApplicationEditorAdvisor.isApplicationClosed())
					{
						getActivePage().showView("com.quaterio.diagfw.application.view.graph.line"); //$NON-NLS-1$
					}
				}
				catch (PartInitException pie)
				{
					LOGGER.log(Level.FINEST, "Part Init Exception", pie); //$NON-NLS-1$
				}
				getViewReference("com.quaterio.diagfw.application.view.graph.line"); //$NON-NLS-1$
			}
		}

		public void partDeactivated(IWorkbenchPartReference partRef) {

		}

		public void partClosed(IWorkbenchPartReference partRef) {
		
		}

		public void partBroughtToTop(IWorkbenchPartReference partRef) {
		
			
		}

		public void partActivated(IWorkbenchPartReference partRef) {

		}
	};

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFocus() {

    }

    @Override
    protected void selectionChanged(ISelection selection) {
        super.selectionChanged(selection);

        // refresh runs the viewer filter again so that elements whose filter validity changed
        // appear or disappear, and the columns are then resized to fit the new content.
        if (tableViewer != null) {
            tableViewer.getViewer().refresh();
            tableViewer.sizeColumns();
        }
    }

}
