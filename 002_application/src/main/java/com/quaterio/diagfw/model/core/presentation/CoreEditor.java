/*
 * Shows the current project in a tree viewer. A content provider asks the shared adapter factory's
 * item providers for children and parents, and an AdapterFactoryLabelProvider over the same
 * factory supplies the labels. The project is read once, when the control is created. The save
 * methods do nothing and the part never reports itself dirty, so the workbench does not offer to
 * save it.
 */
package com.quaterio.diagfw.model.core.presentation;

import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

/**
 * The model editor (DefaultEditorHandler, ProjectManagementView): the current project as a tree,
 * labelled by the model's item providers. It shows the project the program works on; nothing is
 * saved from here.
 */
public class CoreEditor extends EditorPart {

	public static final String ID = "com.quaterio.diagfw.model.core.presentation.CoreEditorID"; //$NON-NLS-1$

	private TreeViewer viewer;

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		// Any input is accepted; the only thing taken from it is its name, used as the part name.
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	@Override
	public void createPartControl(Composite parent) {
		final AdapterFactory adapterFactory = ProjectHandler.INSTANCE.getAdapterFactory();
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ITreeContentProvider() {

			@Override
			public Object[] getElements(Object inputElement) {
				// The viewer input must be an Object[] of root elements; setInput below passes a
				// one-element array.
				return (Object[]) inputElement;
			}

			@Override
			public Object[] getChildren(Object parentElement) {
				// An element the factory cannot adapt to an item provider, or whose provider
				// returns null, is shown as a leaf.
				ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(parentElement,
						ITreeItemContentProvider.class);
				Collection<?> children = provider == null ? null : provider.getChildren(parentElement);
				return children == null ? new Object[0] : children.toArray();
			}

			@Override
			public Object getParent(Object element) {
				ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(element,
						ITreeItemContentProvider.class);
				return provider == null ? null : provider.getParent(element);
			}

			@Override
			public boolean hasChildren(Object element) {
				// hasChildren computes the whole child list just to test whether it is empty.
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		// the input is the array of the tree's roots: the project
		viewer.setInput(new Object[] { ProjectHandler.INSTANCE.getProject() });
		// Registering the viewer as the site's selection provider lets other parts follow what is
		// selected in the tree.
		getSite().setSelectionProvider(viewer);
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// nothing is saved from the editor
	}

	@Override
	public void doSaveAs() {
		// nothing is saved from the editor
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}
}
