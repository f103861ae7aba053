// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import asam.d.MCDDbUnit;
import asam.d.MCDDbUnitGroup;
import asam.d.MCDDbUnitGroups;
import asam.d.MCDDbUnits;

/** A unit of the simulation file; units with the same equivalent attribute form a group of equivalent units. */
class SimUnit implements MCDDbUnit {

	private final SimulatedVehicle vehicle;
	private final String displayName;
	private final double factor;
	private final double offset;
	private final String countryGroup;
	private final String equivalent;

	SimUnit(SimulatedVehicle vehicle, Element e) {
		this.vehicle = vehicle;
		displayName = e.getAttribute("displayName");
		factor = Double.parseDouble(e.getAttribute("factor"));
		offset = Double.parseDouble(e.getAttribute("offset"));
		countryGroup = SimXml.attr(e, "group");
		equivalent = SimXml.attr(e, "equivalent");
	}

	@Override
	public MCDDbUnitGroups getDbUnitGroups() {
		List<MCDDbUnitGroup> groups = new ArrayList<>();
		if (countryGroup != null) {
			groups.add(group(3840, countryGroup, List.<MCDDbUnit>of(this)));
		}
		if (equivalent != null) {
			List<MCDDbUnit> same = new ArrayList<>();
			for (SimUnit unit : vehicle.units.values()) {
				if (equivalent.equals(unit.equivalent)) {
					same.add(unit);
				}
			}
			groups.add(group(3841, equivalent, same));
		}
		return new MCDDbUnitGroups() {
			@Override
			public int getCount() {
				return groups.size();
			}

			@Override
			public MCDDbUnitGroup getItemByIndex(int index) {
				return groups.get(index);
			}
		};
	}

	private static MCDDbUnitGroup group(int category, String longName, List<MCDDbUnit> units) {
		return new MCDDbUnitGroup() {
			@Override
			public int getCategory() {
				return category;
			}

			@Override
			public String getLongName() {
				return longName;
			}

			@Override
			public MCDDbUnits getUnits() {
				return new MCDDbUnits() {
					@Override
					public int getCount() {
						return units.size();
					}

					@Override
					public MCDDbUnit getItemByIndex(int index) {
						return units.get(index);
					}
				};
			}
		};
	}

	@Override
	public double getFactorSItoUnit() {
		return factor;
	}

	@Override
	public double getOffsetSItoUnit() {
		return offset;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}
}
