/*
 * Builds the draw2d listeners for zone polygons, and the constructor publishes each new instance
 * through the static INSTANCE. Entering a zone records it in the static zone field and starts the
 * ActivatorsView scheduler. If the zone has on-over OTX, entering also sets the view text.
 * Entering then builds a label: a zone without click OTX gets a value read from the ECM device's
 * data records, and a zone with click OTX gets its translated name. The label goes to both the
 * shape's tooltip and the view. Leaving the zone clears the view text. A left press runs the
 * zone's click OTX sequence, gated by file mode and, at auth level 290 or above, by the mode text
 * held in PointShape. Listeners from one factory share the result, unit and labelToolTip fields,
 * so the values from one hover stay until the next overwrites them.
 */
package com.quaterio.diagfw.application.view.activators.listeners;

import com.quaterio.appfw.basemodel.navigation.NavElement;
import com.quaterio.appfw.basemodel.ui.i18n.Translation;
import com.quaterio.brp.navigation.Zone;
import com.quaterio.diagfw.application.commons.I18nHandler;
import com.quaterio.diagfw.application.handler.ExecuteOtxSequence;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.util.NumberFormat;
import com.quaterio.diagfw.application.view.activators.ActivatorsView;
import com.quaterio.diagfw.application.view.activators.shape.PointShape;
import com.quaterio.diagfw.application.view.activators.shape.PolylineShape;
import com.quaterio.diagfw.application.view.utils.ViewUtils;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.DataRecordValue;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.IntegerValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.emf.common.util.EList;

/**
 * Class Responsible for mouse listeners.
 */
public class PolygonShapeMouseListenerImpl implements PolygonShapeMouseListener {

    /** The logger. */
    private static final Logger logger = Logger.getLogger(PolygonShapeMouseListenerImpl.class.getName());

    /** The scheduler. */
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    ScheduledExecutorService schedulerForMVUpdater;

    /** Measurement value list */
    Map<Device, List<DataRecord>> measurementValuesForUpdating = new HashMap<Device, List<DataRecord>>();

    /** Data record list */
    ArrayList<DataRecord> dataRecordsList = new ArrayList<DataRecord>();

    /** The instance */
    public static PolygonShapeMouseListenerImpl INSTANCE;

    /** The zone */
    public static Zone zone;

    /**
     * Constructor.
     */
    public PolygonShapeMouseListenerImpl() {
        // Each construction replaces the static INSTANCE, so other code reaching it gets the most
        // recently built factory.
        INSTANCE = this;
    }

    /** The result. */
    String result = null;

    /** The unit. */
    String unit = null;

    /** The runnable. */
    Runnable runnable;

    /** The text. */
    private static String text = null;

    /** The labelto tip. */
    private Label labelToolTip = new Label();

    /*
     * (non-Javadoc)
     * @see com.quaterio.diagfw.application.view.activators.listeners.PolygonShapeMouseListener#onMouseMotionListener ()
     */
    @Override
    public MouseMotionListener onMouseMotionListener(final Zone zone) {
        // The returned listener captures the zone argument; only mouseEntered and mouseExited do
        // any work.
        return new MouseMotionListener() {

            @Override
            public void mouseMoved(final MouseEvent me) {

            }

            @Override
            public void mouseHover(final MouseEvent me) {
            }

            @Override
            public void mouseExited(final MouseEvent me) {

                // reset label data
                ActivatorsView.INSTANCE.unbind();
                // Undoes what mouseEntered wrote: the view is unbound and its text emptied.
                ActivatorsView.INSTANCE.setTextData("");

            }

            @Override
            public void mouseEntered(final MouseEvent me) {

                // update label shape data

                PolygonShapeMouseListenerImpl.zone = zone;
                // The scheduler is started on every entry, before any label text is computed.
                ActivatorsView.INSTANCE.startScheduler();
                // Runs before the label code below, so any on-over text it sets is overwritten
                // when a branch below sets text; for a zone without click OTX whose parent is not
                // ECM, nothing below writes, so that text stays.
                mouseEnterToZone(zone);

                String name = zone.getName();
                String labelText = null;
                if ((zone.getOnClickOTX() == null) || zone.getOnClickOTX().isEmpty()) {
                    // For example, zone name "Fuel Pump" gives "PA_FuelPump", which is matched as
                    // a substring of data record value names.
                    final String deviceType = "PA_" + name.replaceAll(" ", "");
                    final NavElement navElement = zone.getParent();

                    // Only zones whose parent element name contains "ECM" get a value label; for
                    // other zones without click OTX, no tooltip or text is set here.
                    if (navElement.getName().contains("ECM")) {

                        // get list of measurement value
                        List<DataRecordValue<? extends Object>> measurmentValueList = getEcmDataRecordValues();

                        // Resets the shared fields so a value from a previous hover cannot leak
                        // into this label.
                        result = null;
                        unit = null;
                        // The first value whose name contains deviceType and is a String, Integer
                        // or Double value ends the search. A matching value of any other type is
                        // skipped, and the loop goes on.
                        for (final DataRecordValue<? extends Object> measurementValue : measurmentValueList) {
                            if (measurementValue.getName().contains(deviceType)) {
                                if (measurementValue instanceof StringValue) {
                                    StringValue stringValue = (StringValue) measurementValue;
                                    result = I18nHandler.INSTANCE.translate(String.valueOf(stringValue.getValue()));
                                    break;
                                } else if (measurementValue instanceof IntegerValue) {
                                    IntegerValue integerValue = (IntegerValue) measurementValue;
                                    result = String.valueOf(integerValue.getValue());
                                    unit = integerValue.getUnit();
                                    break;
                                } else if (measurementValue instanceof DoubleValue) {
                                    DoubleValue doubleValue = (DoubleValue) measurementValue;
                                    result = NumberFormat.getInstance().format(measurementValue.getValue());
                                    unit = doubleValue.getUnit();
                                    break;
                                }
                            }
                        }

                        if (result == null) {
                            // With no matching value, the label shows the noState message.
                            result = Messages.get().noState;
                        }

                        if (unit == null) {
                            // An empty unit keeps the literal "null" out of the concatenated
                            // label.
                            unit = "";
                        }

                        final String translatedString = I18nHandler.INSTANCE.translate(deviceType);

                        // A translation that begins with "TI_" is not used; the raw zone name is
                        // shown instead.
                        if (translatedString.matches("TI_.*")) {
                            labelText = name;
                        } else {
                            labelText = translatedString;
                        }

                        // The result reads like "Fuel Pump : 12 V". The same Label object is
                        // reused as tooltip for every zone served by this factory.
                        labelToolTip.setText(labelText + " : " + result + " " + unit);
                        ((PolylineShape) me.getSource()).setToolTip(labelToolTip);
                        ActivatorsView.INSTANCE.setTextData(labelText + " : " + result + " " + unit);
                    }
                } else {
                    // Matches names containing '#' directly followed by a digit. For "Door Left
                    // #2", the part before the first '#' ("Door Left ") is looked up as
                    // "DoorLeft", and "#2" is appended to the translation or to the untranslated
                    // part.
                    if (name.matches(".*#[0-9].*")) {
                        final String toBeTranslated = name.substring(0, name.indexOf("#"));
                        final String translation = Translation.INSTANCE.getString(toBeTranslated.replaceAll(" ", ""));

                        if (translation == null) {
                            labelText = toBeTranslated + name.substring(name.indexOf("#"), name.length());
                        } else {
                            labelText = translation + name.substring(name.indexOf("#"), name.length());
                        }

                        labelToolTip.setText(labelText);
                        ((PolylineShape) me.getSource()).setToolTip(labelToolTip);
                        ActivatorsView.INSTANCE.setTextData(labelText);
                    } else {
                        // Without a numbered suffix, the whole name, stripped of spaces, is the
                        // translation key, and the raw name is the fallback.
                        final String translation = Translation.INSTANCE.getString(name.replaceAll(" ", ""));
                        labelToolTip.setText(translation == null ? name : translation);
                        ((PolylineShape) me.getSource()).setToolTip(labelToolTip);
                        ActivatorsView.INSTANCE.setTextData(translation == null ? name : translation);
                    }
                }
            }

            @Override
            public void mouseDragged(final MouseEvent me) {

            }

        };
    }

    /*
     * (non-Javadoc)
     * @see com.quaterio.diagfw.application.view.activators.listeners.PolygonShapeMouseListener#onMouseListener()
     */
    @Override
    public MouseListener onMouseListener(final Zone zone, final int authLevelId) {
        // Only mousePressed acts; release and double click are ignored.
        return new MouseListener() {

            @Override
            public void mouseReleased(final MouseEvent me) {

            }

            @Override
            public void mousePressed(final MouseEvent me) {

                // Below level 290, a left press runs the click OTX whenever it is non-blank and
                // the view is not in file mode.
                if (authLevelId < 290) {
                    // Button 1 is the left mouse button in draw2d events.
                    if (me.button == 1) {
                        if ((zone.getOnClickOTX() != null) && !zone.getOnClickOTX().trim().isEmpty()
                                && !ViewUtils.isFileMode()) {

                            // A new executor is created for every qualifying press.
                            final ExecuteOtxSequence otxExecutor = new ExecuteOtxSequence();
                            otxExecutor.executeOtxSequence(zone.getOnClickOTX());
                        }
                    }
                } else {
                    // At level 290 or above, the shared PointShape mode text must also equal
                    // buttonTextNormal; a null mode text counts as normal. The result is stored in
                    // the static text field.
                    text =
                            PointShape.getText() == null ? Messages.get().buttonTextNormal : PointShape.getText();
                    if (me.button == 1) {
                        if ((zone.getOnClickOTX() != null) && !zone.getOnClickOTX().trim().isEmpty()
                                && !ViewUtils.isFileMode()
                                && text.equals(Messages.get().buttonTextNormal)) {

                            final ExecuteOtxSequence otxExecutor = new ExecuteOtxSequence();
                            otxExecutor.executeOtxSequence(zone.getOnClickOTX());
                        }
                    }
                }
            }

            @Override
            public void mouseDoubleClicked(final MouseEvent me) {

            }
        };
    }

    /**
     * Acts only for a non-null zone with non-blank on-over OTX while not in file mode; otherwise
     * the view text is left untouched.
     */
    public void mouseEnterToZone(Zone zone2) {
        if ((zone2 != null) && (zone2.getOnOverOTX() != null) && !zone2.getOnOverOTX().trim().isEmpty()
                && !ViewUtils.isFileMode()) {

            updateLabel(zone2);
        }
    }

    void updateLabel(Zone localZone) {
        // The cast holds because executeOTX only ever returns a String.
        ActivatorsView.INSTANCE.setTextData((String) executeOTX(localZone));
    }

    /**
     * Builds the same "label : value unit" text as the ECM branch of mouseEntered, from the ECM
     * device's values, and returns an empty string for a null zone. It writes the shared unit
     * field but keeps its result local.
     */
    Object executeOTX(Zone zone) {

        Object result = null;
        if (zone != null) {
            final String deviceType = "PA_" + zone.getName().replaceAll(" ", "");

            List<DataRecordValue<? extends Object>> measurmentValueList = getEcmDataRecordValues();

            for (final DataRecordValue<? extends Object> measurementValue : measurmentValueList) {
                if (measurementValue.getName().contains(deviceType)) {
                    if (measurementValue instanceof StringValue) {
                        StringValue stringValue = (StringValue) measurementValue;
                        result = I18nHandler.INSTANCE.translate(String.valueOf(stringValue.getValue()));
                        break;
                    } else if (measurementValue instanceof IntegerValue) {
                        IntegerValue integerValue = (IntegerValue) measurementValue;
                        result = String.valueOf(integerValue.getValue());
                        unit = integerValue.getUnit();
                        break;
                    } else if (measurementValue instanceof DoubleValue) {
                        DoubleValue doubleValue = (DoubleValue) measurementValue;
                        result = NumberFormat.getInstance().format(measurementValue.getValue());
                        unit = doubleValue.getUnit();
                        break;
                    }
                }
            }

            // Uses the same "TI_" rule as mouseEntered: such a translation is replaced by the zone
            // name.
            final String translatedString = I18nHandler.INSTANCE.translate(deviceType);
            String labelText = "";
            if (translatedString.matches("TI_.*")) {
                labelText = zone.getName();
            } else {
                labelText = translatedString;
            }

            return labelText + " : " + result + " " + unit;
        } else {
            return "";
        }
    }

    /**
     * Gets the ecm device.
     * 
     * @return the ecm device
     */
    public Device getEcmDevice() {
        Device ecm = null;
        EList<Device> devices = ProjectHandler.INSTANCE.getProject().getAllDevices();

        // The loop does not stop at a match, so the last device whose name contains "ECM" is
        // returned; the result is null when there is none.
        for (Device ecmDevice : devices) {
            if (ecmDevice.getDeviceName().contains("ECM")) {
                ecm = ecmDevice;
            }
        }
        return ecm;
    }

    /** The values of the device chosen by getEcmDevice; none when there is no such device. */
    private List<DataRecordValue<? extends Object>> getEcmDataRecordValues() {
        // Returns an empty list instead of null, so the callers' loops simply run zero times when
        // no ECM device exists.
        final Device ecmDevice = getEcmDevice();
        if (ecmDevice == null) {
            return new ArrayList<DataRecordValue<? extends Object>>();
        }
        return ecmDevice.getAllDataRecordValues();
    }
}
