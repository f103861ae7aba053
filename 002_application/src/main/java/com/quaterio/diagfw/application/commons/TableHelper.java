package com.quaterio.diagfw.application.commons;

import com.quaterio.appfw.ui.provider.ObservableMapTableLabelProvider;
import com.quaterio.appfw.ui.viewerwidget.TableColumnSorter;
import com.quaterio.appfw.ui.viewerwidget.TableViewerWidget;
import com.quaterio.appfw.ui.viewerwidget.TreeColumnSorter;
import com.quaterio.appfw.ui.viewerwidget.TreeViewerWidget;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.model.core.CompositeDataRecordValue;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.datarecord.DataRecordPackage;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.text.Collator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFDataBindingContext;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableListTreeContentProvider;
import org.eclipse.jface.layout.AbstractColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.swt.SWT;

/**
 * TODO: Refactor TableHelper util class to remove methods each class need
 * differ provider/labelProvider
 */
public class TableHelper {

	/**
	 * Shared instance. The class has no instance fields, so one object can serve every caller.
	 */
	public static final TableHelper	INSTANCE	= new TableHelper();

	private static final Logger		LOGGER		= Logger.getLogger(TableHelper.class.getName());

	/**
	 * Add column to {@link TableViewerWidget}
	 * 
	 * @param tableViewerWidget
	 *            {@link TableViewerWidget} to add the column
	 * @param map
	 *            {@link IObservableMap}
	 * @param provider
	 *            {@link ObservableListContentProvider}
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * @param sort
	 *            if true, sorter will be added to the column otherwise not.
	 * @param whichWayToSort
	 *            Possible values {@link SWT#UP}, {@link SWT#DOWN} or
	 *            {@link SWT#NONE}. Effective only if sort property is true.
	 * @param translate
	 *            if true , Translate the label text
	 * @return TableViewerColumn
	 */
	public TableViewerColumn addColumn(final TableViewerWidget tableViewerWidget, final IObservableMap map,
			final ObservableListContentProvider provider, final ILabelProvider labelProvider, final boolean sort,
			final int whichWayToSort, final boolean translate) {
		LOGGER.log(LoggerUtils.START, "addColumn ..."); //$NON-NLS-1$

		return addColumnLocal(tableViewerWidget, map, labelProvider, sort, whichWayToSort, translate);
	}

	/**
	 * Add column to {@link TableViewerWidget}
	 * 
	 * @param tableViewerWidget
	 *            {@link TableViewerWidget} to add the column
	 * @param feature
	 *            {@link EStructuralFeature}
	 * @param provider
	 *            {@link ObservableListContentProvider}
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * @param sort
	 *            if true, sorter will be added to the column otherwise not.
	 * @param whichWayToSort
	 *            Possible values {@link SWT#UP}, {@link SWT#DOWN} or
	 *            {@link SWT#NONE}. Effective only if sort property is true.
	 * @param translate
	 *            if true , Translate the label text
	 * @return TableViewerColumn
	 */
	public TableViewerColumn addColumn(final TableViewerWidget tableViewerWidget, final EStructuralFeature feature,
			final ObservableListContentProvider provider, final ILabelProvider labelProvider, final boolean sort,
			final int whichWayToSort, final boolean translate) {
		LOGGER.log(LoggerUtils.START, "addColumn ..."); //$NON-NLS-1$

		// Create Observable Map
		final IObservableMap map = EMFProperties.value(feature).observeDetail(
				provider.getKnownElements());

		// The map holds the feature value for each element the content provider has seen, so the
		// provider passed in must be the one feeding this viewer.
		return addColumnLocal(tableViewerWidget, map, labelProvider, sort, whichWayToSort, translate);
	}

	/**
	 * Add column to {@link TableViewerWidget}
	 * 
	 * @param tableViewerWidget
	 *            {@link TableViewerWidget} to add the column
	 * @param map
	 *            {@link IObservableMap}
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * @param sort
	 *            if true, sorter will be added to the column otherwise not.
	 * @param whichWayToSort
	 *            Possible values {@link SWT#UP}, {@link SWT#DOWN} or
	 *            {@link SWT#NONE}. Effective only if sort property is true.
	 * @param translate
	 *            if true , Translate the label text
	 * @return TableViewerColumn
	 */
	private TableViewerColumn addColumnLocal(final TableViewerWidget tableViewerWidget, final IObservableMap map,
			final ILabelProvider labelProvider, final boolean sort, final int whichWayToSort, final boolean translate) {

		// Builds a table column whose text comes from the given label provider if there is one,
		// and otherwise from the observable map. The text can be translated, and the column can be
		// sorted by that same text.
		LOGGER.log(LoggerUtils.START, "START - addColumn(tableViewer, ...) ..."); //$NON-NLS-1$

		// Add Column
		final TableViewerColumn tvc = new TableViewerColumn(tableViewerWidget.getTableViewer(), SWT.LEFT);

		// Label Provider Wrapper
		final ObservableMapTableLabelProvider labelProviderWrapper = new ObservableMapTableLabelProvider(map,
				ProjectHandler.INSTANCE.getAdapterFactory()) {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public String getText(final Object element) {

				String result;
				// A supplied label provider always wins over the map. The translate flag applies
				// to whichever of the two produced the text.
				if (labelProvider != null) {
					// If label Provider is given, then use it
					result = translate ? I18nHandler.INSTANCE.translate(labelProvider.getText(element)) : labelProvider
							.getText(element);
				} else {
					// Otherwise, delegate it to super class
					result = translate ? I18nHandler.INSTANCE.translate(super.getText(element)) : super.getText(element);
				}
				try {
					Integer.parseInt(result);
				} catch (NumberFormatException ie) {
					LOGGER.log(Level.FINEST,
							new StringBuilder("Error while parsing value which is not integer-> ").append(result).toString()); //$NON-NLS-1$
				}
				return result;
			}
		};

		// The sorter compares the wrapper's output, not the raw feature value. Sort order
		// therefore follows the text the user sees, including translation when translate is true.
		final TableColumnSorter sorter = new TableColumnSorter(tableViewerWidget.getTableViewer(), tvc.getColumn()) {

			protected int doCompare(final Viewer viewer, final Object firstObject, final Object secondObject) {

				final ILabelProvider localLabelProvider = labelProviderWrapper;

				final String firstObjectText = localLabelProvider.getText(firstObject);
				final String secondObjectText = localLabelProvider.getText(secondObject);
				// Compare the resulting strings using the comparator
				return compareForSorter(firstObjectText, secondObjectText);
			}
		};

		// The sorter is always built, but a direction is applied only when sort is true.
		// whichWayToSort is ignored otherwise.
		if (sort) {
			sorter.setSorter(sorter, whichWayToSort);
		}

		// Set Label Provider
		tableViewerWidget.setCustomLabelProvider(tvc, labelProviderWrapper);

		LOGGER.log(LoggerUtils.END, "END - addColumn(tableViewer, ...)."); //$NON-NLS-1$

		return tvc;
	}

	/**
	 * Add column to {@link TreeViewerWidget}
	 * 
	 * @param treeViewerWidget
	 *            {@link TableViewerWidget} to add the column
	 * @param feature
	 *            {@link EStructuralFeature}
	 * @param provider
	 *            {@link ObservableListTreeContentProvider}
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * 
	 * @return the added column
	 */
	public TreeViewerColumn addColumn(final TreeViewerWidget treeViewerWidget, final EStructuralFeature feature,
			final ObservableListTreeContentProvider provider, final ILabelProvider labelProvider) {
		// Builds a tree column headed by the feature name, with no initial sort direction.
		LOGGER.log(LoggerUtils.START, "START - addColumn(treeViewer, ...) ..."); //$NON-NLS-1$

		// Add new column
		final TreeViewerColumn tvc = new TreeViewerColumn(treeViewerWidget.getTreeViewer(), SWT.LEFT);

		// Create Observable Map
		final IObservableMap map = EMFProperties.value(feature).observeDetail(
				provider.getKnownElements());

		// Create Column
		tvc.getColumn().setText(feature.getName());

		final ILabelProvider localLabelProvider;
		// Without a supplied provider, composite rows show an empty cell.
		if (labelProvider == null) {
			localLabelProvider = new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {
				@Override
				public String getText(final Object element) {
					if (element instanceof CompositeDataRecordValue) {
						return "";
					} else {
						// The feature is compared by identity with the parameter long name
						// literal. For that feature the element itself is translated, not the
						// feature value taken from the map.
						if (feature == DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME) {
							return I18nHandler.INSTANCE.translate(element);
						}
						return super.getText(element);
					}
				};
			};
		} else {
			localLabelProvider = labelProvider;
		}
		// Set Label Provider
		treeViewerWidget.setCustomLabelProvider(tvc, localLabelProvider);

		// A sorter is attached, but no direction is set here, so the tree keeps its current order
		// until sorting is applied.
		createTreeSorter(treeViewerWidget, tvc, localLabelProvider);

		LOGGER.log(LoggerUtils.END, "END - addColumn(treeViewer, ...)."); //$NON-NLS-1$

		return tvc;
	}

	/**
	 * Adds column to {@link TreeViewerWidget}
	 * 
	 * @param treeViewerWidget
	 *            {@link TableViewerWidget} to add the column
	 * @param feature
	 *            {@link EStructuralFeature}
	 * @param provider
	 *            {@link ObservableListTreeContentProvider}
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * @param sort
	 *            if true, sorter will be added to the column otherwise not.
	 * @param whichWayToSort
	 *            Possible values {@link SWT#UP}, {@link SWT#DOWN} or
	 *            {@link SWT#NONE}. Effective only if sort property is true.
	 * @return the added column
	 */
	public TreeViewerColumn addShortNameColumn(final TreeViewerWidget treeViewerWidget,
			final EStructuralFeature feature, final ObservableListTreeContentProvider provider,
			final ILabelProvider labelProvider, final boolean sort, final int whichWayToSort) {
		LOGGER.log(LoggerUtils.START, "START - addColumn(treeViewer, ...) ..."); //$NON-NLS-1$

		// Add new column
		final TreeViewerColumn tvc = new TreeViewerColumn(treeViewerWidget.getTreeViewer(), SWT.LEFT);

		// Create Observable Map
		final IObservableMap map = EMFProperties.value(feature).observeDetail(
				provider.getKnownElements());

		final ILabelProvider localLabelProvider;
		if (labelProvider == null) {
			// Picks a display name per element type. Anything unmatched falls back to the map
			// value.
			localLabelProvider = new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {

				@Override
				public String getText(final Object element) {

					final String shortName;

					if (element instanceof StringValue) {
						// Exact, case-sensitive match. Only the "PA_ProduID" parameter shows its
						// long name instead of its short name.
						if (((StringValue) element).getParameterShortName().equals("PA_ProduID")) { //$NON-NLS-1$
							shortName = ((StringValue) element).getParameterLongName();
						} else {
							shortName = ((StringValue) element).getParameterShortName();
						}
						return I18nHandler.INSTANCE.translate(shortName);
					} else if (element instanceof IntegerValue) {
						// Integer values are translated first and then lose a leading "PA_". The
						// prefix is stripped from the translated text, so the translation key
						// keeps its prefix.
						final String string = I18nHandler.INSTANCE.translate(((IntegerValue) element)
								.getParameterShortName());
						// startsWith guarantees the first match is the prefix. replaceFirst takes
						// a regex, but "PA_" has no special characters, so it matches literally.
						return string.startsWith("PA_") ? //$NON-NLS-1$
								string.replaceFirst("PA_", "") : string; //$NON-NLS-1$
					} else if (element instanceof DoubleValue) {
						// Double values are stripped before translation. For example "PA_Speed" is
						// looked up as "Speed", unlike the integer case above.
						final String string = ((DoubleValue) element).getParameterShortName();
						return I18nHandler.INSTANCE.translate(string.startsWith("PA_") ? //$NON-NLS-1$
								string.replaceFirst("PA_", "") : string); //$NON-NLS-1$
					} else if (element instanceof DataRecord) {
						// Data records drop a leading "MV:" from the service short name before
						// translation.
						final String string = ((DataRecord) element).getDiagServiceShortName();
						return I18nHandler.INSTANCE.translate(string.startsWith("MV:") ? //$NON-NLS-1$
								string.replaceFirst("MV:", "") : string); //$NON-NLS-1$
					} else if (element instanceof CompositeDataRecordValue) {
						final String string = ((CompositeDataRecordValue) element).getName();
						final String translatedString = I18nHandler.INSTANCE.translate(string);

						// replace removes every "PA_", not only a leading one. For example
						// "PA_A_PA_B" becomes "A_B".
						return translatedString.startsWith("PA_") ? translatedString.replace("PA_", "") : //$NON-NLS-1$ //$NON-NLS-2$
								translatedString;
					} else if (element instanceof Device) {
						// Device names are shown untranslated. Resources always show the fixed
						// vehicle label.
						return ((Device) element).getDeviceName();
					} else if (element instanceof Resource) {
						return Messages.get().labelVehicle;
					}
					return super.getText(element);
				}
			};
		} else {
			localLabelProvider = labelProvider;
		}

		// Set Label Provider
		treeViewerWidget.setCustomLabelProvider(tvc, localLabelProvider);

		// The sorter is attached in every case. A direction is set only when sort is true.
		final TreeColumnSorter sorter = createTreeSorter(treeViewerWidget, tvc, localLabelProvider);

		// Sort
		if (sort) {
			sorter.setSorter(sorter, whichWayToSort);
		}
		LOGGER.log(LoggerUtils.END, "END - addColumn(treeViewer, ...)."); //$NON-NLS-1$
		return tvc;
	}

	/**
	 * Compares two strings and returns the comparison value. Number comparison
	 * is check always.
	 * 
	 * @param firstString
	 *            first String
	 * @param secondString
	 *            second String
	 * @return >0 if first one is greater.<br>
	 *         =0 if both equal.<br>
	 *         <0 if second one is greater.
	 */
	public int compareForSorter(String firstString, String secondString) {
		// Sorting rule shared by all columns in this class. If both strings parse as doubles they
		// are compared numerically, otherwise with a UK collator.
		final Collator collator = Collator.getInstance(Locale.UK);
		// Numeric comparison puts "9" before "10" (returns -1), where the collator alone would put
		// "10" first. If either string is empty or non-numeric, parseDouble throws and the
		// collator decides. "NaN" parses, and it compares as equal to any number.
		try {
			// proper null handling logic
			firstString = (firstString == null ? "" : firstString);
			secondString = (secondString == null ? "" : secondString);

			// if firstText is Empty then it will throw NumberFormatException

			return (Double.parseDouble(firstString) > Double.parseDouble(secondString) ? 1 : Double
					.parseDouble(firstString) < Double.parseDouble(secondString) ? -1 : 0);
		} catch (final NumberFormatException ex1) {
			// Delegate
			return collator.compare(firstString, secondString);
		}
	}

	/*
	 * add the Tree sorting
	 */
	public TreeColumnSorter createTreeSorter(final TreeViewerWidget tableViewerWidget, final TreeViewerColumn tvc,
			final ILabelProvider labelProvider) {
		// Sorts tree rows by the text the given label provider returns, so the provider must not
		// be null.
		return new TreeColumnSorter(tableViewerWidget.getTreeViewer(), tvc.getColumn()) {

			protected int doCompare(final Viewer TreeViewer, final Object firstObject, final Object secondObject) {

				// Retrieve from the label provider the column string values
				// of the two elements of the pair on which the sort is made
				final String firstObjectText = labelProvider.getText(firstObject);
				final String secondObjectText = labelProvider.getText(secondObject);
				// Compare the resulting strings using the comparator
				return compareForSorter(firstObjectText, secondObjectText);
			}
		};
	}

	/**
	 * Set the column property
	 * 
	 * @param columnName
	 *            String column Name
	 * @param tableLayout
	 *            {@link TableLayout} Table Layout
	 * @param tableViewerWidget
	 *            {@link TableViewerWidget} TableViewer Widget
	 * @param customLabelProvider
	 *            set {@link LabelProvider}
	 * @param weight
	 *            weight of column
	 * @param minWidth
	 *            minimum width of column
	 * @param resizable
	 *            boolean if column is resizable
	 * @param sort
	 *            if true, sorter will be added to the column otherwise not.
	 * @param whichWayToSort
	 *            Possible values {@link SWT#UP}, {@link SWT#DOWN} or
	 *            {@link SWT#NONE}. Effective only if sort property is true.
	 * @return {@link TableViewerColumn}
	 * 
	 */
	public TableViewerColumn setColumnLabelAndData(final String columnName, final AbstractColumnLayout tableLayout,
			final TableViewerWidget tableViewerWidget, final ILabelProvider customLabelProvider, final int weight,
			final int minWidth, final boolean resizable, final boolean sort, final int whichWayToSort) {

		// Creates a table column with a header, label provider, sorter and weight layout data.
		// Sorting compares customLabelProvider's text.
		LOGGER.finest("START - setColumnLabelAndData ..."); //$NON-NLS-1$

		// Create TableViewer column
		final TableViewerColumn tvc = new TableViewerColumn(tableViewerWidget.getTableViewer(), SWT.LEFT);

		// Set name
		tvc.getColumn().setText(columnName);

		// Set Label Provider
		tableViewerWidget.setCustomLabelProvider(tvc, customLabelProvider);

		final TableColumnSorter sorter = new TableColumnSorter(tableViewerWidget.getTableViewer(), tvc.getColumn()) {

			// Both elements are rendered through the same label provider, so the sort matches the
			// displayed cell text.
			protected int doCompare(Viewer viewer, Object firstObject, Object secondObject) {
				final ILabelProvider labelProvider = customLabelProvider;

				// Retrieve from the label provider the column string values
				// of the two elements of the pair on which the sort is made
				final String firstObjectText = labelProvider.getText(firstObject);
				final String secondObjectText = labelProvider.getText(secondObject);
				// Compare the resulting strings using the comparator
				return compareForSorter(firstObjectText, secondObjectText);
			}
		};

		// A direction is applied only when sort is true.
		if (sort) {
			sorter.setSorter(sorter, whichWayToSort);
		}

		// Set weight etc
		tableViewerWidget.getViewerLayout().setColumnData(tvc.getColumn(),
				new ColumnWeightData(weight, minWidth, resizable));

		LOGGER.log(LoggerUtils.END, "END - setColumnLabelAndData."); //$NON-NLS-1$

		return tvc;
	}

	/**
	 * Set the column property
	 * 
	 * @param columnName
	 *            String column Name
	 * @param tableLayout
	 *            {@link TableLayout} Table Layout
	 * @param TableViewerColumn
	 *            as tvc
	 * @param weight
	 *            weight of column
	 * @param minWidth
	 *            minimum width of column
	 * @param resizable
	 *            boolean if column is resizable
	 * @param alignment
	 *            the alignment (possible values are {@link SWT#LEFT},
	 *            {@link SWT#RIGHT} or {@link SWT#CENTER}).
	 * 
	 */
	public void setColumnLabelAndData(final String columnName, final AbstractColumnLayout tableLayout,
                                      final ViewerColumn tvc, final int weight, final int minWidth,
                                      final boolean resizable, final int alignment) {

		// Only table and tree columns are configured. Any other ViewerColumn is left unchanged.
		LOGGER.finest("START - setColumnLabelAndData ..."); //$NON-NLS-1$
		// Set name
		if (tvc instanceof TableViewerColumn) {
			((TableViewerColumn) tvc).getColumn().setText(columnName);
			tableLayout.setColumnData(((TableViewerColumn) tvc).getColumn(), new ColumnWeightData(weight, minWidth,
					resizable));

			((TableViewerColumn) tvc).getColumn().setAlignment(alignment);
		} else if (tvc instanceof TreeViewerColumn) {
			((TreeViewerColumn) tvc).getColumn().setText(columnName);
			tableLayout.setColumnData(((TreeViewerColumn) tvc).getColumn(), new ColumnWeightData(weight, minWidth,
					resizable));

			((TreeViewerColumn) tvc).getColumn().setAlignment(alignment);
		}
		LOGGER.log(LoggerUtils.END, "END - setColumnLabelAndData."); //$NON-NLS-1$
	}

	/**
	 * Same as the String variant, except the header text is bound to columnName and follows it
	 * when it changes.
	 */
	public void setColumnLabelAndData(final IObservableValue columnName, final AbstractColumnLayout tableLayout,
			final ViewerColumn tvc, final int weight, final int minWidth, final boolean resizable,
                                      final int alignment, final EMFDataBindingContext
            dbc) {

		// Set name
		if (tvc instanceof TableViewerColumn) {
			final ISWTObservableValue tableViewerColumnObservable = WidgetProperties.text().observe(
					((TableViewerColumn) tvc).getColumn());
			// The binding belongs to dbc, so its lifetime is tied to that context.
			dbc.bindValue(tableViewerColumnObservable, columnName);

			tableLayout.setColumnData(((TableViewerColumn) tvc).getColumn(), new ColumnWeightData(weight, minWidth,
					resizable));

			((TableViewerColumn) tvc).getColumn().setAlignment(alignment);
		} else if (tvc instanceof TreeViewerColumn) {
			final ISWTObservableValue treeViewerColumnObservable = WidgetProperties.text().observe(
					((TreeViewerColumn) tvc).getColumn());
			dbc.bindValue(treeViewerColumnObservable, columnName);
			tableLayout.setColumnData(((TreeViewerColumn) tvc).getColumn(), new ColumnWeightData(weight, minWidth,
					resizable));

			((TreeViewerColumn) tvc).getColumn().setAlignment(alignment);
		}

	}

	/**
	 * Get column set sort
	 * 
	 * @param columnText
	 *            column name
	 * @param tableViewer
	 *            viewer
	 * @param index
	 *            index
	 * @param tableLayout
	 *            layout
	 * @param weight
	 *            weight
	 * @param minWidth
	 *            minWidth
	 * @param resizable
	 *            true/false
	 */
	public void setColumnLabelDataCustomProviderAndSorter(final String columnText, final TableViewer tableViewer,
														  final int index, final AbstractColumnLayout tableLayout, final int weight, final int minWidth,
														  final boolean resizable) {
		// Column for viewers whose elements are String arrays. Each element is shown at position
		// index.
		final TableViewerColumn newColumn = new TableViewerColumn(tableViewer, SWT.LEFT);
		newColumn.getColumn().setText(columnText);
		newColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// Every element must be a String[] longer than index, or this cast or access
				// throws.
				return ((String[]) element)[index];
			}
		});
		tableLayout.setColumnData(newColumn.getColumn(), new ColumnWeightData(weight, minWidth, resizable));

		// The sorter registers itself on the column
		new TableColumnSorter(tableViewer, newColumn.getColumn()) {

			protected int doCompare(final Viewer viewer, final Object object1, final Object object2) {

				final ColumnViewer col = (ColumnViewer) viewer;

				// The label provider is looked up by index in the viewer. Index must also equal
				// this column's position, otherwise sorting uses another column's text.
				final ILabelProvider labelProvider = ((ILabelProvider) col.getLabelProvider(index));
				final String string1 = labelProvider.getText(object1);
				final String string2 = labelProvider.getText(object2);

				// Compare the resulting strings using the comparator
				return compareForSorter(string1, string2);
			}
		};
	}

	/**
	 * Label empty string lable provider
	 * 
	 * @return LabelProvider {@link LabelProvider}
	 */
	public LabelProvider emptyStringLabelProvider() {
		// Shows an empty string for every element, including null.
		return new LabelProvider() {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public String getText(final Object element) {
				return "";
			}
		};
	}

	/**
	 * Method to add Column to viewer
	 * 
	 * @param tableViewerWidget
	 *            {@link TableViewerWidget}
	 * @param feature
	 *            EStructure {@link EStructuralFeature}
	 * @param provider
	 *            {@link ObservableListContentProvider} provider
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * @return TableViewerColumn {@link TableViewerColumn} which was added
	 */
	public TableViewerColumn addColumn(final TableViewerWidget tableViewerWidget, final EStructuralFeature feature,
			final ObservableListContentProvider provider, final ILabelProvider labelProvider) {
		// Same as the translate variant with translation turned off.
		return addColumn(tableViewerWidget, feature, provider, labelProvider, false);
	}

	/**
	 * Method to add Column to viewer
	 * 
	 * @param tableViewerWidget
	 *            {@link TableViewerWidget}
	 * @param feature
	 *            EStructure {@link EStructuralFeature}
	 * @param provider
	 *            {@link ObservableListContentProvider} provider
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * @param translate
	 *            if true, the label text is translated
	 * @return TableViewerColumn {@link TableViewerColumn} which was added
	 */
	public TableViewerColumn addColumn(final TableViewerWidget tableViewerWidget, final EStructuralFeature feature,
			final ObservableListContentProvider provider, final ILabelProvider labelProvider,
			final boolean translate) {
		// Table column whose sorting is delegated to the widget by feature.
		LOGGER.log(LoggerUtils.START, "START - addColumnECU ..."); //$NON-NLS-1$

		// Add new column
		final TableViewerColumn tvc = new TableViewerColumn(tableViewerWidget.getTableViewer(), SWT.LEFT);

		final ILabelProvider localLabelProvider;
		// The observable map is created only when no label provider is given. A supplied provider
		// is used as is.
		if (labelProvider == null) {
			// Create Observable Map
			final IObservableMap map = EMFProperties.value(feature).observeDetail(
					provider.getKnownElements());

			localLabelProvider = new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory()) {
				@Override
				public String getText(final Object element) {
					if (translate) {
						// translate receives the row element itself, not the feature value from
						// the map.
						return I18nHandler.INSTANCE.translate(element);
					}
					return super.getText(element);
				};
			};
		} else {
			localLabelProvider = labelProvider;
		}

		// The widget sets up sorting from the feature, independent of the label provider used for
		// display.
		tableViewerWidget.addColumnSorter(feature, tvc, tableViewerWidget.getTableViewer());

		// Set Label Provider
		tableViewerWidget.setCustomLabelProvider(tvc, localLabelProvider);

		LOGGER.log(LoggerUtils.END, "END - addColumnECU."); //$NON-NLS-1$

		return tvc;
	}

	/**
	 * Method to add Column to viewer
	 * 
	 * @param tableViewerWidget
	 *            {@link TableViewerWidget}
	 * @param featurePath
	 *            FeaturePath {@link FeaturePath}
	 * @param provider
	 *            {@link ObservableListContentProvider} provider
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * @return TableViewerColumn {@link TableViewerColumn} which was added
	 */
	public TableViewerColumn addColumn(final TableViewerWidget tableViewerWidget, final FeaturePath featurePath,
			final ObservableListContentProvider provider, final ILabelProvider labelProvider) {
		LOGGER.log(LoggerUtils.START, "START - addColumnECU ..."); //$NON-NLS-1$

		// Add new column
		final TableViewerColumn tvc = new TableViewerColumn(tableViewerWidget.getTableViewer(), SWT.LEFT);

		// Create Observable Map
		final ILabelProvider localLabelProvider;
		if (labelProvider == null) {
			final IObservableMap map = EMFProperties.value(featurePath)
					.observeDetail(provider.getKnownElements());
			// Without a supplied provider, the plain map value along the path is shown.
			localLabelProvider = new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE.getAdapterFactory());
		} else {
			localLabelProvider = labelProvider;
		}
		// Sorting is delegated to the widget by feature path.
		tableViewerWidget.addColumnSorter(featurePath, tvc, tableViewerWidget.getTableViewer());

		// Set Label Provider
		tableViewerWidget.setCustomLabelProvider(tvc, localLabelProvider);

		LOGGER.log(LoggerUtils.END, "END - addColumnECU."); //$NON-NLS-1$

		return tvc;
	}

	/**
	 * Adds a column bound to the given feature path to the
	 * {@link TreeViewerWidget}
	 * 
	 * @param featurePath
	 *            {@link FeaturePath} shown in the column
	 * @return the added column
	 */
	public TreeViewerColumn addColumn(final TreeViewerWidget treeViewerWidget, final FeaturePath featurePath,
			final ObservableListTreeContentProvider provider, final ILabelProvider labelProvider, final boolean sort,
			final int whichWayToSort) {
		// Tree column for a feature path, with the same sorting rules as addShortNameColumn.
		LOGGER.log(LoggerUtils.START, "START - addColumn for tree ..."); //$NON-NLS-1$

		// Add new column
		final TreeViewerColumn tvc = new TreeViewerColumn(treeViewerWidget.getTreeViewer(), SWT.LEFT);

		// Create Observable Map
		final ILabelProvider localLabelProvider;
		if (labelProvider == null) {
			final IObservableMap map = EMFProperties.value(featurePath)
					.observeDetail(provider.getKnownElements());
			localLabelProvider = new ObservableMapTableLabelProvider(map, ProjectHandler.INSTANCE
					.getAdapterFactory()) {
				@Override
				public String getText(final Object element) {
					if (element instanceof CompositeDataRecordValue) {
						// A composite row is translated if any segment of the path is a parameter
						// long name or a diag service long name, matched by feature ID. Otherwise
						// the cell is empty.
						for (EStructuralFeature s : featurePath.getFeaturePath()) {
							if ((s.getFeatureID() == DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME
									.getFeatureID())
									|| (s.getFeatureID() == CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_LONG_NAME
									.getFeatureID())) {
								return I18nHandler.INSTANCE.translate(element);
							}
						}
						return "";
					} else {
						// For other rows only the last path segment counts, compared by identity
						// with the parameter long name feature.
						if (featurePath.getFeaturePath()[featurePath.getFeaturePath().length - 1] == DataRecordPackage.Literals.VALUE__PARAMETER_LONG_NAME) {
							return I18nHandler.INSTANCE.translate(element);
						}
						return super.getText(element);
					}
				};
			};
		} else {
			localLabelProvider = labelProvider;
		}

		// Set Label Provider
		treeViewerWidget.setCustomLabelProvider(tvc, localLabelProvider);

		final TreeColumnSorter sorter = createTreeSorter(treeViewerWidget, tvc, localLabelProvider);

		// Sort
		if (sort) {
			// A direction is applied only when sort is true.
			sorter.setSorter(sorter, whichWayToSort);
		}

		return tvc;
	}

	/**
	 * Method to add Column to viewer
	 * 
	 * @param tableViewerWidget
	 *            {@link TableViewerWidget}
	 * @param feature
	 * @param provider
	 *            {@link ObservableListContentProvider} provider
	 * @param labelProvider
	 *            {@link ILabelProvider}
	 * @param translate
	 *            translation flag
	 * @param sort
	 *            if true, sorter will be added to the column otherwise not.
	 * @param whichWayToSort
	 *            Possible values {@link SWT#UP}, {@link SWT#DOWN} or
	 *            {@link SWT#NONE}. Effective only if sort property is true.
	 * @return TableViewerColumn {@link TableViewerColumn} which was added
	 */
	public TableViewerColumn addColumn(final TableViewerWidget tableViewerWidget,
			final EStructuralFeature feature, final ObservableListContentProvider provider,
			final ILabelProvider labelProvider, final boolean translate, final boolean sort,
			final int whichWayToSort) {
		// Both the cell text and the sort text come solely from labelProvider.
		LOGGER.log(LoggerUtils.START, "START - addColumnECU ..."); //$NON-NLS-1$

		// Add new column
		final TableViewerColumn tvc = new TableViewerColumn(tableViewerWidget.getTableViewer(), SWT.LEFT);

		final ILabelProvider localLabelProvider = labelProvider;

		final TableColumnSorter sorter = new TableColumnSorter(tableViewerWidget.getTableViewer(),
				tvc.getColumn()) {

			protected int doCompare(final Viewer viewer, final Object firstObject, final Object secondObject) {

				final ILabelProvider localLabelProvider1 = localLabelProvider;

				// Retrieve from the label provider the column string values
				// of the two elements of the pair on which the sort is made
				final String firstObjectText = localLabelProvider1.getText(firstObject);
				final String secondObjectText = localLabelProvider1.getText(secondObject);
				// Compare the resulting strings using the comparator
				return compareForSorter(firstObjectText, secondObjectText);
			}
		};

		// A direction is applied only when sort is true.
		if (sort) {
			sorter.setSorter(sorter, whichWayToSort);
		}

		// Set Label Provider
		tableViewerWidget.setCustomLabelProvider(tvc, localLabelProvider);

		LOGGER.log(LoggerUtils.END, "END - addColumn(tableViewer, ...)."); //$NON-NLS-1$

		return tvc;
	}
}
