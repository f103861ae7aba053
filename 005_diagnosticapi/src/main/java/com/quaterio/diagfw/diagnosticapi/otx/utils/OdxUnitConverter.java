/*
 * Reads a numeric MCD parameter value and converts it between metric and imperial units.
 * convertValue reads the raw number through getValue, takes the parameter's database unit, and
 * asks getCountryUnitGroup which group that unit is in. When that group differs from
 * targetUnitGroup, getTargetUnit picks an equivalent unit of the target group, and both units'
 * factors and offsets are applied. setTargetUnitGroup changes the shared target that later calls
 * use. An MCDException is logged and ends the call with the value read so far, or NaN if nothing
 * was read.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

import asam.d.MCDDbUnit;
import asam.d.MCDDbUnitGroup;
import asam.d.MCDDbUnitGroups;
import asam.d.MCDDbUnits;
import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDValue;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OdxUnitConverter implements UnitConverter {

    private static final Logger LOGGER = Logger.getLogger(OdxUnitConverter.class.getName());
    /**
     * The target group is shared by all calls on this instance and starts as METRIC, so until
     * setTargetUnitGroup is called, only values whose unit is in the imperial group are converted.
     */
    private UnitGroup targetUnitGroup = UnitConverter.UnitGroup.METRIC;

    @Override
    public double convertValue(WParameter param) {
        double retVal = Double.NaN;

        try {
            int type = ((MCDParameter) param.getMCD()).getType();

            // Only the type codes that getValue can read as a number pass this check; any other
            // type logs a warning and returns NaN.
            if (type == 4 || type == 5 || type == 13 || type == 10 || type == 11 || type == 9 || type == 6 || type == 7) {
                retVal = getValue(param);
            } else {
                LOGGER.warning("Parameter type not supported");
                return retVal;
            }

            LOGGER.finer(new StringBuilder("Converting the parameter '").append(((MCDParameter) param.getMCD()).getShortName()).append("' to the unit group '").append(targetUnitGroup.name()).append("'").toString());

            MCDDbUnit from = null;
            try {
                // A parameter without a database unit raises MCDException here, which ends the
                // method with the raw, unconverted value.
                from = ((MCDParameter) param.getMCD()).getDbObject().getDbUnit();
            } catch (MCDException ex) {
                LOGGER.log(Level.FINER, new StringBuilder("No unit defined for ").append(((MCDParameter) param.getMCD()).getShortName()).toString(), ex);
                return retVal;
            }

            MCDDbUnitGroups unitGroups = from.getDbUnitGroups();
            // Without unit groups there are no equivalent units to convert into, so the value is
            // returned as read.
            if (unitGroups == null) {
                return retVal;
            }

            UnitGroup sourceUnitGroup = getCountryUnitGroup(param);

            // If the source unit is already in the target group, the value is returned as read; a
            // unit with no country group counts as METRIC.
            if (sourceUnitGroup == targetUnitGroup) {
                return retVal;
            }

            MCDDbUnit to = getTargetUnit(param);
            // getTargetUnit returns null only after an MCDException. When no equivalent unit
            // matches, it returns the source unit itself, and the formula below then gives back
            // the same value apart from rounding.
            if (to == null) {
                return retVal;
            }

            try {
                double factorFrom = from.getFactorSItoUnit();
                double offsetFrom = from.getOffsetSItoUnit();
                double factorTo = to.getFactorSItoUnit();
                double offsetTo = to.getOffsetSItoUnit();
                // The value is passed through the source unit's factor and offset, and then
                // through the inverse of the target unit's. Example: value 10 with source factor 2
                // and offset 1 gives 21; target factor 4 and offset 5 gives (21 - 5) / 4 = 4. A
                // zero target factor gives Infinity or NaN, not an exception.
                double intermediate = retVal * factorFrom + offsetFrom;
                retVal = (intermediate - offsetTo) / factorTo;
            } catch (Exception ex) {
                LOGGER.log(Level.WARNING, new StringBuilder("Exception while converting parameter '").append(param).append("'").toString(), ex);
            }

        } catch (MCDException ex) {
            // An exception whose message mentions DbUnit is taken as the expected no-unit case and
            // is not logged.
            if (!ex.getMessage().contains("DbUnit")) {
                LOGGER.log(Level.WARNING, new StringBuilder("Exception while converting the parameter '").append(param).append("'").toString(), ex);
            }
        }

        return retVal;
    }

    @Override
    public UnitGroup getCountryUnitGroup(WParameter parameter) throws MCDException {
        MCDDbUnit dbUnit = ((MCDParameter) parameter.getMCD()).getDbObject().getDbUnit();
        return getCountryUnitGroup(dbUnit);
    }

    @Override
    public UnitGroup getCountryUnitGroup(MCDDbUnit dbUnit) throws MCDException {
        if (dbUnit != null) {
            MCDDbUnitGroups groups = dbUnit.getDbUnitGroups();
            if (groups != null) {
                for (int i = 0; i < groups.getCount(); i++) {
                    MCDDbUnitGroup group = groups.getItemByIndex(i);
                    int category = group.getCategory();
                    // country unit group category
                    if (category == 3840) {
                        String name = group.getLongName();
                        if ("Metric".equals(name)) {
                            return UnitGroup.METRIC;
                        } else if ("Imperial".equals(name)) {
                            return UnitGroup.IMPERIAL;
                        }
                    }
                }
            }
        }
        // missing information is interpreted as 'Metric'
        return UnitGroup.METRIC;
    }

    @Override
    public MCDDbUnit getTargetUnit(WParameter parameter) {
        MCDDbUnit to = null;
        try {
            MCDDbUnit from = ((MCDParameter) parameter.getMCD()).getDbObject().getDbUnit();
            to = from;
            if (from != null) {
                MCDDbUnitGroups groups = from.getDbUnitGroups();
                if (groups != null) {
                    for (int i = 0; i < groups.getCount(); i++) {
                        MCDDbUnitGroup group = groups.getItemByIndex(i);
                        int type = group.getCategory();
                        // equivalent units group category
                        if (type == 3841) {
                            MCDDbUnits units = group.getUnits();
                            for (int j = 0; j < units.getCount(); j++) {
                                MCDDbUnit candidate = units.getItemByIndex(j);
                                if (getCountryUnitGroup(candidate) == targetUnitGroup) {
                                    return candidate;
                                }
                            }
                        }
                    }
                }
            }
        } catch (MCDException ex) {
            // log this only if other than expected exception is occured
            if (!ex.getMessage().contains("DbUnit")) {
                LOGGER.log(Level.WARNING, new StringBuilder("Exception while converting the parameter '").append(parameter).append("'").toString(), ex);
            }
            return null;
        }
        return to;
    }

    @Override
    public void setTargetUnitGroup(UnitGroup target) {
        targetUnitGroup = target;
    }

    /**
     * Reads the MCD value with the accessor that matches the type code and widens it to double; a
     * type code not listed leaves NaN. The codes here must match the list checked in convertValue.
     */
    protected double getValue(WParameter p) throws MCDException {
        double returnValue = Double.NaN;

        int p_type = ((MCDParameter) p.getMCD()).getType();
        MCDValue pValue = ((MCDParameter) p.getMCD()).getValue();

        if (p_type == 4) {
            returnValue = pValue.getFloat32();
        } else if (p_type == 5) {
            returnValue = pValue.getFloat64();
        } else if (p_type == 13) {
            returnValue = pValue.getUint8();
        } else if (p_type == 10) {
            returnValue = pValue.getUint16();
        } else if (p_type == 11) {
            returnValue = pValue.getUint32();
        } else if (p_type == 9) {
            returnValue = pValue.getInt8();
        } else if (p_type == 6) {
            returnValue = pValue.getInt16();
        } else if (p_type == 7) {
            returnValue = pValue.getInt32();
        }

        return returnValue;
    }
}
