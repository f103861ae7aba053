/*
 * Shows a tree of a VCI's resources, devices, device identification data records and their values,
 * with a name column and a value column. The content provider asks observableFactory for each
 * element's child list and asks TreeStructureAdvisorImpl for parents and expand arrows. A viewer
 * filter keeps only records whose service short name contains "Fingerprint". bind() ties the tree
 * input to the master observable, and each change in the provider's known elements queues a full
 * expand and column repack on the UI thread. Ctrl+C copies the tree contents to the clipboard.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.ui.viewerwidget.TreeViewerWidget;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.CopyDataToClipboard;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DateValue;
import com.quaterio.diagfw.model.datarecord.Value;

import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.masterdetail.IObservableFactory;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.IEMFListProperty;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListTreeContentProvider;
import org.eclipse.jface.databinding.viewers.TreeStructureAdvisor;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * <p>
 * Fingerprint View
 */
public class FingerprintView extends AbstractViewPart
{
	private static final Logger LOGGER = Logger.getLogger(FingerprintView.class.getName());

	public static final String ID = "com.quaterio.diagfw.application.view.fingerprint";

	TreeViewerWidget treeViewerWidget;

	/**
	 * Static handle to the view, set in the constructor, so it points at whichever instance was
	 * constructed last.
	 */
	public static FingerprintView INSTANCE;

	public FingerprintView()
	{
		super();
		INSTANCE = this;
	}

	/**
	 * Maps each model element to an observable list of its children, which the content provider
	 * calls for every element it expands. A VCI lists resources, a Resource lists devices, a
	 * Device lists its identification data, a DataRecord lists its values and a Value lists its
	 * parameter short name feature. Any other type returns null and gets no child list.
	 */
	private IObservableFactory observableFactory = new IObservableFactory() {

		private final IEMFListProperty resources = EMFProperties.list(CorePackage.Literals.VCI__RESOURCES);
		private final IEMFListProperty devices = EMFProperties.list(CorePackage.Literals.RESOURCE__DEVICES);
		private final IEMFListProperty allDids = EMFProperties
				.list(CorePackage.Literals.DEVICE__DEVICE_IDENTIFICATION_DATA);
		private final IEMFListProperty allDataRecordValues = EMFProperties
				.list(CorePackage.Literals.DATA_RECORD__ALL_DATA_RECORD_VALUES);
		private final IEMFListProperty shortName = EMFProperties
				.list(DataRecordPackage.Literals.VALUE__PARAMETER_SHORT_NAME);

		@Override
		public IObservable createObservable(final Object target)
		{
			if (target instanceof VCI)
			{
				return resources.observe(target);
			}
			else if (target instanceof Resource)
			{
				return devices.observe(target);
			}
			else if (target instanceof Device)
			{
				return allDids.observe(target);
			}
			else if (target instanceof DataRecord)
			{
				return allDataRecordValues.observe(target);
			}
			else if (target instanceof Value)
			{
				return shortName.observe(target);
			}
			return null;
		}
	};

	@Override
	protected Control createContent(final Composite parent)
	{
		treeViewerWidget = new TreeViewerWidget(parent, 1, ID, true);
		// Sets the Eclipse e4 CSS id so the tree picks up the styling rules for "Table".
		treeViewerWidget.getTreeViewer().getTree().setData("org.eclipse.e4.ui.css.id", "Table");
		GridDataFactory.fillDefaults().grab(true, true).applyTo(treeViewerWidget);

		// The provider needs both the factory, for child lists, and the advisor, for parent lookup
		// and hasChildren.
		ObservableListTreeContentProvider provider = new ObservableListTreeContentProvider(observableFactory,
				new TreeStructureAdvisorImpl());
		treeViewerWidget.setContentProvider(provider);

		LOGGER.log(LoggerUtils.INTER, "... creating table layout and columns for name and value ...");
		// The cast requires that the widget's viewer layout is a TreeColumnLayout; any other
		// layout throws ClassCastException here.
		TreeColumnLayout tableLayout = (TreeColumnLayout) treeViewerWidget.getViewerLayout();
		TreeViewerColumn ecuNameColumn = TableHelper.INSTANCE.addShortNameColumn(treeViewerWidget,
				CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME, provider, null, true, 1);
		TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().fingerprintViewName, tableLayout, ecuNameColumn, 70,
				20, true, SWT.LEFT);
		TreeViewerColumn valueColumn = TableHelper.INSTANCE.addColumn(treeViewerWidget,
				CorePackage.Literals.DATA_RECORD_VALUE__VALUE, provider, null);
		valueColumn.getColumn().setText(Messages.get().fingerprintViewValue);
		// Weight 50 with a minimum width of 50 pixels, and the user can resize the column.
		tableLayout.setColumnData(valueColumn.getColumn(), new ColumnWeightData(50, 50, true));

		// Filters are applied per tree level, so a record that fails the test hides its values
		// too. The "Fingerprint" match is case-sensitive, DateValue elements are always hidden,
		// and every other type passes.
		treeViewerWidget.getViewer().addFilter(new ViewerFilter() {

			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element)
			{
				if (element instanceof DataRecord)
				{
					return ((DataRecord) element).getDiagServiceShortName().contains("Fingerprint");
				}
				else if (element instanceof DateValue)
				{
					return false;
				}
				return true;
			}
		});

		// The known-elements set changes whenever the provider adds or drops elements, for example
		// after a new input is bound. The expand and resize are posted with asyncExec so they run
		// on the UI thread after the change.
		provider.getKnownElements().addChangeListener(new IChangeListener() {

			@Override
			public void handleChange(ChangeEvent event)
			{
				Display.getDefault().asyncExec(new Runnable() {

					@Override
					public void run()
					{
						// The view may have been disposed between posting the runnable and running
						// it, so the widget is checked first.
						if (treeViewerWidget != null && !treeViewerWidget.isDisposed()
								&& treeViewerWidget.getTreeViewer() != null)
						{
							// -1 means all levels, which opens every branch down to the values.
							treeViewerWidget.getTreeViewer().expandToLevel(-1);
							FingerprintView.this.columnResize();
						}
					}
				});
			}
		});

		final Tree tree = treeViewerWidget.getTreeViewer().getTree();
		tree.addKeyListener(new KeyListener() {

			@Override
			public void keyPressed(final KeyEvent event)
			{
				// Exact equality on stateMask means Ctrl must be the only modifier held, so
				// Ctrl+Shift+C does nothing. The key code is compared with the lowercase 'c'
				// character.
				if (event.stateMask == SWT.CTRL && event.keyCode == (int) 'c')
				{
					new CopyDataToClipboard().copyDataFromTree(tree);
				}
			}

			@Override
			public void keyReleased(final KeyEvent event)
			{
			}
		});

		LOGGER.log(LoggerUtils.END, "END - createControl.");
		// Returns the parent composite rather than the widget.
		return parent;
	}

	/**
	 * getParent follows EMF containment through eContainer(). hasChildren reports a DataRecord or
	 * Device as expandable only when its data record value list is non-empty. A Resource always
	 * shows an expand arrow, even with no devices, and every other type reports none.
	 */
	private static class TreeStructureAdvisorImpl extends TreeStructureAdvisor
	{
		@Override
		public Object getParent(final Object element)
		{
			if (element instanceof EObject)
				return ((EObject) element).eContainer();
			return null;
		}

		@Override
		public Boolean hasChildren(final Object element)
		{
			if (element instanceof DataRecord)
				return !((DataRecord) element).getAllDataRecordValues().isEmpty();
			if (element instanceof Device)
				return !((Device) element).getAllDataRecordValues().isEmpty();
			if (element instanceof Resource)
				return true;
			return false;
		}
	}

	@Override
	public void bind()
	{
		// The viewer input follows the master observable through the data binding context, so each
		// new master value rebuilds the tree.
		IViewerObservableValue targetTable = ViewerProperties.input().observe(treeViewerWidget.getTreeViewer());
		dbc.bindValue(targetTable, getMasterObservable());
		treeViewerWidget.sizeColumns();

	}

	@Override
	protected void selectionChanged(final ISelection selection)
	{
		super.selectionChanged(selection);
	}

	/**
	 * Packs each column to the width of its current content, which replaces the widths set by the
	 * layout weights.
	 */
	public void columnResize()
	{
		Tree tree = treeViewerWidget.getTreeViewer().getTree();
		for (final TreeColumn column : tree.getColumns())
		{
			column.pack();
		}
	}

	@Override
	public void setFocus()
	{
		// Each time the view takes focus it expands every level and repacks the columns again.
		treeViewerWidget.getTreeViewer().expandToLevel(-1);
		columnResize();
	}
}
