// Stand-in for the application framework's (com.quaterio.appfw) base-model editor, written from its callers.
package com.quaterio.appfw.basemodel.presentation;

import com.quaterio.appfw.basemodel.provider.BasemodelItemProviderAdapterFactory;
import com.quaterio.appfw.basemodel.ui.NavModelLoader;
import com.quaterio.appfw.basemodel.ui.exception.ModelLoadingException;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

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
 * The navigation editor (NavigationPerspective): the navigation model NavModelLoader holds, as a tree
 * labelled by the base model's item providers. Nothing is saved from here.
 */
public class BasemodelEditor extends EditorPart {

	public static final String ID = "com.quaterio.appfw.basemodel.presentation.BasemodelEditorID";

	private static final Logger LOGGER = Logger.getLogger(BasemodelEditor.class.getName());

	private TreeViewer viewer;

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	@Override
	public void createPartControl(Composite parent) {
		final AdapterFactory adapterFactory = new BasemodelItemProviderAdapterFactory();
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new ITreeContentProvider() {

			@Override
			public Object[] getElements(Object inputElement) {
				return (Object[]) inputElement;
			}

			@Override
			public Object[] getChildren(Object parentElement) {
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
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		try {
			// the input is the array of the tree's roots: the navigation root
			viewer.setInput(new Object[] { NavModelLoader.INSTANCE.getRootElement() });
			viewer.expandToLevel(2);
		} catch (ModelLoadingException e) {
			LOGGER.log(Level.WARNING, "The navigation model cannot be shown", e);
		}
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
