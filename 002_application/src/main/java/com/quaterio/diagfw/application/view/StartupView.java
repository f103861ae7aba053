package com.quaterio.diagfw.application.view;

import com.quaterio.diagfw.application.view.startup.CompositeStartPage;
import com.quaterio.diagfw.application.view.utils.DragAndDropListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The view that appears on startup of the diagnostic framework.
 * 
 */

public class StartupView extends ViewPart {
	/**
	 * The ID of the view as specified by the extension
	 */
	public static final String ID = "com.quaterio.diagfw.application.view.startup";
	
	/**
	 * Creates the scrolled composite that holds the start page.
	 */
	@Override
	public void createPartControl(Composite parent) {		
		ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL  | SWT.V_SCROLL);	
		CompositeStartPage composite = new CompositeStartPage(scrolledComposite, SWT.NONE);		
		scrolledComposite.setContent(composite);
		// The start page is given its preferred size before it is handed to the scrolled
		// composite.
		composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));		
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		// The minimum size equals the preferred size. Scrollbars appear only when the view is
		// smaller than the start page; when the view is larger, the expand flags stretch the page
		// to fill it.
		scrolledComposite.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));		
		scrolledComposite.setBackground(parent.getBackground());
		// Child widgets inherit this background unless they set their own.
		scrolledComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);		
		
		// Support drag and drop on the component which implements view
		DragAndDropListener.INSTANCE.supportDragAndDrop(parent);
	}

	@Override
	public void setFocus() {
		// Nothing to handle here
	}
}
