/*
 * Base composite for the engine-control-module presets. Each instance owns a one-thread scheduled
 * executor, which dispose shuts down. It also offers createTableWithValues, which builds a
 * styled-text label above a three-column table (name, value, unit) of the inherited device's data
 * record values. The table input is rebound to that device's list whenever the topology view's
 * selection changes, a viewer filter keeps only Value rows whose parameter long name is in the
 * caller's list, and selecting a row binds the label's text to that row's rowObject. Subclasses
 * must set the inherited device before calling the helper, because the input converter reads it.
 */
package com.quaterio.diagfw.application.view.graph.presets;

import com.jalsazo.measurement.presentation.component.RangeSetupBean;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.BiggerTextTableRow;
import org.eclipse.ui.databinding.typed.WorkbenchProperties;
import com.quaterio.diagfw.application.view.graph.GraphComposite;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.impl.DataRecordValueImpl;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.Value;
import com.quaterio.diagfw.model.datarecord.impl.DoubleValueImpl;
import com.quaterio.diagfw.model.datarecord.impl.IntegerValueImpl;
import com.quaterio.diagfw.model.datarecord.impl.StringValueImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFDataBindingContext;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * This class extends the GraphComposite and is inherited by all the EcmGraph
 * composites. It provides a helper to create a filtered values table.
 * 
 */
public class EcmGraph extends GraphComposite
{

  /**
   * Written to only by dispose, when disposal throws a ClassCastException.
   */
  private static final Logger LOGGER = Logger.getLogger(EcmGraph.class.getName());

  protected RangeSetupBean settings;

  /**
   * Created in the constructor and shut down and set to null in dispose, so it must not be used
   * after disposal.
   */
  protected ScheduledExecutorService executor;

  /**
   * Holds the table built by the most recent createTableWithValues call; each call replaces it.
   */
  protected TableViewerWidget tableViewerWidget;

  TableViewerWidget dataRecordTable;

  /**
   * Composite constructor.
   * 
   * @param parent
   *            Parent composite.
   * @param style
   *            Composite style.
   */
  public EcmGraph(Composite parent, int style)
  {
    super(parent, style);
    // Every instance starts its own single-thread scheduler, even a subclass that never schedules
    // anything on it.
    executor = Executors.newScheduledThreadPool(1);
  }

  /**
   * <p>
   * This will create a new table for Ecm graph, showing the data record values
   * of the device filtered by the given parameter names.
   * 
   * @param parent
   *          - The parent composite under which the table widget should be
   *          laid out
   * @param mvValues
   *          - String array with values which should be shown in the table
   *          (i.e. filter)
   */
  TableViewerWidget createTableWithValues(final Composite parent, String... mvValues)
  {
    // By this we set the single column to add the styledText label and table.
    parent.setLayout(new GridLayout(1, false));

    // The row object both creates the label and recolours it later from the Modify listener, so it
    // is kept final for the anonymous listeners.
    final BiggerTextTableRow tableRow = new BiggerTextTableRow();
    // Placed in the first grid row, above the table; it later shows the value of whichever table
    // row is selected.
    final StyledText createTableWithValues = tableRow.getStyledTextLabel(parent, 1, 18);

    {
      // /////////////////////////
      // Diagnostic Record Value table//
      // //////////////////////////
      // element destination viewer
      tableViewerWidget = new TableViewerWidget(parent, 1, "drv", true);
      // Keeps the vertical scroll bar visible even when all filtered rows fit.
      tableViewerWidget.getTableViewer().getTable().getVerticalBar().setVisible(true);
      // Lets the table take all spare width and height in the parent's one-column grid.
      GridDataFactory.fillDefaults().grab(true, true).applyTo(tableViewerWidget.getViewer().getControl());

      // create content provider and link to table
      final ObservableListContentProvider provider = new ObservableListContentProvider();
      // The observable-list provider must be set before the input is bound below, since the
      // binding hands the viewer an observable list.
      tableViewerWidget.setContentProvider(provider);
      // Gives the table the CSS id "Table" so the e4 CSS engine can style it.
      tableViewerWidget.getTableViewer().getTable().setData("org.eclipse.e4.ui.css.id", "Table");

      // Column widths are set through this layout, so the widget's viewer layout has to be a
      // TableColumnLayout or this cast fails.
      final TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidget.getViewerLayout();

      // paramName column
      {
        TableViewerColumn paramNameColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget,
            CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME, provider, new ColumnLabelProvider()
            {
              @Override
              public String getText(Object element)
              {
                // Elements that are neither a DataRecordValue nor a DataRecord fall back to the
                // default label text.
                if (!(element instanceof DataRecordValue || element instanceof DataRecord))
                {
                  return super.getText(element);
                }

                // The name shown is the translated form of the whole element, not a raw field
                // value.
                String diagServiceShortName = I18nHandler.INSTANCE.translate(element);
                return diagServiceShortName;
              }
            }, true, 1, false);

        TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableName, tableLayout, paramNameColumn, 70, 20, true,
            SWT.LEFT);
      }

      // value column
      {
        TableViewerColumn valueColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget, CorePackage.Literals.DATA_RECORD_VALUE__VALUE, provider,
            new ColumnLabelProvider()
            {
              @Override
              public String getText(Object element)
              {
                if (!(element instanceof DataRecordValue || element instanceof DataRecord))
                {
                  return super.getText(element);
                }

                // A DataRecordValue's payload can be a Double, another Number, some other object
                // or null, and each case is formatted differently below.
                Object object = ((DataRecordValue) element).getValue();
                String value;

                if (object != null)
                {
                  if (object instanceof Double)
                  {
                    // Doubles are rounded to two decimals using the default locale, e.g. 3.14159
                    // becomes "3.14".
                    value = String.format("%1$.2f", object);
                  }
                  else if (object instanceof Number)
                  {
                    // Integers and other non-Double numbers keep their plain toString form, e.g.
                    // 42 stays "42".
                    value = object.toString();
                  }
                  else
                  {
                    // Non-numeric values, such as state texts, are passed through the translator.
                    value = I18nHandler.INSTANCE.translate(object.toString());
                  }
                }
                else
                {
                  // A null payload shows as an empty cell rather than the text "null".
                  value = "";
                }

                return value;
              }
            }, false, 0, false);

        TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableValue, tableLayout, valueColumn, 30, 20, true, SWT.RIGHT);
      }

      // unit column
      {
        // No label provider is passed here, so the cell text depends entirely on how the helper
        // renders the unit feature of number values.
        TableViewerColumn unitColumn = TableHelper.INSTANCE.addColumn(tableViewerWidget, DataRecordPackage.Literals.NUMBER_VALUE__UNIT, provider,
            null, false, 0, false);
        TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().measurementTableUnit, tableLayout, unitColumn, 40, 20, true, SWT.LEFT);
      }

      // Filtering according to the given parameter names
      tableViewerWidget.getViewer().addFilter(new ViewerFilter()
      {

        @Override
        public boolean select(Viewer viewer, Object parentElement, Object element)
        {
          // Only Value elements can pass; every other element type is hidden.
          if (element instanceof Value)
          {
            for (String valueName : mvValues)
            {
              // The comparison is exact and case-sensitive. With mvValues {"TAS"}, a Value named
              // "TAS" is shown and one named "Throttle Opening" is hidden. An empty mvValues hides
              // every row.
              if (valueName.equals(((Value) element).getParameterLongName()))
              {
                return true;
              }
            }
            // No listed name matched this Value.
            return false;
          }
          else
          {
            return false;
          }
        }
      });

      // Helper for CTRL+C with the values table
      ViewUtils.createCopyListener(tableViewerWidget.getTableViewer());

      // Binding of device selection to table viewer
      final IObservableValue selectionSource = WorkbenchProperties.singleSelection("com.quaterio.diagfw.application.view.topology", true)
          .observe(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService());
      // The target is the viewer input; the source is the single post-selection of the topology
      // view.
      IViewerObservableValue tableTarget = ViewerProperties.input().observe(tableViewerWidget.getViewer());

      {
        // Kept final so the Dispose listener below can release it together with the selection
        // observable.
        final EMFDataBindingContext dbc = new EMFDataBindingContext();
        // The converter ignores the selected object and always returns an observable list of the
        // current device's all-data-record-values feature. Binding also pushes an initial value,
        // so the table is filled at once and refilled on every later topology selection.
        dbc.bindValue(tableTarget, selectionSource, null, new UpdateValueStrategy()
        {

          @Override
          public Object convert(Object value)
          {
            return EMFObservables.observeList(Realm.getDefault(), device,
                CorePackage.Literals.DEVICE__ALL_DATA_RECORD_VALUES);
          }
        });
        // The binding context and selection observable live as long as the table control and are
        // released when it is disposed.
        tableViewerWidget.getViewer().getControl().addListener(SWT.Dispose, new Listener()
        {
          public void handleEvent(Event e)
          {
            dbc.dispose();
            selectionSource.dispose();
          }
        });
      }

      final TableViewer table = tableViewerWidget.getTableViewer();
      // Every text change on the label triggers tableRow's colour update for the new value.
      createTableWithValues.addListener(SWT.Modify, new Listener()
      {
        public void handleEvent(Event e)
        {
          if (createTableWithValues.getText() != null)
          {
            tableRow.setColourBasedOnValue();
          }

        }
      });

      {
        // One context is shared by all selection events, so only the binding made for the latest
        // selected row is meant to stay active.
        final DataBindingContext ctx = new DataBindingContext();
        table.addSelectionChangedListener(new ISelectionChangedListener()
        {
          @Override
          public void selectionChanged(SelectionChangedEvent event)
          {
            IStructuredSelection selection = (IStructuredSelection) event.getSelection();
            // getFirstElement is null for an empty selection; any non-null selected element must
            // be a DataRecordValueImpl or this cast throws.
            DataRecordValueImpl<?> rowData = (DataRecordValueImpl<?>) selection.getFirstElement();
            // The earlier row's binding is removed first so the label no longer writes into it.
            ctx.dispose();
            // Deselecting clears the label instead of leaving the previous row's value visible.
            if (rowData == null)
            {
              createTableWithValues.setText("");
              return;
            }

            // The current device's name is copied onto the row object before it is bound, so the
            // label's value carries the device name too.
            rowData.rowObject.setDeviceName(device.getDeviceName());

            // Casting to Object lets the instanceof compile even when the static types are
            // unrelated.
            if ((Object) rowData instanceof IntegerValueImpl)
            {
              // Two-way binding of the label text to the row's rowObject bean property. Rows of an
              // implementation other than the three checked here get no binding, so the label
              // keeps its previous text.
              IObservableValue model = BeanProperties.value(IntegerValueImpl.class, "rowObject").observe(rowData);
              IObservableValue target = SWTObservables.observeText(createTableWithValues);
              ctx.bindValue(target, model);
            }
            else if ((Object) rowData instanceof StringValueImpl)
            {
              IObservableValue model = BeanProperties.value(StringValueImpl.class, "rowObject").observe(rowData);
              IObservableValue target = SWTObservables.observeText(createTableWithValues);
              ctx.bindValue(target, model);
            }
            else if ((Object) rowData instanceof DoubleValueImpl)
            {
              IObservableValue model = BeanProperties.value(DoubleValueImpl.class, "rowObject").observe(rowData);
              IObservableValue target = SWTObservables.observeText(createTableWithValues);
              ctx.bindValue(target, model);
            }
          }
        });
      }
    }
    // The same widget is also kept in tableViewerWidget.
    return tableViewerWidget;
  }

  /**
   * <p>
   * Overridden dispose() method
   * 
   * @see com.quaterio.diagfw.application.view.graph.GraphComposite#dispose()
   */
  @Override
  public void dispose()
  {
    // The executor is shut down only after the composite itself is disposed. The field is then
    // nulled, and a ClassCastException anywhere in this sequence is logged at FINER and not
    // rethrown.
    try
    {
      super.dispose();
      executor.shutdown();
      executor = null;
      super.dispose();
    }
    catch (ClassCastException cce)
    {
      LOGGER.log(Level.FINER, "Exception while disposing presets.");
    }
  }
}
