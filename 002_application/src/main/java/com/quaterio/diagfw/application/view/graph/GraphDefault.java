/*
 * Line graph view that builds a GraphComponent on the parent with the update manager, then fills
 * its integrated toolbar through ExtendedGraphToolbarFactory and its popup through
 * GraphMenuFactory after adding the axis legend. In VCI mode it also starts the XY graph's action.
 * The component built last is kept in a public static field.
 */
package com.quaterio.diagfw.application.view.graph;

import com.jalsazo.graph.ui.component.GraphComponent;
import com.jalsazo.graph.ui.component.GraphMenuFactory;
import com.jalsazo.graph.ui.component.GraphToolbarFactory;
import com.jalsazo.measurement.presentation.AbsMeasurementUpdateConsumer;
import com.quaterio.diagfw.application.commons.UpdateManager;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.view.GraphView;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Line Graph
 * 
 */
public class GraphDefault extends GraphView {

	/**
	 * Static, so each createGraph call replaces the component seen by every reader of this field.
	 */
	public static GraphComponent graphComponent;
	public static final String ID="com.quaterio.diagfw.application.view.graph.line";
	
	protected synchronized AbsMeasurementUpdateConsumer createGraph(Composite parent, UpdateManager manager) {
			graphComponent = new GraphComponent();

			graphComponent.createGraphComponent(parent, manager);

			ToolBar toolBar = graphComponent.createIntegratedToolbar();
			// The extended factory sets the group order and the custom reset icon.
			GraphToolbarFactory toolbarFactory = new ExtendedGraphToolbarFactory(graphComponent);
			toolbarFactory.createDefaultToolbar(toolBar);

			Menu popup = graphComponent.createIntegratedPopupMenu();
			graphComponent.getGraphComposite().createAxisLegend();
			GraphMenuFactory menuFactory = new GraphMenuFactory(graphComponent);
			menuFactory.createDefaultMenuItem(popup);
			
			// The action is started only in VCI mode; otherwise the graph is built but this action
			// is not started here.
			if(graphComponent!=null&& graphComponent.getXyGraphExtn()!=null&&graphComponent.getXyGraphExtn().getAction()!=null&& VciSourceProvider.INSTANCE.isVciMode())
			{
				
				graphComponent.getXyGraphExtn().getAction().start();
			}

			return graphComponent;
	}

}
