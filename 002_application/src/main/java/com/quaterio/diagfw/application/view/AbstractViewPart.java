package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.application.view.utils.DragAndDropListener;
import com.quaterio.diagfw.model.core.impl.VirtualVCIImpl;

import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.databinding.typed.WorkbenchProperties;

/**
 * This is the abstract super class of the detail view of the Diagnostics UI. It
 * must be extended by all concrete implementations of the detail view, i.e., all
 * views that want to let the user view data of the selected objects. It makes sure
 * that the view is updated upon a selection change.
 * 
 */
public abstract class AbstractViewPart extends DetailViewPart{

	/**
	 * The logger is only used for tracing and for warnings when the selection service cannot be
	 * reached.
	 */
	private static final Logger LOGGER = Logger.getLogger(AbstractViewPart.class.getName());
	
	/**
	 * The layout of the content.
	 */
	protected Layout layout;
	
	/**
	 * The content composite of the view.
	 */
	protected Composite content;
	
	/**
	 * The observable value that listens to the selection.
	 */
	private IObservableValue masterObs;
	
	/**
	 * The last selection in the topology viewer to avoid unnecessary
	 * selection change propagation.
	 */
	private ISelection lastSelection;
	
	/**
	 * The listener for any type of selection in the topology viewer,
	 */
	private ISelectionListener  selectionListener = new ISelectionListener(){
		
		/**
		 * Updates the view upon a selection change and stores the last selection
		 * to avoid unnecessary messages.
		 */
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			LOGGER.finest("Selection changed: " + selection);
			LOGGER.finest("Part: " + part);
			
			// Only selections from the topology view are handled, even though the service already
			// filters by the topology part ID.
			if(part instanceof TopologyView){
				LOGGER.finest("Selection in the Topology Editor changed: " + selection);
				
				// A repeated selection is still passed on when its first element is a
				// VirtualVCIImpl. The cast is reached only when the selection equals the last one,
				// so repeated selections are assumed to be structured.
				if(!selection.equals(lastSelection) || ((IStructuredSelection) selection).getFirstElement() instanceof VirtualVCIImpl){
					AbstractViewPart.this.selectionChanged(selection);
					lastSelection = selection;
				}
			}
		}
		
	};
	
	/**
	 * Setup's the Control of the View
	 * 
	 * @param parent
	 *            the parent to add the control to
	 */
	@Override
	public void createPartControl(Composite parent) {
		LOGGER.finest("Creating the control for " + getClass().getName());

		/* Create the content of the view */
		content = new Composite(parent, SWT.NONE);

		/* Set the layout for the content */
		layout = createLayout();
		// The layout is set before createContent so that layout data created by sub-classes
		// matches the layout returned by createLayout.
		content.setLayout(layout);

		/* Create the actual content of the sub class */
		LOGGER.finest("Integrating the content of the sub-class");
		createContent(content);

		
		// If the workbench, window or selection service is missing, the view is still built and
		// bound, but it gets no initial selection and no listener.
		final IWorkbench workbench = PlatformUI.getWorkbench();
		
		/* Update the view with the latest selection */
		LOGGER.finest("Updating the view with the latest selection");
		
		if(workbench != null) {
			
			final IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
			
			if(workbenchWindow != null){
				final ISelectionService selectionService = workbenchWindow.getSelectionService();
			
				if(selectionService != null){
					
					final ISelection selection = selectionService.getSelection();
					// Shows the current selection right away, before any listener exists. This
					// call does not pass through the topology filter and does not set
					// lastSelection.
					selectionChanged(selection);
			
					/* Add the selection listener to any selection change in the topology */
					parent.addDisposeListener(new DisposeListener(){ 
						
						/* (non-Javadoc)
						 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
						 */
						public void widgetDisposed(DisposeEvent e) {
							LOGGER.finer("Removing the selection listener");
							if(selectionListener != null){
								// Removing the listener when the parent is disposed keeps the
								// selection service from holding on to a disposed view.
								selectionService.removePostSelectionListener(
										"com.quaterio.diagfw.application.view.topology", selectionListener);
							}
						}
		
					});
		
					// The listener is registered after the initial update, so the first content
					// comes only from the current selection.
					selectionService.addPostSelectionListener("com.quaterio.diagfw.application.view.topology", selectionListener);
					LOGGER.finest("Adding the selection listener to the workbench window");
		
				} else{
					LOGGER.warning("Selection service must not be null. Cannot get the latest selection and add the selection listener.");
				}
			} else{
				LOGGER.warning("Workbench window must not be null. Cannot get the latest selection and add the selection listener.");
			}
		} else{
			LOGGER.warning("Workbench must not be null. Cannot get the latest selection and add the selection listener.");
		}
		
		/* Do the data binding */
		LOGGER.finest("Do the data binding");
		
		/* Add support for drag and drop */
		DragAndDropListener.INSTANCE.supportDragAndDrop(parent);
		
		// Runs last, once the content, listener and drag and drop support are in place.
		bind();
	}
	
	/**
	 * Returns the layout that is applied to the central <tt>content</tt> composite. 
	 * Could be overwritten by sub-classes.
	 * 
	 * @return The layout to be applied to the composite. Default is 
	 * grid layout with one column that is not made equally wide.
	 */
	protected Layout createLayout() {
		return new GridLayout(1, false);
	}
	
	/**
	 * This is called during the creation of a view. Subclasses must create
	 * their main group and all widgets within this method.
	 * 
	 * @param parent
	 *            the parent of the content
	 * @return the final control
	 */
	protected abstract Control createContent(Composite parent);
	
	/**
	 * Creates a group inside the given <tt>parent</tt> composite. It will have the given
	 * <tt>name</tt> as title and a one-column grid layout. Sub-classes might just create their own
	 * group, this is a purely optional method.
	 * 
	 * @param parent The parent continer. Must not be <code>null</code>.
	 * @param name The group's title, optional, thus could be <code>null</code>.
	 * @param style Not applied to the group.
	 * @return The newly created group. Never <code>null</code>.
	 */
	public Group createGroup(final Composite parent, final String name,
			final int style) {

		/* Create and initialize the group. */
		final Group group = new Group(parent, SWT.NONE);
		group.setFont(Constants.FONT_16);
		if (name != null) {
			group.setText(name);
		}
		GridDataFactory.fillDefaults().grab(true, true).applyTo(group);
		group.setLayout(new GridLayout(1, false));

		return group;
	}

	@Override
	public IObservableValue getMasterObservable() {
		if(masterObs == null){
			// Created once and reused. The first call needs an active workbench window.
			masterObs = WorkbenchProperties.singleSelection("com.quaterio.diagfw.application.view.topology", true).observe(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService());
		}
		
		return masterObs;
	}
	
	/**
	 * Sets the focus...just do nothing by default
	 */
	public void setFocus() {

	}
	
	/**
	 * A listener for the changes in the model. Sub-classes may overwrite this
	 * method to react on any change of the latest selection. 
	 * 
	 * @param selection The selection that was received.
	 */
	protected void selectionChanged(ISelection selection) {
		
	}
	
	/**
	 * Returns the latest selection in the view.
	 */
	public ISelection getSelection(){
		// Null until the first selection change in the topology view has been passed on. The
		// initial selection from createPartControl is not stored here.
		return lastSelection;
	}

	/**
	 * Shows an error dialog once the UI thread is free, so a job can report a failure.
	 */
	protected static void showErrorLater(final String title, final String text) {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				MessageDialog.openError(Display.getDefault().getActiveShell(), title, text);
			}
		});
	}
}
