/*
 * Builds a scrollable Eclipse view with two groups: a column of icon buttons that load, save,
 * close and report on .buds2 project files, and a read-only table of project, active-VCI and
 * metadata values bound through EMF data binding. createPartControl builds the observables that
 * follow the project's active VCI first, then the buttons, then the info group, so every binding
 * and the static version observables exist before the checksum is computed. Loading and closing
 * change the shared ProjectHandler project and its VCI list and switch the diagnostic API's
 * execution mode. Saving writes through a temporary file that is then copied to the chosen path. A
 * short checksum derived from the component version strings lives in a static field and is redrawn
 * by refresh.
 */
package com.quaterio.diagfw.application.view;

import com.quaterio.appfw.basemodel.BasemodelPackage;
import com.quaterio.appfw.basemodel.filter.Filter;
import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.selection.NavigationSelectionProvider;
import com.quaterio.appfw.databinding.EEMFProperties;
import com.quaterio.appfw.databinding.EStructuralFeatureElementAccess;
import com.quaterio.appfw.databinding.FilteredElementAccess;
import com.quaterio.appfw.databinding.predicate.Predicate;
import com.quaterio.appfw.databinding.predicate.PredicateFactory;
import com.quaterio.appfw.databinding.property.value.AlternateValueProperty;
import com.quaterio.diagfw.application.WindowAdvisor;
import com.quaterio.diagfw.application.contribution.VciStatusContribution;
import com.quaterio.diagfw.application.contribution.VehicleInfoContribution;
import com.quaterio.diagfw.application.handler.CloseButtonObservable;
import com.quaterio.diagfw.application.handler.CustomEditorInput;
import com.quaterio.diagfw.application.handler.DefaultEditorHandler;
import com.quaterio.diagfw.application.handler.EcmVciDisconnectionMessageHandler;
import com.quaterio.diagfw.application.handler.LoadProjectHandler;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.preferences.PreferencesManager;
import com.quaterio.diagfw.application.util.Constants;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.graph.ImageUtil;
import com.quaterio.diagfw.application.view.utils.DragAndDropListener;
import com.quaterio.diagfw.application.view.utils.KPITFileDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import com.quaterio.diagfw.diagnosticapi.brp.IDiagnosticAPI_BRP;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.core.VirtualVCI;
import com.quaterio.diagfw.model.metadataEcore.MetadataPackage;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.exception.InvalidLoginException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.IEMFListProperty;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * This class plugs-in capabilities for managing a project by opening/closing/saving the
 * project
 */
public class ProjectManagementView extends ViewPart {

    /** The ID of this part. */
    public static final String ID = "com.quaterio.diagfw.application.view.projectmanagement";

    /** The LOGGER. */
    private static final Logger LOGGER = Logger.getLogger(ProjectManagementView.class.getName());

    /** The data binding context. */
    private final DataBindingContext dataBindingContext = new DataBindingContext();

    /** The date formatter. */
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
            DateFormat.SHORT);
    /**
     * Kept as fields so that enableDisableReportButton and ReportButtonVisbility, which also run
     * from refresh, can change the report button and its caption after the view is built.
     */
    Button openReportButton;
    Label openReportLabel;

    /** The active vci observable. */
    private IObservableValue activeVciObservable;

    /** The project observable. */
    private IObservableValue projectObservable;

    /**
     * Static flags that loadProject and the close button set to true; nothing in this class sets
     * them back to false.
     */
    public static boolean isFileLoaded = false;
    public static boolean isFileClosed = false;

    /**
     * Used both as minimum size and as size hint for every button in createButtons, so each button
     * asks the grid layout for 140 by 80 pixels.
     */
    private static final int BUTTON_WIDTH = 140;
    private static final int BUTTON_HEIGHT = 80;
    /**
     * Static handle to the scrolling container; each call to createPartControl replaces it, so
     * with several view instances it refers to the most recently built one.
     */
    public static ScrolledComposite control = null;
    /**
     * Value and caption labels of the checksum row, created by createChecksumEntry and rewritten
     * by updateChecksum; both stay null until createModeInfo has run.
     */
    private Label checkSumLabel = null;
    private Label checkSumlabelControl = null;
    /**
     * Version observables held statically because the static createChecksum reads them; they are
     * assigned only in createModeInfo, so setCheckSum and createChecksum need that method to have
     * run first.
     */
    static IObservableValue appModelObs=null;
    static IObservableValue edbModelObs=null;
    static IObservableValue otxModelObs=null;
    static IObservableValue odxModelObs=null;
    static IObservableValue workspaceModelObs=null;
    /** The checksum. */
    private static String checksum = "";
    /**
     * This is a callback that will allow us to create the viewer and initialize it.
     *
     * @param parent the parent
     */
    @Override
    public void createPartControl(final Composite parent) {
        // Scrolled container sized through setMinSize below: when the view is smaller than 850 by
        // 675 pixels scroll bars appear, otherwise the content expands to fill the view.
        control = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        Composite composite = new Composite(control, SWT.NONE);
        // Two equal-width columns, so the button group and the info group sit side by side.
        GridLayout layout = new GridLayout(2, true);
        layout.horizontalSpacing = 15;
        layout.verticalSpacing = 8;
        composite.setLayout(layout);
        // The observables must exist before createModeInfo, which derives every detail observable
        // from projectObservable and activeVciObservable; createButtons is called before
        // createModeInfo, so the button group takes the first grid column.
        createObservable();
        createButtons(composite);
        createModeInfo(composite);
        composite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        control.setContent(composite);
        control.setMinSize(850, 675);
        control.setExpandHorizontal(true);
        control.setExpandVertical(true);
        control.setAlwaysShowScrollBars(false);
        // Registers drag-and-drop on the parent composite rather than on the scrolled content; the
        // behaviour itself lives in DragAndDropListener.
        DragAndDropListener.INSTANCE.supportDragAndDrop(parent);

    }

    /**
     * Creates the observable.
     */
    protected void createObservable() {

        // Project -> Project#vcis -> the active vci
        IEMFValueProperty activeVciProperty =
                EMFProperties.list(CorePackage.Literals.PROJECT__VCIS).value(
                        (IEMFListProperty.ListElementAccess) new EStructuralFeatureElementAccess(
                                CorePackage.Literals.VCI__ACTIVE, true));

        // vci: VirtualVCI -> delegate: VCI --> project: Project
        IEMFValueProperty virtualVciObservable =
                EMFProperties.value(CorePackage.Literals.VIRTUAL_VCI__DELEGATE).value(
                        EEMFProperties.container());
        // For a VirtualVCI the project is reached through its delegate's container, not through
        // its own container.
        Predicate virtualVciPred = PredicateFactory.createInstanceOfPredicate(VirtualVCI.class);

        // vci: BRP_VCI -> project: Project
        IEMFValueProperty realVciObservable = EEMFProperties.container();
        // The project's VCI list holds VirtualVCI elements, so a VirtualVCI passes this
        // instance-of test as well and both predicates hold for it; for a plain VCI only this one
        // holds, and its container is taken directly as the project.
        Predicate realVciPred = PredicateFactory.createInstanceOfPredicate(VCI.class);

        // On detecting type of vci at any level in Project: (VirtualVCI -> VCI -> VCI) apply
        // respective observable
        // to fetch project from vci
        AlternateValueProperty projectProperty =
                new AlternateValueProperty(new AlternateValueProperty.Alternative[] {
                        new AlternateValueProperty.Alternative(virtualVciObservable, virtualVciPred),
                        new AlternateValueProperty.Alternative(realVciObservable, realVciPred) });

        // update observables
        activeVciObservable = activeVciProperty.observe(ProjectHandler.INSTANCE.getProject());
        // Chains project, active VCI and owning project, so projectObservable changes whenever
        // another VCI becomes active; both observables are rooted at the project ProjectHandler
        // returns at the time of this call, and dispose releases them.
        projectObservable =
                activeVciProperty.value(projectProperty).observe(
                        ProjectHandler.INSTANCE.getProject());

    }

    /**
     * Create the version information group.
     *
     * @param parent the parent
     */
    private void createModeInfo(Composite parent) {
        // Info group: a two-column grid of caption and value labels, one row per createEntry call,
        // in the order of the calls below.
        Group composite = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.horizontalSpacing = 15;
        layout.verticalSpacing = 8;
        composite.setLayout(layout);
        composite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridDataFactory.fillDefaults().grab(true, false).applyTo(composite);

        // The creation date is read from the project that owns the active VCI, not directly from
        // ProjectHandler's project.
        IObservableValue creationDateObservable = EMFProperties.value(CorePackage.Literals.PROJECT__CREATED_ON).observeDetail(projectObservable);
        // add creation date
        createEntry(composite, Messages.get().creationDate + " ", creationDateObservable, null, new UpdateValueStrategy() {

            // Model-to-target converter only: a Date becomes short date-time text through
            // dateFormatter; any other value, including null, falls through to the default
            // conversion.
            @Override
            public Object convert(Object value) {
                if (value instanceof Date) {
                    return dateFormatter.format((Date) value);
                } else {
                    return super.convert(value);
                }
            }
        });
        creationDateObservable.getValue();
        // Project -> Project#vcis -> currently selected vci -> observe name attribute
        IObservableValue vciNameObservable = EMFProperties.value(CorePackage.Literals.VCI__NAME).observeDetail(activeVciObservable);
        // Name, id and type rows follow activeVciObservable directly, so they change as soon as
        // another VCI becomes active.
        createEntry(composite, Messages.get().projectManagementViewVCIName, vciNameObservable);

        // add initial vci information
        // Project -> Project#vcis -> currently selected vci -> observe id attribute
        IObservableValue vciIdObservable = EMFProperties.value(CorePackage.Literals.VCI__ID).observeDetail(activeVciObservable);
        createEntry(composite, Messages.get().projectManagementViewVCIID, vciIdObservable);

        // Project -> Project#vcis -> currently selected vci -> observe type attribute
        IObservableValue vciTypeObservable = EMFProperties.value(CorePackage.Literals.VCI__TYPE).observeDetail(activeVciObservable);
        createEntry(composite, Messages.get().projectManagementViewVCIType, vciTypeObservable);

        // QryV From CorePackage -> Project#metaData
        IEMFListProperty metadataProperty = EMFProperties.list(CorePackage.Literals.PROJECT__META_DATA);
        // QryV From List Results -> MetadataPackage -> SystemInfo
        IEMFValueProperty sysInfoProperty =
                metadataProperty.value((IEMFListProperty.ListElementAccess) new FilteredElementAccess(
                        MetadataPackage.Literals.SYSTEM_INFO));
        // QryV From SystemInfo List -> MetadataPackage SystemInfo -> HardwareId
        IObservableValue hwIdModelObs = sysInfoProperty.value(MetadataPackage.Literals.SYSTEM_INFO__HARDWARE_ID).observeDetail(projectObservable);
        // Hardware id, OS name, architecture and connectivity all come from the SystemInfo element
        // chosen by the shared sysInfoProperty, read from the project of the active VCI.
        createEntry(composite, Messages.get().projectManagementViewHardwareID, hwIdModelObs);

        // QryV From Result -> MetadataPackage SystemInfo -> Name
        IObservableValue sysNameModelObs = sysInfoProperty.value(MetadataPackage.Literals.SYSTEM_INFO__NAME).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewOS, sysNameModelObs);

        // QryV From Result -> MetadataPackage SystemInfo -> Architecture
        IObservableValue sysArchModelObs = sysInfoProperty.value(MetadataPackage.Literals.SYSTEM_INFO__ARCHITECTURE).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewArchitecture, sysArchModelObs);

        // QryV From Result -> MetadataPackage SystemInfo -> Connectivity
        IObservableValue connectivityObj = sysInfoProperty.value(MetadataPackage.Literals.SYSTEM_INFO__CONNECTIVITY).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewConnectivity, connectivityObj);

        // QryV From CorePackage -> Project#metaData
        IEMFValueProperty dealerProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new FilteredElementAccess(MetadataPackage.Literals.DEALER_INFO));
        // QryV From List Results -> MetadataPackage -> DealerInfo
        IObservableValue dealerNoModelObs = dealerProperty.value(MetadataPackage.Literals.DEALER_INFO__DEALER_NUMBER).observeDetail(projectObservable);
        // Each dealer row builds its own FilteredElementAccess on the same DEALER_INFO class, so
        // dealer number, first name, last name and authorization level all resolve the same kind
        // of metadata element.
        createEntry(composite, Messages.get().projectManagementViewDealerNumber, dealerNoModelObs);

        // QryV From CorePackage -> Project#metaData
        IEMFValueProperty firstNameProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new FilteredElementAccess(MetadataPackage.Literals.DEALER_INFO));
        // QryV From List Results -> MetadataPackage -> DealerInfo
        IObservableValue firstNameObs = firstNameProperty.value(MetadataPackage.Literals.DEALER_INFO__FIRST_NAME).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewFirstName, firstNameObs);

        // QryV From CorePackage -> Project#metaData
        IEMFValueProperty lastNameProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new FilteredElementAccess(MetadataPackage.Literals.DEALER_INFO));
        // QryV From List Results -> MetadataPackage -> DealerInfo
        IObservableValue lastNameObs = lastNameProperty.value(MetadataPackage.Literals.DEALER_INFO__LAST_NAME).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewLastName, lastNameObs);

        // QryV From CorePackage -> Project#metaData
        IEMFValueProperty authLevelProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new FilteredElementAccess(MetadataPackage.Literals.DEALER_INFO));
        // QryV From List Results -> MetadataPackage -> DealerInfo
        IObservableValue authLevelObs = authLevelProperty.value(MetadataPackage.Literals.DEALER_INFO__AUTH_LEVEL).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewAuthorizationLevel, authLevelObs);

      
        // ODX, OTX and application versions are picked from the metadata list by element type;
        // their observables go into the static fields that createChecksum reads.
        IEMFValueProperty odxProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new FilteredElementAccess(MetadataPackage.Literals.ODX_DATA_INFO));
        
        odxModelObs = odxProperty.value(MetadataPackage.Literals.VERSION_INFO__VERSION).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewODX, odxModelObs);
        
        IEMFValueProperty otxProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new FilteredElementAccess(MetadataPackage.Literals.OTX_DATA_INFO));
        
        otxModelObs = otxProperty.value(MetadataPackage.Literals.VERSION_INFO__VERSION).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewOTX, otxModelObs);
        
        
        IEMFValueProperty appProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new FilteredElementAccess(MetadataPackage.Literals.APP_INFO));
        
        appModelObs = appProperty.value(MetadataPackage.Literals.VERSION_INFO__VERSION).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewBUDS2, appModelObs);
        
        
        // EDB and workspace versions are picked from the metadata list by matching the
        // Identifiable id to a fixed string rather than by element type; the version feature is
        // then read the same way as for the type-filtered entries.
        IEMFValueProperty edbProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new EStructuralFeatureElementAccess(
                BasemodelPackage.Literals.IDENTIFIABLE__ID, "com.quaterio.brp.edb"));
        
        edbModelObs = edbProperty.value(MetadataPackage.Literals.VERSION_INFO__VERSION).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewEDB, edbModelObs);
        
        
        
        IEMFValueProperty workspaceProperty = metadataProperty.value((IEMFListProperty.ListElementAccess) new EStructuralFeatureElementAccess(
                BasemodelPackage.Literals.IDENTIFIABLE__ID, "com.quaterio.brp.navigationdata"));
        
        workspaceModelObs = workspaceProperty.value(MetadataPackage.Literals.VERSION_INFO__VERSION).observeDetail(projectObservable);
        createEntry(composite, Messages.get().projectManagementViewWorkspace, workspaceModelObs);
        // Computed only after all five static version observables have been assigned above; the
        // checksum row is a plain label and is not bound, so it changes only through refresh.
        checksum = createChecksum();
        createChecksumEntry(composite, Messages.get().checksum, checksum);
        

 
    }

    /**
     * Creates the checksum and stores in checksum Variable.
     */
    public static void setCheckSum() {
        // Needs createModeInfo to have run, since createChecksum calls getValue on the static
        // version observables.
        checksum = createChecksum();
    }

    /**
     * Computes the checksum from the component versions and sets it.
     */
    private static String createChecksum() {

        // Joins the application, ODX, OTX, EDB and workspace versions in that order with single
        // spaces; StringBuilder appends a null version as the text null, e.g. "2.1 null 5 null 7".
        // Besides returning the result, the method also stores it in the static checksum field.
        StringBuilder allcomponentVersions = new StringBuilder();

        allcomponentVersions.append(appModelObs.getValue());
        allcomponentVersions.append(" ");
        allcomponentVersions.append(odxModelObs.getValue());
        allcomponentVersions.append(" ");
        allcomponentVersions.append(otxModelObs.getValue());
        allcomponentVersions.append(" ");
        allcomponentVersions.append(edbModelObs.getValue());
        allcomponentVersions.append(" ");
        allcomponentVersions.append(workspaceModelObs.getValue());
        String componentVersionsHash = "";
        LOGGER.finest("allcomponentVersions  :" + allcomponentVersions);
        try {
            if (allcomponentVersions != null && !allcomponentVersions.toString().isEmpty()) {
                // The joined string is hashed by WindowAdvisor.instance; if the hash algorithm is
                // unavailable the exception is printed and the hash stays empty, which yields an
                // empty checksum below.
                componentVersionsHash = WindowAdvisor.instance.getHashValueforString(allcomponentVersions.toString());
                LOGGER.finest("componentVersionsHash  :" + componentVersionsHash);
            } else {
                componentVersionsHash = "";
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // the last four characters of the hash form the checksum
        if (!componentVersionsHash.isEmpty() && componentVersionsHash.length() > 4) {
            // Example: a hash ending in 9c4e gives "9C4E" and then "[9C4E]"; a hash of four
            // characters or fewer gives an empty checksum.
            checksum = componentVersionsHash.substring(componentVersionsHash.length() - 4).toUpperCase();
            checksum = "[" + checksum + "]";
        } else {
            checksum = "";
        }
        // A bracketed value containing DFF0 is replaced by the empty string, which updateChecksum
        // shows by blanking both the caption and the value.
        if (checksum.contains("DFF0")) {
            checksum = "";
        }
        LOGGER.finest("checksum  :" + checksum);
        return checksum;
    }

    /**
     * Creates the entry which includes a label and an observable text field next to it.
     *
     * @param parent the parent composite.
     * @param label the label text
     * @param modelObservable the {@link IObservableValue} for the model value where the specific
     * property of vci will be saved.
     */
    protected void createEntry(Composite parent, String label, IObservableValue modelObservable) {
        // Short form with the default update strategies in both directions.
        createEntry(parent, label, modelObservable, null, null);
    }

    /**
     * Creates the entry which includes a label and an observable text field next to it.
     *
     * @param parent the parent composite.
     * @param label the label text
     * @param modelObservable the {@link IObservableValue} for the model value where the specific
     * property of vci will be saved.
     * @param target2model the target2model update value strategy.
     * @param model2target the model2target update value strategy.
     */
    protected void createEntry(Composite parent, String label, IObservableValue modelObservable, UpdateValueStrategy target2model, UpdateValueStrategy model2target) {
    	// Caption cell: 150-pixel width hint with wrapping, so long captions break onto several
    	// lines.
    	GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gridData.widthHint = 150;

        Label labelControl = new Label(parent, SWT.WRAP);
        labelControl.setFont(Constants.FONT_12);
        labelControl.setText(label);
        labelControl.setLayoutData(gridData);
        labelControl.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

        // The value is a read-only Label that grabs the remaining width; its text observable
        // receives model values through the binding below.
        Label valueControl = new Label(parent, SWT.WRAP);
        valueControl.setFont(Constants.FONT_12);
        valueControl.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridDataFactory.fillDefaults().grab(true, false).applyTo(valueControl);

        // create observable
        ISWTObservableValue targetObservable = WidgetProperties.text().observe(valueControl);

        // bind observables
        dataBindingContext.bindValue(targetObservable, modelObservable, target2model, model2target);

    }
    
    /**
     * Creates the checksum entry which displays checksum value.
     *
     * @param parent the parent composite.
     * @param label the label text
     * @param Value the checksum text
     */
    protected void createChecksumEntry(Composite parent, String label, String Value) {

        // Laid out like createEntry, but the value is set once from the argument and not bound;
        // both labels are kept in fields so updateChecksum can rewrite or blank them later.
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL_HORIZONTAL;
        gridData.widthHint = 150;

        Label labelControl = new Label(parent, SWT.WRAP);
        labelControl.setFont(Constants.FONT_12);
        labelControl.setText(label);
        labelControl.setLayoutData(gridData);
        labelControl.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        checkSumlabelControl = labelControl;

        checkSumLabel = new Label(parent, SWT.WRAP);
        checkSumLabel.setFont(Constants.FONT_12);
        checkSumLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridDataFactory.fillDefaults().grab(true, false).applyTo(checkSumLabel);

        checkSumLabel.setText(Value);

    }
    
    /**
     * Creates the button group.
     *
     * @param parent the parent
     */
    public void createButtons(Composite parent) {
    	// Button group: each row pairs a 140 by 80 icon button with a caption label in a
    	// two-column grid.
    	Group composite = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.horizontalSpacing = 15;
        layout.verticalSpacing = 8;
        composite.setLayout(layout);
        composite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        GridDataFactory.fillDefaults().grab(true, false).applyTo(composite);

        Button loadButton = new Button(composite, SWT.PUSH);
        GridDataFactory.fillDefaults().minSize(BUTTON_WIDTH, BUTTON_HEIGHT).hint(BUTTON_WIDTH, BUTTON_HEIGHT).applyTo(loadButton);
        loadButton.setImage(ImageUtil.getImageFromPath("/icons/48x48/OpenFolder.png"));

        loadButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent se) {
            	// Loading requires a current key from ProjectHandler; without one only an error
            	// dialog is shown.
            	if(ProjectHandler.getCurrentkey() != null) {
            		loadProject(parent.getShell());
            	}else {
            		MessageDialog.openError(null, "Error", Messages.get().canNotOpenBudsFile);
            	}
            }
        });

        final Label loadLabel = new Label(composite, SWT.NONE);
        loadLabel.setFont(Constants.FONT_12);
        loadLabel.setText(Messages.get().labelLoadBuds2File);
        loadLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

        Button saveAsButton = new Button(composite, SWT.PUSH);
        GridDataFactory.fillDefaults().minSize(BUTTON_WIDTH, BUTTON_HEIGHT).hint(BUTTON_WIDTH, BUTTON_HEIGHT).applyTo(saveAsButton);
        saveAsButton.setImage(ImageUtil.getImageFromPath("/icons/48x48/Save.png"));
        saveAsButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent se) {
            	
            	// Saving has the same key precondition. Vehicle info is unbound for the duration
            	// of saveAs and rebound in finally, so a failed save still restores the binding;
            	// any exception is only logged.
            	if(ProjectHandler.getCurrentkey() != null) {
            		 try {
                         // Unbind the vehicle info while saving.
            			 if (VehicleInfoContribution.eINSTANCE != null) {
                             VehicleInfoContribution.eINSTANCE.unbind();
                         }
                         saveAs(parent.getShell());
                     }
                     catch (Exception e) {
                     	LOGGER.log(LoggerUtils.ERROR, "Error in saving buds2 file", e);
                     } finally {      // Bind the vehicle info again.
                         if (VehicleInfoContribution.eINSTANCE != null) {
                             VehicleInfoContribution.eINSTANCE.bind();
                         }
                     }
            	}else {
            		MessageDialog.openError(null, "Error", Messages.get().canNotSaveBudsFile);
            	}
            }
        });

        final Label saveLabel = new Label(composite, SWT.NONE);
        saveLabel.setFont(Constants.FONT_12);
        saveLabel.setText(Messages.get().labelSaveBuds2File);
        saveLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

        // POLICY_NEVER keeps the button's enablement from being written back to the model;
        // model-to-target uses the default strategy, so the save button is enabled when the
        // close-button observable holds true.
        ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(saveAsButton);
        IObservableValue saveButtonObservable =
        		CloseButtonObservable.INSTANCE.getCloseButtonObservable();
        dataBindingContext.bindValue(observeEnabled, saveButtonObservable, new UpdateValueStrategy(
                UpdateValueStrategy.POLICY_NEVER), null);

        final Button closeCurrentButton = new Button(composite, SWT.PUSH);
        GridDataFactory.fillDefaults().minSize(BUTTON_WIDTH, BUTTON_HEIGHT).hint(BUTTON_WIDTH, BUTTON_HEIGHT).applyTo(closeCurrentButton);
        closeCurrentButton.setImage(ImageUtil.getImageFromPath("/icons/48x48/CloseFile.png"));
        closeCurrentButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent se) {
                // Closes the first VCI found active; isFileClosed is set only when such a VCI
                // exists.
                Project project = ProjectHandler.INSTANCE.getProject();
                if (project != null) {
                    VCI activeVCI = null;
                    for (VCI vci : project.getVcis()) {
                        if (vci.isActive()) {
                            activeVCI = vci;
                            isFileClosed = true;
                            break;
                        }
                    }
                    if (activeVCI != null) {

                        // The VCI is removed from the project first; for a VirtualVCI its
                        // resources are then cleared, the delegate's resource is dropped from its
                        // resource set, and its type entry is removed from ProjectHandler's
                        // globalMap.
                        project.getVcis().remove(activeVCI);

                        if (activeVCI instanceof VirtualVCI) {
                            activeVCI.getResources().clear();
                            Resource eResource = ((VirtualVCI) activeVCI).getDelegate().eResource();
                            if (eResource != null) {
                                eResource.getResourceSet().getResources().remove(eResource);
                            }
                            ProjectHandler.INSTANCE.globalMap.remove(activeVCI.getType());
                        }

                        // Activate any other available vci
                        if (!project.getVcis().isEmpty()) {
                            // Makes the first remaining VCI active, so activeVciObservable and the
                            // info rows switch to it; with none left the close button is disabled
                            // directly.
                            project.getVcis().get(0).setActive(true);
                            closeCurrentButton.setEnabled(true);
                        } else {
                            closeCurrentButton.setEnabled(false);
                        }
                    }
                    // Status texts are reset and the diagnostic API switched to DISCONNECTED
                    // whenever a project exists, even if no VCI was active.
                    VciStatusContribution.resetText();
                    VehicleInfoContribution.eINSTANCE.resetText();
                    EcmVciDisconnectionMessageHandler.EINSTANCE.resourcesClearedByFileClosure = true;
                    IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.DISCONNECTED);
                }
              // These run on every click, also when ProjectHandler returns no project: the report
              // view is hidden and the model editor is closed or reopened by
              // checkIfModelEditorVisible.
              closeReport();
              checkIfModelEditorVisible();
                // Context variables are refreshed only when the diagnostic API instance exists.
                if (IDiagnosticAPI_BRP.INSTANCE != null) {
                    IDiagnosticAPI_BRP.INSTANCE.setContextVariables();
                }
            }
        });
      
        final Label closeCurrentLabel = new Label(composite, SWT.NONE);
        closeCurrentLabel.setFont(Constants.FONT_12);
        closeCurrentLabel.setText(Messages.get().labelCloseBuds2File);
        closeCurrentLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

        // Save and close buttons observe the same CloseButtonObservable value, so while the
        // project has VCIs they switch together but in opposite sense.
        IObservableValue observeEnabledClose = SWTObservables.observeEnabled(closeCurrentButton);
        IObservableValue closeButtonObservable = CloseButtonObservable.INSTANCE.getCloseButtonObservable();

        // Only model-to-target is customised here. Example: with two VCIs, an observable value of
        // true gives false and disables the button, and false gives true; with no project or an
        // empty VCI list the result is false whatever the value, and a non-Boolean value passes
        // through unchanged.
        dataBindingContext.bindValue(observeEnabledClose, closeButtonObservable, null,
                new UpdateValueStrategy() {

            @Override
            public Object convert(Object value) {
                Project project = ProjectHandler.INSTANCE.getProject();
                if ((project != null)) {

                    if ((project.getVcis() == null) || (project.getVcis().size() == 0)) {
                        return false;
                    }
                    if (value instanceof Boolean) {
                        return !((Boolean) value);
                    }
                } else {
                    return false;
                }
                return value;
            }
        });
        
        // The report button opens the report view through openView; its enablement is bound to
        // whether the project has any VCI.
        openReportButton = new Button(composite, SWT.PUSH);
        GridDataFactory.fillDefaults().minSize(BUTTON_WIDTH, BUTTON_HEIGHT).hint(BUTTON_WIDTH, BUTTON_HEIGHT).applyTo(openReportButton);
        openReportButton.setImage(ImageUtil.getImageFromPath("/icons/48x48/2dPieChart.png"));
        openReportButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent se) {
                openReport(parent.getShell());
            }

        });

        openReportLabel = new Label(composite, SWT.NONE);
        openReportLabel.setFont(Constants.FONT_12);
        openReportLabel.setText(Messages.get().labelOpenReport);
        openReportLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

        observeEnabled = SWTObservables.observeEnabled(openReportButton);
        final IObservableList observeVcis = EMFProperties.list(
                CorePackage.Literals.PROJECT__VCIS).observe(ProjectHandler.INSTANCE.getProject());
        // Recalculates whenever observeVcis changes, e.g. size 0 gives false and size 2 gives
        // true; the binding then pushes the new value onto the button.
        ComputedValue dataAvailableObservable = new ComputedValue(Boolean.class) {
            @Override
            protected Object calculate() {
                return (observeVcis.size() > 0) ? true : false;
            }
        };
        // Bound once at creation; enableDisableReportButton below may override the bound state
        // afterwards, and a later change to the VCI list recomputes and re-applies it.
        dataBindingContext.bindValue(observeEnabled, dataAvailableObservable, new UpdateValueStrategy(
                UpdateValueStrategy.POLICY_NEVER), null);
        loadButton.setFocus();
        // The navigation filters run last, so they override the binding's initial enablement and
        // can hide both report widgets.
        enableDisableReportButton();
		ReportButtonVisbility();

    }

	/**
	 * Looks up a navigation element by a fixed id; if found, the button is enabled when the
	 * element has no filter or its filter is valid; if not found, the bound enablement is left as
	 * is. Any exception is swallowed.
	 */
	private void enableDisableReportButton() {

		try {
			NavElement navElement = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.brp.view.Files.ReportButtonEnable");
			boolean editable = true;
			if (navElement != null) {
				Filter filter = navElement.getFilter();
				editable = (filter == null) ? true : filter.isValid();
				openReportButton.setEnabled(editable);
				
			}
		} catch (Exception e) {

		}

	}
	/**
	 * Same lookup pattern for visibility: the report button and its caption are hidden together
	 * when the element's filter is invalid, and left untouched when the element is missing.
	 */
	private void ReportButtonVisbility() {

		try {
			NavElement navElement = NavigationSelectionProvider.INSTANCE.findNavElementById("com.quaterio.brp.view.Files.ReportButtonVisible");
			boolean visible = true;
			if (navElement != null) {
				Filter filter = navElement.getFilter();
				visible = (filter == null) ? true : filter.isValid();
				openReportButton.setVisible(visible);
				openReportLabel.setVisible(visible);
				
			}
		} catch (Exception e) {

		}

	}
    /**
     * Save the project/buds2.
     *
     * @param parentShell the parent shell.
     */
    protected void saveAs(Shell parentShell) {
        // Save flow: the project is written first to a temporary .buds2 file in the dialog's
        // initial directory, then copied to the chosen path, after which the temporary file is
        // deleted.
        KPITFileDialog fileDialog = new KPITFileDialog(parentShell, SWT.SAVE);
        fileDialog.setText(Messages.get().dialogTitleSaveAs);
        fileDialog.setFilterExtensions(new String[] { "*.buds2" });
        String vin = ProjectHandler.INSTANCE.getVin();
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String path = System.getProperty("user.dir") + File.separator + "Files";
        path = KPITFileDialog.getInitialDirectoryForFileDialog(path);
        fileDialog.setFilterPath(path);
        // The suggested name is the trimmed VIN, an underscore and today's date as yyyyMMdd; with
        // a null VIN it begins with the underscore.
        String fileName = ( vin == null ? "" : vin.trim() ) + "_" + date.trim();
        fileDialog.setFileName(fileName);
        // Math.random yields a fraction, so the temporary name has the form temp_0.<digits>.buds2,
        // built before the dialog opens.
        String tempFileName = "temp_"+String.valueOf(Math.random()) + ".buds2";
        String tempFilePath = path + File.separator + tempFileName;
        String filePath = fileDialog.open();
        // A null path means the dialog was cancelled and nothing is written.
        if (filePath != null) {
            File file = new File(filePath);
            URI fileUri = URI.createFileURI(tempFilePath);
            if (!file.exists()) {
                // saveProject receives the temporary URI, not the chosen path; the chosen file is
                // produced only by the copy.
                ProjectHandler.INSTANCE.saveProject(fileUri);
                // Copy and delete are skipped only when the chosen path is the temporary path
                // itself.
                if(!tempFilePath.equals(filePath)) {
                	copyPasteBudsFile(tempFilePath, filePath);
                	File tempFile = new File(tempFilePath);
        			tempFile.delete();
                }
            } else {
                // Overwrite confirmation: Yes is button index 0, which equals Window.OK; answering
                // No reopens the save dialog recursively so the user can pick another name.
                Dialog dialog = new MessageDialog(null, Messages.get().dialogTitleSaveAs,
                        null, Messages.get().dialogTextFileOverwrite, MessageDialog.QUESTION, new String[] {
                        Messages.get().yes, Messages.get().no }, 0); //$NON-NLS-1$
                if (dialog.open() == Window.OK) {
                    ProjectHandler.INSTANCE.saveProject(fileUri);
                    if(!tempFilePath.equals(filePath)) {
                    	copyPasteBudsFile(tempFilePath, filePath);
                    	File tempFile = new File(tempFilePath);
            			tempFile.delete();
                    }
                } else {
                    saveAs(parentShell);
                }
            }
        }
        // Specify null for the fileNames.
        fileDialog = null;
    }

    /**
     * To load the selected buds file.
     *
     * @param parentShell the parent shell
     */
    protected void loadProject(Shell parentShell) {
        // Load flow: pick a file, skip it if its VCI is already open, otherwise close every loaded
        // virtual VCI, load through LoadProjectHandler with the unitgroup preference, hide the
        // report view and switch to FILE mode.
        KPITFileDialog fileDialog = new KPITFileDialog(parentShell, SWT.OPEN);
        fileDialog.setText(Messages.get().dialogTitleSelectBuds2File);
        fileDialog.setFilterExtensions(new String[] { "*.buds2" });
        String path = System.getProperty("user.dir") + File.separator + "Files";
        path = KPITFileDialog.getInitialDirectoryForFileDialog(path);
        fileDialog.setFilterPath(path);
        String filename = fileDialog.open();

        // A null or empty selection means the dialog was cancelled.
        if ((filename != null) && !filename.isEmpty()) {
            try {
                // Check whether the BUDS2 file is already opened or not.
                if (!checkIfResourceAlreadyOpen(filename)) {
                    try {
                    	// isFileLoaded is set before the old files are closed and the handler
                    	// runs, so it is already true even if loading then fails.
                    	isFileLoaded = true;
                    	closeAllBUDS2Files();
                        new LoadProjectHandler(filename).execute(new ExecutionEvent(),
                                PreferencesManager.INSTANCE.getPreferenceStore().getString("unitgroup"));
                        closeReport();
                        IDiagnosticAPI_BRP.INSTANCE.setExecutionMode(ExecutionModeEnum.FILE);
                    } catch (InvalidLoginException ile) {
                        // A login exception is only logged at FINEST; the execution mode then
                        // stays unchanged, because the FILE switch comes after the handler call.
                        LOGGER.log(Level.FINEST, "Exception while reading preference store.", ile);
                    }
                }
            } catch (ExecutionException ee) {
                // Handler failures arrive as ExecutionException and produce the generic
                // loading-error dialog.
                LOGGER.log(Level.FINER, "Error while loding BUDS2 file.", ee);
                MessageDialog.openError(null, Messages.get().error, Messages.get().projectLoadingError);
            }
        }
        fileDialog = null;
    }

    /**
     * Method for checking whether a BUDS2 file is already loaded or not.
     *
     * @param filename filename to be loaded
     * @return boolean
     */
    private boolean checkIfResourceAlreadyOpen(String filename) {

        // Matches by substring: a VirtualVCI whose delegate is named car1 blocks a path like
        // Files/car1_x.buds2, and also any other path containing car1. Plain VCIs are not checked.
        Project project = ProjectHandler.INSTANCE.getProject();
        for (VCI vci : project.getVcis()) {
            if (vci instanceof VirtualVCI) {
                if (filename.contains(((VirtualVCI) vci).getDelegate().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the report view.
     *
     * @param shell the shell
     */
    protected void openReport(Shell shell) {
        // The shell argument is not used; the view is opened through openView.
        openView("com.quaterio.brp.reports.reportview");
    }
    
    /**
     * Static so the load and close paths can hide the report view; it goes through the active
     * window's active page.
     */
    public static void closeReport(){
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        IViewPart findView = page.findView("com.quaterio.brp.reports.reportview");
        page.hideView(findView);
        
       
    }
    
    /**
     * Opens the window to show views.
     *
     * @param viewId the view id
     */
    protected void openView(String viewId) {
        // Each level (workbench, window, page) is checked in turn, and a missing one only logs a
        // warning.
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench == null) {
            LOGGER.warning("No active workbench in Eclipse platform");
        } else {
            final IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();
            if (activeWorkbenchWindow == null) {
                LOGGER.warning("No active workbench window in Eclipse workbench");
            } else {
                final IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();
                if (activePage == null) {
                    LOGGER.warning("No active page in Eclipse workbench");
                } else {
                    // fork=false runs the runnable in the UI thread, where SWT work such as
                    // showView must happen; cancelable=true enables the Cancel button, and
                    // cancellation is checked both before and after the view is shown.
                    ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(null);
                    try {
                        progressMonitorDialog.run(false, true, new IRunnableWithProgress() {

                            @Override
							public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                                try {
                                    checkIfOperationIsCanceled(monitor, activePage, viewId);
                                    activePage.showView(viewId);
                                    checkIfOperationIsCanceled(monitor, activePage, viewId);
                                } catch (PartInitException ex) {
                                    LOGGER.log(Level.WARNING, "Exception while showing the report view", ex);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        // JFace's modal context turns the OperationCanceledException thrown by
                        // checkIfOperationIsCanceled into an InterruptedException, so a cancel
                        // ends up logged here at FINE.
                        LOGGER.log(Level.FINE, "Opening report interrupted", e);
                    } catch (InvocationTargetException e) {
                        LOGGER.log(LoggerUtils.ERROR, "Error in loading file", e);
                    }
                }
            }
        }
    }

    /**
     * No widget takes focus when the view is activated.
     */
    @Override
    public void setFocus() {
    }

    /**
     * Disposes the data binding context and the observables.
     */
    @Override
    public void dispose() {
        // Disposing the binding context removes every binding made by createEntry and
        // createButtons; the two instance observables are then disposed separately.
        if (dataBindingContext != null) {
            dataBindingContext.dispose();
        }
        if ((activeVciObservable != null) && !activeVciObservable.isDisposed()) {
            activeVciObservable.dispose();
        }

        if ((projectObservable != null) && !projectObservable.isDisposed()) {
            projectObservable.dispose();
        }
        super.dispose();
    }
    
    /**
     * Method to close all BUDS2 Files.
     */
    private void closeAllBUDS2Files() {
    	// Copies the VCI list into a CopyOnWriteArrayList, so removing entries from
    	// project.getVcis() inside the loop does not disturb the iteration; only VirtualVCIs are
    	// removed, with the same resource and globalMap cleanup as the close button, and any
    	// failure is logged.
    	try {
    		//Get project
    		Project project = ProjectHandler.INSTANCE.getProject();

    		if (project != null) {
    			List<VCI> myListOfVCI = new CopyOnWriteArrayList<VCI>();
    			myListOfVCI.addAll(project.getVcis());
    			for (VCI activeVCI : myListOfVCI) {
    				if (activeVCI instanceof VirtualVCI && activeVCI != null) {
    					//Remove virtualVCI from projects children
    					project.getVcis().remove(activeVCI);
    					Resource eResource = ((VirtualVCI) activeVCI).getDelegate().eResource();
    					if (eResource != null) {
    						eResource.getResourceSet().getResources().remove(eResource);
    					}
    					ProjectHandler.INSTANCE.globalMap.remove(activeVCI.getType());
    					LOGGER.log(Level.FINE, "BUDS2 file closed successfully");
    				}
    			}
    		}
    	} catch (Exception exception) {
    		LOGGER.log(LoggerUtils.ERROR, "Error in closing file", exception);
    	}
    }

    /**
     * This method refreshes the checksum and the report button state.
     */
    public void refresh() {
    	// Public entry point that recomputes the checksum and re-runs both navigation-filter
    	// checks for the report button.
    	updateChecksum();
    	enableDisableReportButton();
    	ReportButtonVisbility();
    }

    /**
     * This method updates the checksum label value.
     *
     */
    private void updateChecksum() {
        // Calls the static setter, then shows the new value; an empty checksum also blanks the
        // caption, so the whole row appears empty. Any exception, such as labels not yet created,
        // is logged.
        try {
            ProjectManagementView.setCheckSum();
            LOGGER.finest("Refersh()--->checksum  :" + ProjectManagementView.checksum);
            checkSumLabel.setText(checksum);
            if (checksum != "") {
                checkSumlabelControl.setText(Messages.get().checksum);

            } else {
                checkSumLabel.setText("");
                checkSumlabelControl.setText("");

            }
        } catch (Exception ex) {
        	LOGGER.log(LoggerUtils.ERROR, "Error in refreshing checksum", ex);
        }
    }
    
	/**
	 * This method checks if operation on active page is cancelled or not. In case
	 * it is canceled, throws {@link OperationCanceledException}
	 * 
	 * @param monitor
	 * @param activePage
	 * @param viewId 
	 */
    private void checkIfOperationIsCanceled(IProgressMonitor monitor, final IWorkbenchPage activePage, String viewId) {
        // Does nothing unless Cancel was pressed; then any already opened view with this id is
        // hidden before the exception ends the runnable.
        if (monitor.isCanceled()) {
            IViewPart findView = activePage.findView(viewId);

            if (findView != null) {
                activePage.hideView(findView);
            }

            throw new OperationCanceledException();
        }
    }
    
    public static void checkIfModelEditorVisible(){
    	
    	// Looks for the editor opened with DefaultEditorHandler's static input.
    	IEditorPart modelEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(DefaultEditorHandler.customEditorInput);
		if (modelEditor != null) {
			// When that editor is the active one, titled ModelEditor, and the editor area is
			// shown, it is closed without saving and reopened with a fresh CustomEditorInput under
			// the core editor id; otherwise it is only closed and the static input cleared.
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() != null && 
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getTitle().equals("ModelEditor") && PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().isEditorAreaVisible()){
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(modelEditor, false);
				DefaultEditorHandler.customEditorInput = null;
				DefaultEditorHandler.customEditorInput = new CustomEditorInput("ModelEditor");
				try {
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(DefaultEditorHandler.customEditorInput, "com.quaterio.diagfw.model.core.presentation.CoreEditorID");
				} catch (PartInitException e) {
					e.printStackTrace();
				}
			
			}else {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(modelEditor, false);
			DefaultEditorHandler.customEditorInput = null;
			}
		}else{
			// With no such editor open, the static input is cleared only when the editor area is
			// hidden.
			if(DefaultEditorHandler.customEditorInput != null && !PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().isEditorAreaVisible() )
			DefaultEditorHandler.customEditorInput = null;	
		}
    }
    
    
	/**
	 * Method to copy BUDS2 file and paste it into other directory.
	 * 
	 * @param tempFilePath
	 * @param desiredFilePath
	 */
    private void copyPasteBudsFile(String tempFilePath, String desiredFilePath) {
		// Copies the temporary save to the chosen path by reading the whole file into one buffer
		// sized from its length and writing it back out.
		FileInputStream fileInputStream = null;
		BufferedInputStream bufferedInputStream = null;
		File tempFile = new File(tempFilePath);
		boolean isfileReadSuccessfull = false;
		// Without the temporary file nothing is copied and only a warning is logged.
		if(tempFile.exists()) {
			byte[] bytes = new byte[(int) tempFile.length()];
			try {
				fileInputStream = new FileInputStream(tempFilePath);
				bufferedInputStream = new BufferedInputStream(fileInputStream);
				int b = 0;
				while (b != -1) {
					b = bufferedInputStream.read(bytes);
				}
				LOGGER.log(Level.FINER, "Temporary BUDS2 file read successfully.");
				isfileReadSuccessfull = true;
			} catch (IOException ioe) {
				LOGGER.log(Level.FINER, "Error while reading BUDS2 temporary file.", ioe);
			} finally {
				try {
					// Closing the buffered stream also closes the wrapped FileInputStream.
					if (bufferedInputStream != null) {
						bufferedInputStream.close();
					}
				} catch (IOException ioe) {
					LOGGER.log(Level.FINEST, "Exception while closing bufferedInputStream.", ioe);
				}
			}
			
			// The write step runs only after a read without IOException; a write failure is logged
			// and shown in an error dialog.
			if(isfileReadSuccessfull) {
				FileOutputStream fos = null;
				BufferedOutputStream bos = null;
				try {
					File desiredFile = new File(desiredFilePath);
					fos = new FileOutputStream(desiredFile);
					bos = new BufferedOutputStream(fos);
					if (!desiredFile.exists()) {
						desiredFile.createNewFile();
					}
					for (int j = 0; j < bytes.length; j++) {
						bos.write(bytes[j]);
					}
					// Flushed before the success log; closing bos in finally also closes the
					// wrapped FileOutputStream.
					bos.flush();
					LOGGER.log(Level.FINER, "Temporary BUDS2 file written successfully.");
					LOGGER.log(Level.FINE, "BUDS2 file saved successfully.");
				} catch (IOException ioe) {
					LOGGER.log(LoggerUtils.ERROR, "Error while writing BUDS2 temporary file.", ioe);
					MessageDialog.openError(null, Messages.get().error, Messages.get().canNotSaveBudsFile);
				} finally {
					try {
						if (bos != null) {
							bos.close();
						}
					} catch (IOException ioe) {
						LOGGER.log(Level.FINEST, "Exception while closing BufferedOutputStream.", ioe);
					}
				}
			}
		}else {
			LOGGER.warning("No temporary saved buds2 file to read");
		}
	}

}
