/*
 * Wraps a plain name as a workbench editor input that has no adapters, no image and no persistable
 * form, so the workbench cannot store it to restore the editor later. The name also serves as the
 * tooltip.
 */
package com.quaterio.diagfw.application.handler;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Editor input naming the editor's content ("ModelEditor", "NavigationEditor"); inputs with the same
 * name are equal, so an open editor is found again.
 */
public class CustomEditorInput implements IEditorInput {

	private final String name;

	public CustomEditorInput(String name) {
		this.name = name;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and the hash code depend on the name alone. The name must therefore be
		// non-null, or both methods throw NullPointerException.
		return obj instanceof CustomEditorInput && name.equals(((CustomEditorInput) obj).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
