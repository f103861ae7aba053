/*
 * Shows a table of paired minimum and maximum readings from engine control module devices on
 * active VCIs, with one row per measured quantity. createContent builds the table and its columns.
 * bind fills the table and needs createContent to have run first. getAllMinMaxData collects the
 * quantity names, getMinMaxValues turns each name into a row observable through bindMinMaxData,
 * and the label providers read each row's combined MinMaxValue to render name, minimum, maximum
 * and unit. Every row observable is a detail of the inherited ecmObservable, so its values follow
 * whatever object that master currently holds.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.commons.ObservableHelper;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.util.NumberFormat;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.NumberValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.ChangeEvent;
import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class StatisticsMinMaxTab extends StatisticsView {

    private static final Logger LOGGER = Logger.getLogger(StatisticsMinMaxTab.class.getName());
    /**
     * Identifier handed to the TableViewerWidget when it is created.
     */
    public static final String ID = "com.quaterio.diagfw.application.view.statistics.minmax"; //$NON-NLS-1$
    /**
     * Eagerly created shared instance; the table widget field below belongs to this instance.
     */
    public static final StatisticsMinMaxTab INSTANCE = new StatisticsMinMaxTab();

    /**
     * Null until createContent runs. bind dereferences it without a check, so bind must follow
     * createContent. The change listener in bindMinMaxData does check it, because rows can change
     * after the widget is disposed.
     */
    TableViewerWidget tableViewerWidgetMinMax;

    /**
     * Create contents of the view part.
     */
    @Override
    protected Control createContent(final Composite parent) {
        LOGGER.log(LoggerUtils.START, "START - creating min/max table ... "); //$NON-NLS-1$

        // Inherited call made before any widget exists; bindMinMaxData later reads the inherited
        // ecmObservable as its master.
        getObservbles();
        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, true));

        // min/max table
        tableViewerWidgetMinMax = new TableViewerWidget(composite, 1, ID);

        // content provider for min/max table
        final ObservableListContentProvider provider = new ObservableListContentProvider();

        // add content provider to table
        tableViewerWidgetMinMax.setContentProvider(provider);
        tableViewerWidgetMinMax.getTableViewer().getTable().setFont(Constants.FONT_12);

        // layout for table
        final TableColumnLayout tableLayout = (TableColumnLayout) tableViewerWidgetMinMax.getViewerLayout();

        // column 'Element'
        final TableViewerColumn elementColumn = TableHelper.INSTANCE.setColumnLabelAndData(
                Messages.get().minMaxTableElement, tableLayout, tableViewerWidgetMinMax, minMaxNameProvider(), 20, 50,
                true, true, 1);
        elementColumn.getColumn().setAlignment(SWT.LEFT);

        // column 'Minimum'
        if (NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.brp.statistics.minmax.Minimum") != null //$NON-NLS-1$
                && NavigationSelectionProvider.INSTANCE
                        .findNavElementById("com.quaterio.brp.statistics.minmax.Minimum").getFilter().isValid()) { //$NON-NLS-1$
            TableViewerColumn minimumColumn = TableHelper.INSTANCE.setColumnLabelAndData(
                    Messages.get().minMaxTableMinimum, tableLayout, tableViewerWidgetMinMax, minMaxMinProvider(), 20, 50,
                    true, false, 0);
            minimumColumn.getColumn().setAlignment(SWT.RIGHT);
        }

        // column 'Maximum'
        if (NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.brp.statistics.minmax.Maximum") != null //$NON-NLS-1$
                && NavigationSelectionProvider.INSTANCE
                        .findNavElementById("com.quaterio.brp.statistics.minmax.Maximum").getFilter().isValid()) { //$NON-NLS-1$
            TableViewerColumn maximumColumn = TableHelper.INSTANCE.setColumnLabelAndData(
                    Messages.get().minMaxTableMaximum, tableLayout, tableViewerWidgetMinMax, minMaxMaxProvider(), 20, 50,
                    true, false, 0);
            maximumColumn.getColumn().setAlignment(SWT.RIGHT);
        }

        // column 'Unit'
        final TableViewerColumn unitColumn = TableHelper.INSTANCE.setColumnLabelAndData(Messages.get().minMaxTableUnit,
                tableLayout, tableViewerWidgetMinMax, minMaxUnitProvider(), 20, 50, true, false, 0);
        unitColumn.getColumn().setAlignment(SWT.RIGHT);

        ViewUtils.createCopyListener(tableViewerWidgetMinMax.getTableViewer());

        LOGGER.log(LoggerUtils.END, "END - creating min/max table."); //$NON-NLS-1$
        return composite;
    }


    /**
     * Gets all min/max values.
     * 
     * @return the IObservableList that contains min/max data.
     */
    @SuppressWarnings("rawtypes")
    private WritableList getMinMaxValues() {
        LOGGER.finest("START - getting min/max values ..."); //$NON-NLS-1$
        // A new list is built on every call, so each bind replaces all row observables.
        WritableList minMaxValues = new WritableList();
        LOGGER.finest("... adding min/max values to array ..."); //$NON-NLS-1$

        // add all data element names to array
        for (String dataRecordValueName : getAllMinMaxData()) {
            minMaxValues.add(bindMinMaxData(dataRecordValueName));
        }

        LOGGER.finest("END - getting min/max values."); //$NON-NLS-1$
        return minMaxValues;
    }


    /**
     * Gets names of all min/max data elements of the engine control module.
     * 
     * @return the set of the names of all data elements.
     */
    private Set<String> getAllMinMaxData() {
        // A set, so a quantity having both a Minimum and a Maximum value, or the same value on
        // several devices, yields one name.
        HashSet<String> dataRecords = new HashSet<String>();

        // get all data record names
        for (final VCI vci : ProjectHandler.INSTANCE.getProject().getVcis()) {
            // Inactive VCIs are skipped entirely.
            if (vci.isActive()) {
                for (Device device : vci.getAllDevices()) {
                    // Only devices whose logical link name contains this text (case-sensitive) are
                    // scanned.
                    if (device.getLogicalLinkName().contains("EngineControlModule")) { //$NON-NLS-1$
                        for (final DataRecordValue<?> dataRecordValue : device.getAllDataRecordValues()) {
                            // Only NumberValue entries are considered; other value types are
                            // ignored.
                            if (dataRecordValue instanceof NumberValue) {
                                if (((NumberValue) dataRecordValue).getParameterLongName().toLowerCase().startsWith("minimum")) { //$NON-NLS-1$
                                    // "Minimum Oil Temp" becomes "Oil Temp", and "Maximum Oil
                                    // Temp" produces the same key. The prefix test ignores case,
                                    // but replace removes only the exact text "Minimum " wherever
                                    // it occurs, so a name starting with "minimum " in lower case
                                    // is kept whole.
                                    dataRecords.add(
                                            ((NumberValue) dataRecordValue).getParameterLongName().replace("Minimum ", "")); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                                if (((NumberValue) dataRecordValue).getParameterLongName().toLowerCase().startsWith("maximum")) { //$NON-NLS-1$
                                    dataRecords.add(
                                            ((NumberValue) dataRecordValue).getParameterLongName().replace("Maximum ", "")); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                            }
                        }
                    }
                }
            }
        }
        return dataRecords;
    }


    /**
     * Binds min/max data from model to table.
     * 
     * @param elementName
     *            the name of the data record element
     * @return the observable min/max data record
     */
    private MinMaxValue.MinMaxObservable bindMinMaxData(final String elementName) {
        LOGGER.finest("START - retrieving min/max value " + elementName + " from model ..."); //$NON-NLS-1$ //$NON-NLS-2$

        // The record id is the prefix plus the element name with all whitespace removed: "Oil
        // Temp" gives "PA_MinimumOil Temp", then "PA_MinimumOilTemp".
        final IEMFValueProperty minObs = ObservableHelper.INSTANCE
                .createAllDataRecordValuesObservable(new StringBuilder("PA_Minimum").append(elementName).toString() //$NON-NLS-1$
                        .replaceAll("\\s+", ""));  //$NON-NLS-1$//$NON-NLS-2$
        final IEMFValueProperty maxObs = ObservableHelper.INSTANCE
                .createAllDataRecordValuesObservable(new StringBuilder("PA_Maximum").append(elementName).toString() //$NON-NLS-1$
                        .replaceAll("\\s+", ""));  //$NON-NLS-1$//$NON-NLS-2$

        // Each property below is observed as a detail of ecmObservable. When the master's value
        // changes, the name, value and unit observables re-resolve against the new object.
        IObservableValue minNameObservable = minObs.value(CorePackage.Literals.DATA_RECORD_VALUE__NAME)
                .observeDetail(ecmObservable);
        IObservableValue maxNameObservable = maxObs.value(CorePackage.Literals.DATA_RECORD_VALUE__NAME)
                .observeDetail(ecmObservable);

        // Maximum value; its record id is built the same way as the id for maxObs.
        final IObservableValue maxObservable = ObservableHelper.INSTANCE
                .createAllDataRecordValuesObservable(
                        new StringBuilder("PA_Maximum").append(elementName).toString() //$NON-NLS-1$
                                .replaceAll("\\s+", ""))  //$NON-NLS-1$//$NON-NLS-2$
                .value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE).observeDetail(ecmObservable);
        final IObservableValue minObservable = minObs.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE)
                .observeDetail(ecmObservable);
        final IObservableValue minUnitObservable = minObs.value(DataRecordPackage.Literals.NUMBER_VALUE__UNIT)
                .observeDetail(ecmObservable);
        final IObservableValue maxUnitObservable = maxObs.value(DataRecordPackage.Literals.NUMBER_VALUE__UNIT)
                .observeDetail(ecmObservable);

        // Combines the six detail observables (names, values, units, each min then max) into one
        // row element whose getValue yields the MinMaxValue that the label providers cast to.
        MinMaxValue.MinMaxObservable minMaxObservable = new MinMaxValue.MinMaxObservable(minNameObservable,
                maxNameObservable, minObservable, maxObservable, minUnitObservable, maxUnitObservable);
        // Any change in the combined value refreshes the whole viewer with labels (refresh(true)).
        // The guards stop a change arriving after disposal, or before the viewer exists, from
        // throwing.
        minMaxObservable.addChangeListener(new IChangeListener() {

            @Override
            public void handleChange(ChangeEvent event) {
                if (tableViewerWidgetMinMax != null && !tableViewerWidgetMinMax.isDisposed()
                        && tableViewerWidgetMinMax.getViewer() != null) {
                    tableViewerWidgetMinMax.getViewer().refresh(true);
                }
            }
        });
        return minMaxObservable;
    }


    @Override
    public void bind() {
        LOGGER.finest("... setting min/max table input ..."); //$NON-NLS-1$
        // Requires createContent to have run; each call rebuilds every row from the current
        // project.
        tableViewerWidgetMinMax.setInput(getMinMaxValues());
        tableViewerWidgetMinMax.sizeColumns();
    }


    /**
     * @return the label text provider of the min/max element name column
     */
    public LabelProvider minMaxNameProvider() {
        return new LabelProvider() {
            @Override
            public String getText(final Object element) {
                // Each row element must be a MinMaxObservable holding a MinMaxValue; any other
                // element type throws ClassCastException.
                final MinMaxValue value = (MinMaxValue) ((MinMaxValue.MinMaxObservable) element).getValue();

                String columnValue = value.getName();
                String fullName = ""; //$NON-NLS-1$
                // An empty name yields an empty label without translation.
                if (!columnValue.isEmpty()) {
                    fullName = I18nHandler.INSTANCE.translate(columnValue);
                    String language = Locale.getDefault().getLanguage();

                    // For these languages the first word of the translation is dropped and the
                    // rest is capitalised: "minimum oil temp" gives "oil temp", then "Oil temp".
                    // With no space, indexOf returns -1, so the whole text is kept and only its
                    // first letter is capitalised.
                    if (Arrays.asList("de", "en", "es", "fi", "fr", "no", "pt", "ru", "sv", "zh").contains(language)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
                        String cappedName = fullName.substring(fullName.indexOf(' ') + 1);
                        return new StringBuilder(cappedName.substring(0, 1).toUpperCase(Locale.getDefault()))
                                .append(cappedName.substring(1)).toString();
                    } else if ("it".equals(language)) { //$NON-NLS-1$
                        // Italian keeps the first word and drops the second: "A B C D" gives "A C
                        // D". A one-word name comes back unchanged.
                        String[] splitName = fullName.split(" "); //$NON-NLS-1$
                        String cappedName = splitName[0];
                        for (int i = 2; i < splitName.length; i++) {
                            cappedName = new StringBuilder(cappedName).append(" ").append(splitName[i]).toString(); //$NON-NLS-1$
                        }
                        return cappedName;
                    } else if ("ja".equals(language)) { //$NON-NLS-1$
                        // Japanese drops the first two characters of the translation.
                        return fullName.substring(2);
                    }
                }
                // Any other language gets the translation unchanged.
                return fullName;
            }

        };
    }


    /**
     * @return the label text provider of the min/max maximum value column
     */
    public LabelProvider minMaxMaxProvider() {
        return new LabelProvider() {
            @Override
            public String getText(final Object element) {
                final MinMaxValue value = (MinMaxValue) ((MinMaxValue.MinMaxObservable) element).getValue();
                // A new formatter is created for each label and formats getMaxValue as returned.
                return new NumberFormat().format(value.getMaxValue());
            }
        };
    }


    /**
     * @return the label text provider of the min/max minimum value column
     */
    public LabelProvider minMaxMinProvider() {
        return new LabelProvider() {
            @Override
            public String getText(final Object element) {
                final MinMaxValue value = (MinMaxValue) ((MinMaxValue.MinMaxObservable) element).getValue();
                return new NumberFormat().format(value.getMinValue());
            }
        };
    }


    /**
     * @return the label text provider of the min/max unit column
     */
    private LabelProvider minMaxUnitProvider() {
        return new LabelProvider() {
            @Override
            public String getText(final Object element) {
                final MinMaxValue value = (MinMaxValue) ((MinMaxValue.MinMaxObservable) element).getValue();
                // The unit is shown as stored, without translation or formatting.
                return value.getUnit();
            }
        };
    }

}
