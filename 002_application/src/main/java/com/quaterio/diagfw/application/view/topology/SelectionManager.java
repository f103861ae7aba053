/*
 * Extends GEF's selection manager with two style flags set at construction. One makes
 * appendSelection replace the selection, and the other makes getSelection hand out the edit parts'
 * model objects instead of the edit parts. The no-argument constructor leaves style at 0, so both
 * methods behave as in the base class.
 */
package com.quaterio.diagfw.application.view.topology;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Selection manager with capabilities of unwrapping pure model selection.
 */
public class SelectionManager extends org.eclipse.gef.SelectionManager {
	private static final Logger LOGGER = Logger.getLogger(SelectionManager.class.getName());

	/**
	 * Unwrap pure model elements.
	 */
	public static final int UNWRAP = 1000;

	private int style;

	public SelectionManager() {
		super();
	}

	public SelectionManager(int style) {
		super();
		this.style = style;
	}

	@Override
	public void appendSelection(EditPart editpart) {
		LOGGER.fine("Appending new selection for " + editpart);
		// style bit 4: replace the current selection instead of appending to it
		if (4 == (style & 4)) {
			LOGGER.finest("Deselecting all previous selections");
			setSelection(new StructuredSelection(editpart));
		} else {
			super.appendSelection(editpart);
		}
	}

	@Override
	public ISelection getSelection() {
		ISelection selection = super.getSelection();
		// UNWRAP is tested as a mask, so every bit of 1000 must be set. Because 1000 shares no bit
		// with 4, a style of 1004 turns on both flags.
		if (UNWRAP == (style & UNWRAP)) {
			return unwrapSelection(selection);
		}
		return selection;
	}

	/**
	 * Unwrap pure model elements.
	 * 
	 * @param selection
	 *            selection to unwrap
	 * @return pure underlying model elements
	 */
	protected ISelection unwrapSelection(ISelection selection) {
		LOGGER.finest("Unwrapping the selection: " + selection);
		List<Object> unwrappedSelection = new ArrayList<Object>();

		// Elements that are not edit parts and edit parts with a null model are dropped, the order
		// of the rest is kept, and a selection that is not structured yields an empty one.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sselection = (IStructuredSelection) selection;
			Iterator<?> iter = sselection.iterator();
			while (iter.hasNext()) {
				Object selectionElement = iter.next();
				if (selectionElement instanceof EditPart) {
					Object model = ((EditPart) selectionElement).getModel();
					if (model != null) {
						unwrappedSelection.add(model);
					}
				}
			}
		}
		return new StructuredSelection(unwrappedSelection);
	}
}
