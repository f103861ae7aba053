/*
 * Represents a Project as a freeform container whose children are its VCIs. While the part is
 * active, an EMF adapter on the project reacts to changes of its VCI list by rebuilding the child
 * edit parts. activate adds the adapter and deactivate removes it.
 */
package com.quaterio.diagfw.application.view.topology;

import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.widgets.Display;

/**
 * Controller for representing Project models.
 */
public class ProjectNodeEditPart extends AbstractGraphicalEditPart {
	private static final Logger LOGGER = Logger.getLogger(ProjectNodeEditPart.class.getName());
	
	Adapter adapter = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			// Model notifications may arrive off the UI thread, so refreshChildren is queued with
			// asyncExec on the viewer's display. Without a display the change is only logged and
			// the children stay stale.
			if (notification.getFeature() == CorePackage.Literals.PROJECT__VCIS) {
				final Display display = getRoot().getViewer().getControl()
						.getDisplay();
				if (display != null) {
					display.asyncExec(new Runnable() {
						public void run() {
							refreshChildren();
						}
					});
				} else {
					LOGGER.fine("Cannot update display");
				}
			}
		}
	};

	@Override
	protected IFigure createFigure() {
		ProjectFigure figure = new ProjectFigure();
		return figure;
	}

	@Override
	protected void createEditPolicies() {
	}

	@Override
	protected List getModelChildren() {
		// A fresh list of the project's VCIs, so a model that is not a Project yields no children.
		List<EObject> result = new ArrayList<EObject>();
		Object model = getModel();

		if (model instanceof Project) {
			Project project = (Project) model;
			result.addAll(project.getVcis());
		}
		return result;
	}

	@Override
	public void activate() {
		// The guard avoids adding the adapter twice.
		if (!isActive()) {
			Object model = getModel();
			if (model instanceof Project) {
				Project project = (Project) model;
				project.eAdapters().add(adapter);
			}
		}
		super.activate();
	}

	@Override
	public void deactivate() {
		Object model = getModel();
		if (model instanceof Project) {
			Project project = (Project) model;
			project.eAdapters().remove(adapter);
		}
		super.deactivate();
	}
}
