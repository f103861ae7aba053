/*
 * Contract for converting a parameter's value into a chosen country unit group. It declares group
 * detection for a parameter or a unit, lookup of the target unit, and a setter for the target
 * group.
 */
package com.quaterio.diagfw.diagnosticapi.otx.utils;

import asam.d.MCDDbUnit;
import asam.d.MCDException;

import com.jalsazo.otx.interpreter_1_0_0.values.diagCom.mcd.WParameter;

public interface UnitConverter {

    public enum UnitGroup {

        METRIC, IMPERIAL;
    }

    double convertValue(WParameter param);

    UnitGroup getCountryUnitGroup(WParameter param) throws MCDException;

    UnitGroup getCountryUnitGroup(MCDDbUnit dbUnit) throws MCDException;

    MCDDbUnit getTargetUnit(WParameter param);

    void setTargetUnitGroup(UnitGroup target);
}
