/*
 * Builds an SWT tab that shows a device's identification data: a fixed group of label and text
 * pairs above a filterable tree of identification data records, all inside a scrolled composite.
 * The constructor builds every widget through createControl and then stores the shared binding
 * context and device observable. bind must run after construction, because it uses those fields
 * and widgets to bind the tree input and each text field to the device observable. Most fields
 * follow a data record value looked up by short name, while three converters read a raw record
 * value and fall back to the ECU variant name, and refresh re-pushes model values to all targets.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.databinding.FilteredObservableValue;
import com.quaterio.appfw.ui.provider.BasicTreeObservableFactory;
import com.quaterio.appfw.ui.provider.BasicTreeStructureAdvisor;
import com.quaterio.appfw.ui.viewerwidget.TreeViewerWidget;
import com.quaterio.diagfw.application.commons.TableHelper;
import com.quaterio.diagfw.application.commons.TextHelper;
import com.quaterio.diagfw.application.databinding.ObservableFactory;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.application.view.validators.CustomUpdateStrategies;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.DateValue;

import java.math.BigDecimal;
import java.util.logging.Logger;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.masterdetail.IObservableFactory;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.databinding.FeaturePath;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ObservableListTreeContentProvider;
import org.eclipse.jface.databinding.viewers.ViewerProperties;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class EcuIdentTab extends Composite {

  public static final String ID = "com.quaterio.diagfw.application.view.ecuIdentTab";

  private static final Logger LOGGER = Logger.getLogger(EcuIdentTab.class.getName());

  /**
   * Set inside createAdditionalIdentificationGroup, which the constructor reaches through
   * createControl; bind observes its TreeViewer input, so bind depends on construction having
   * finished.
   */
  private TreeViewerWidget viewer;

  /**
   * Text fields created in createIdentificationGroup, each next to its label, and filled only by
   * the bindings made in bind.
   */
  protected Text deviceName;
  protected Text brpAssemblyNumber;
  protected Text brpSoftwareNumber;
  protected Text brpHardwareNumber;
  protected Text brpCalibrationNumber;
  protected Text diagnosticCode;
  protected Text manufacturerSoftwareNumber;
  protected Text manufacturerHardwareNumber;
  protected Text manufacturerCalibrationNumber;
  protected Text softwareFileName;
  protected Text softwareReleaseDate;
  protected Text serialNumber;
  protected Text type;


  /**
   * Shared context that holds every binding created in bind, which lets refresh update all of them
   * in one call.
   */
  DataBindingContext dbc;
  /**
   * Master observable for every binding in this tab; the converters treat any value that is not a
   * Device, such as null, as "-".
   */
  FilteredObservableValue deviceObs;

  /**
   * Instantiates a new ECU identification tab.
   * 
   * @param parent the parent
   * @param style the style
   * @param dbc the data binding context
   * @param filteredObservableValue the observable device
   */
  public EcuIdentTab(Composite parent, int style, DataBindingContext dbc,
      FilteredObservableValue filteredObservableValue) {

    super(parent, style);
    // One column, so the scrolled composite is the only child and takes all space through
    // grab(true, true).
    setLayout(new GridLayout(1, true));

    ScrolledComposite scrolledComposite =
        new ScrolledComposite(this, SWT.V_SCROLL | SWT.H_SCROLL);

    // making scroll-composite expand both horizontally and vertically
    scrolledComposite.setExpandHorizontal(true);
    // With both expand flags set, the content stretches to the viewport, and scroll bars appear
    // only once the viewport is smaller than the minimum size set below.
    scrolledComposite.setExpandVertical(true);
    scrolledComposite.setBackground(parent.getBackground());
    GridDataFactory.fillDefaults().grab(true, true).applyTo(scrolledComposite);

    Composite comp = createControl(scrolledComposite);
    scrolledComposite.setContent(comp);

    // The preferred size is computed once, after both groups exist, and becomes both the content
    // size and the scroll minimum; it is not recomputed later in this class.
    Point compositeSize = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
    comp.setSize(compositeSize);

    scrolledComposite.setMinSize(compositeSize);
    // The fields are stored after the widgets are built, because createControl does not use them
    // and only bind does.
    this.dbc = dbc;
    this.deviceObs = filteredObservableValue;

  }

  /**
   * Bind viewer.
   */
  public void bind() {
    LOGGER.log(LoggerUtils.START, "START - bind ...");


    // tree additional identificationGroup
    IViewerObservableValue treeViewerTarget =
        ViewerProperties.input().observe(viewer.getTreeViewer());
    // Default strategies in both directions; whenever the device changes, it becomes the tree
    // input, and the content provider expands from it.
    dbc.bindValue(treeViewerTarget, deviceObs);

    // One formatter built with "-" as its argument, reused by every record binding that needs no
    // custom conversion.
    UpdateValueStrategy m2t = CustomUpdateStrategies.INSTANCE.getStringFormatter("-");

    // device name
    ISWTObservableValue observableTargetForDeviceName = SWTObservables.observeText(deviceName);
    // The model-to-target strategy overrides convert, so the text shows the device's long name.
    // For example, a Device whose long name is "" shows "-", and a null value shows "-" as well.
    dbc.bindValue(
        observableTargetForDeviceName,
        deviceObs,
        null,
        new UpdateValueStrategy() {
          @Override
          public Object convert(Object value) {
            // Null and empty long names both fall through to "-", so this field is never blank.
            if (value instanceof Device && ((Device) value).getLongName() != null
                && !((Device) value).getLongName().isEmpty()) {
              return ((Device) value).getLongName();
            }
            return "-";
          }
        });

    // assembly number
    bindDataRecord("PA_BRPAssemblyNumber", dbc, brpAssemblyNumber, deviceObs, m2t);

    bindDataRecord("PA_BRPAssemblyNumber", dbc, brpAssemblyNumber, deviceObs, m2t);
    // software number
    bindDataRecord("PA_BRPSwNumber", dbc, brpSoftwareNumber, deviceObs, m2t);

    // hardware number
    bindDataRecord("PA_BRPHwNumber", dbc, brpHardwareNumber, deviceObs, m2t);

    // calibration number
    bindDataRecord("PA_BRPCalibrationNumber", dbc, brpCalibrationNumber, deviceObs, m2t);

    // diagnostic code
    ISWTObservableValue observableTarget = SWTObservables.observeText(diagnosticCode);
    // The text is derived from the raw "PA_DiagnosticCodeRaw" record, not from the EMF record path
    // that bindDataRecord uses.
    dbc.bindValue(
        observableTarget,
        deviceObs,
        null,
        new UpdateValueStrategy() {
          @Override
          public Object convert(Object value) {
            if (value instanceof Device) {
              String diagCode =
                  checkIfRawValueIsPresentInDataRecoord((Device) value, "PA_DiagnosticCodeRaw");
              // The regex needs at least one ASCII letter or digit somewhere; a missing record or
              // a value of only spaces or punctuation uses the fallback. Example: "a1b2" shows
              // "A1B2", "  " shows the variant name.
              if (diagCode != null && diagCode.matches(".*[a-zA-Z0-9].*")) {
                return diagCode.toUpperCase();
              } else {
                // Every "EV_" in the variant name is removed, so "EV_ABC12" becomes "ABC12".
                return ((Device) value).getEcuVariantName().replace("EV_", "");
              }
            }
            return "-";

          }
        });

    // Manufacturer SW Number
    bindDataRecord("PA_ManufacturerSwNumber", dbc, manufacturerSoftwareNumber, deviceObs, m2t);

    // Manufacturer Hw Number
    ISWTObservableValue observableTargetHw =
        SWTObservables.observeText(manufacturerHardwareNumber);
    // Same pattern as the diagnostic code, using the raw "PA_ManufacturerHwNumber" record: an
    // uppercased value if it has a letter or digit, otherwise the variant name without "EV_".
    dbc.bindValue(
        observableTargetHw,
        deviceObs,
        null,
        new UpdateValueStrategy() {
          @Override
          public Object convert(Object value) {
            if (value instanceof Device) {
              String manufactureHWode =
                  checkIfRawValueIsPresentInDataRecoord((Device) value, "PA_ManufacturerHwNumber");
              if (manufactureHWode != null && manufactureHWode.matches(".*[a-zA-Z0-9].*")) {
                return manufactureHWode.toUpperCase();
              } else {
                return ((Device) value).getEcuVariantName().replace("EV_", "");
              }
            }
            return "-";
          }
        });


    // Manufacturer Calibration number
    bindDataRecord("PA_ManufacturerCalibrationNumber", dbc, manufacturerCalibrationNumber,
        deviceObs, m2t);

    // Software Filename
    bindDataRecord("PA_SwFileName", dbc, softwareFileName, deviceObs, m2t);

    // Software Release Date
    bindDataRecord("PA_SwReleaseDate", dbc, softwareReleaseDate, deviceObs,
        CustomUpdateStrategies.INSTANCE.convertToDate("-"));

    // ECU Serial Number
    ISWTObservableValue observableTargetSerialNum = SWTObservables.observeText(serialNumber);
    // Same raw-value pattern for "PA_ECUSerialNumber"; a Double value has already been truncated
    // to an integer string by checkIfRawValueIsPresentInDataRecoord.
    dbc.bindValue(
        observableTargetSerialNum,
        deviceObs,
        null,
        new UpdateValueStrategy() {
          @Override
          public Object convert(Object value) {
            if (value instanceof Device) {
              String serialNumber =
                  checkIfRawValueIsPresentInDataRecoord((Device) value, "PA_ECUSerialNumber");
              if (serialNumber != null && serialNumber.matches(".*[a-zA-Z0-9].*")) {
                return serialNumber.toUpperCase();
              } else {
                return ((Device) value).getEcuVariantName().replace("EV_", "");
              }
            }
            return "-";
          }
        });

    // Type
    bindDataRecord("PA_TypeOfECU", dbc, type, deviceObs, m2t);
    LOGGER.log(LoggerUtils.END, "END - bind.");

  }

  /**
   * Scans getAllDataRecordValues in order with an exact, case-sensitive name match and returns the
   * first match as text. It returns null when nothing matches, and the converters in bind treat
   * that null as the signal for the variant-name fallback.
   */
  public String checkIfRawValueIsPresentInDataRecoord(Device device, String value) {
    EList<DataRecordValue<?>> allDataRecordValues = device.getAllDataRecordValues();
    for (DataRecordValue<?> dataRecordValue : allDataRecordValues) {
      if (dataRecordValue.getName().equals(value)) {
        if (dataRecordValue.getValue() instanceof Double) {
          // Going through BigDecimal of the Double's text and then toBigInteger drops the fraction
          // toward zero and avoids exponent notation. Examples: 1.2345E7 gives "12345000", 42.9
          // gives "42", and -3.7 gives "-3".
          return new BigDecimal(dataRecordValue.getValue().toString()).toBigInteger().toString();
        } else {
          // Any non-Double value, such as a String, is returned through its own toString
          // unchanged.
          return dataRecordValue.getValue().toString();
        }
      }
    }
    return null;

  }

  /**
   * Builds a two-step EMF property path: the data record value chosen by shortName through
   * ObservableFactory, then its VALUE feature. Observing it as a detail of deviceObservable means
   * the text follows both a device switch and a change of that value. The dbc parameter, not the
   * field, receives the binding.
   */
  public void bindDataRecord(String shortName, DataBindingContext dbc, Text text,
      IObservableValue deviceObservable, UpdateValueStrategy m2t) {
    IEMFValueProperty devIdentObs =
        ObservableFactory.createDataRecordValuesObservable(shortName);
    IEMFValueProperty drValueObs =
        devIdentObs.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE);
    IObservableValue valueObs = drValueObs.observeDetail(deviceObservable);

    ISWTObservableValue observableTarget = SWTObservables.observeText(text);
    // A null target-to-model argument leaves that direction to the context's default, and m2t
    // controls how the value appears.
    dbc.bindValue(observableTarget, valueObs, null, m2t);
  }

  /**
   * Creates the additional identification Group.
   * 
   * @param parent the parent
   * @return the group
   */
  protected Group createAdditionalIdentificationGroup(Composite parent) {
    LOGGER.log(LoggerUtils.START, "START - createControl ...");

    Group additionalIdentGroup = new Group(parent, SWT.NONE);
    additionalIdentGroup.setFont(Constants.FONT_12);
    additionalIdentGroup.setBackground(parent.getBackground());
    // The group's layout data is then set through GridDataFactory and its layout by setLayout
    // below.
    additionalIdentGroup.setLayoutData(new GridLayout(1, true));
    GridDataFactory.fillDefaults().grab(true, true).applyTo(additionalIdentGroup);
    additionalIdentGroup.setText(Messages.get().ecuIdentificationAdditionalIdentificationInformation);
    additionalIdentGroup.setLayout(new GridLayout(1, false));

    // Creating table viewer and table
    TreeViewerWidget tableViewerWidget =
        new TreeViewerWidget(additionalIdentGroup, 1,
            "com.quaterio.diagfw.application.viewer.ecuIdent");
    GridDataFactory.fillDefaults().grab(true, true)
        .applyTo(tableViewerWidget.getTreeViewer().getTree());

    // The advisor names the composite-value children feature, which lets the content provider tell
    // which nodes can have children.
    BasicTreeStructureAdvisor advisor =
        new BasicTreeStructureAdvisor(new EStructuralFeature[] {CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN});
    // The factory gets the features that lead from the Device to its identification data records,
    // from a record through its value to that value's children, and from a composite value to its
    // children.
    IObservableFactory factory =
        new BasicTreeObservableFactory(new Object[] {
            CorePackage.Literals.DEVICE__DEVICE_IDENTIFICATION_DATA,
            FeaturePath.fromList(
                CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE,
                CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN),
            CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN});
    ObservableListTreeContentProvider provider =
        new ObservableListTreeContentProvider(factory, advisor);

    tableViewerWidget.setContentProvider(provider);
    tableViewerWidget.getTreeViewer().getTree().setFont(Constants.FONT_12);

    // Add columns
    LOGGER.log(LoggerUtils.INTER,
        "... creating table layout and columns for name and value ...");

    // The cast relies on the widget's viewer layout being a TreeColumnLayout, since column weights
    // are set on it.
    TreeColumnLayout tableLayout =
        (TreeColumnLayout) tableViewerWidget.getViewerLayout();

    // Name Column
    TreeViewerColumn nameColumn =
        TableHelper.INSTANCE.addShortNameColumn(tableViewerWidget,
            CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME, provider, null, true,
            1);
    nameColumn.getColumn().setText(Messages.get().ecuIdentificationName);
    // The two columns share the weights 50 and 50, so each takes half the width, with a 50-pixel
    // minimum and user resizing allowed.
    tableLayout.setColumnData(nameColumn.getColumn(), new ColumnWeightData(50, 50, true));

    // Value Column
    TreeViewerColumn valueColumn =
        TableHelper.INSTANCE.addColumn(tableViewerWidget,
            CorePackage.Literals.DATA_RECORD_VALUE__VALUE, provider, null);
    valueColumn.getColumn().setText(Messages.get().ecuIdentificationValue);
    tableLayout.setColumnData(valueColumn.getColumn(), new ColumnWeightData(50, 50, true));


    // Hide fingerprint records and date values
    tableViewerWidget.getViewer().addFilter(new ViewerFilter() {

      @Override
      public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (element instanceof DataRecord) {
          return !((DataRecord) element).getDiagServiceShortName().toUpperCase()
              .contains("FINGERPRINT");
        } else {
          if (element instanceof DateValue) {
            return false;
          }
          return true;
        }
      }
    });

    // The field is assigned only after columns and filter are set, and bind later reads it.
    viewer = tableViewerWidget;
    // The copy listener is attached to the finished widget stored in the field.
    ViewUtils.createCopyListener(viewer);


    LOGGER.log(LoggerUtils.INTER, "... table created ...");

    LOGGER.log(LoggerUtils.END, "END - createControl.");
    return additionalIdentGroup;
  }

  /**
   * Creates the control.
   * 
   * @param scrolledComposite the scrolled composite
   * @return the composite
   */
  protected Composite createControl(Composite scrolledComposite) {

    // Inner composite that becomes the scrolled content; its single column stacks the
    // identification group above the tree group.
    Composite parent = new Composite(scrolledComposite, SWT.NONE);
    parent.setBackground(scrolledComposite.getBackground());
    parent.setLayout(new GridLayout(1, false));

    createIdentificationGroup(parent);
    Group identGroup = createAdditionalIdentificationGroup(parent);

    // Visibility of the tree group follows the navigation element with this id. A missing element
    // or a missing filter leaves it visible, otherwise the filter's isValid decides.
    NavElement compatibleFwPartNavElement =
        NavigationSelectionProvider.INSTANCE
            .findNavElementById("com.quaterio.brp.view.ecuIdent");
    boolean visible = true;
    if (compatibleFwPartNavElement != null) {
      Filter filter = compatibleFwPartNavElement.getFilter();
      visible = filter == null ? true : filter.isValid();
    }

    // exclude(!visible) drops the group from layout when invalid; the group is still created, and
    // bind still binds its tree. The 350 minimum height applies only when it is laid out.
    GridDataFactory.fillDefaults().minSize(SWT.DEFAULT, 350).grab(true, true)
        .exclude(!visible).applyTo(identGroup);
    return parent;
  }

  /**
   * Creates the identification group.
   * 
   * @param parent the parent
   */
  private void createIdentificationGroup(Composite parent) {
    Group identGroup =
        new Group(parent, SWT.NONE);
    identGroup.setFont(Constants.FONT_12);
    identGroup.setBackground(parent.getBackground());
    identGroup.setText(Messages.get().ecuIdentificationIdentification);
    // This group grabs only horizontal space, so the extra vertical space goes to the tree group
    // below.
    GridDataFactory.fillDefaults().grab(true, false).applyTo(identGroup);
    // Two columns, because each createLabelAndText call adds a label and a text pair that fill one
    // row.
    identGroup.setLayout(new GridLayout(2, false));

    deviceName = TextHelper
        .createLabelAndText(identGroup, Messages.get().deviceName, false);

    brpAssemblyNumber = TextHelper.createLabelAndText(identGroup,
        Messages.get().ecuIdentificationAssemblyNumber, false);

    brpSoftwareNumber = TextHelper
        .createLabelAndText(identGroup, Messages.get().ecuIdentificationSoftwareNumber, false);

    brpHardwareNumber = TextHelper
        .createLabelAndText(identGroup, Messages.get().ecuIdentificationHardwareNumber, false);

    brpCalibrationNumber = TextHelper.createLabelAndText(identGroup,
        Messages.get().ecuIdentificationCalibrationNumber, false);

    diagnosticCode = TextHelper
        .createLabelAndText(identGroup, Messages.get().ecuIdentificationDiagnosticCode, false);

    manufacturerSoftwareNumber = TextHelper.createLabelAndText(identGroup,
        Messages.get().ecuIdentificationManufacturerSoftwareNumber, false);

    manufacturerHardwareNumber = TextHelper.createLabelAndText(identGroup,
        Messages.get().ecuIdentificationManufacturerHardwareNumber, false);

    manufacturerCalibrationNumber = TextHelper.createLabelAndText(identGroup,
        Messages.get().ecuIdentificationManufacturerCalibrationNumber, false);

    softwareFileName = TextHelper
        .createLabelAndText(identGroup, Messages.get().ecuIdentificationSoftwareFileName, false);

    softwareReleaseDate = TextHelper.createLabelAndText(identGroup,
        Messages.get().ecuIdentificationSoftwareReleaseDate, false);

    serialNumber = TextHelper
        .createLabelAndText(identGroup, Messages.get().ecuIdentificationSerialNumber, false);

    type = TextHelper
        .createLabelAndText(identGroup, Messages.get().ecuIdentificationType, false);
  }

  /**
   * Refresh.
   */
  public void refresh() {
    // The custom converters in bind watch only the device value, so a change inside a record of
    // the same device does not reach them by itself. updateTargets re-runs model-to-target for
    // every binding in the shared context, including bindings other code added.
    dbc.updateTargets();
  }

}
