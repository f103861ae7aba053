// Stand-in for the runtime manager (simulated vehicle): written from the callers in the project.
package com.jalsazo.rtmanager.sim;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import asam.d.MCDDbParameter;
import asam.d.MCDDbUnit;
import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

/**
 * A parameter of a data record or freeze frame. Its value is the text from the file or the last one
 * written; a parameter with min, max and period is a live value swinging between min and max; a
 * parameter with ident shows the ECU's identification value of that key.
 */
class SimParameter implements MCDParameter, MCDDbParameter {

	private static final List<String> TYPES = List.of("", "", "", "bytefield", "float32", "float64", "int16", "int32", "",
			"int8", "uint16", "uint32", "", "uint8", "unicode", "", "", "", "texttable", "", "dtc");

	private final String shortName;
	private final String longName;
	private final String description;
	private final int type;
	private final SimUnit unit;
	private final List<String> texts = new ArrayList<>();
	private final String ident;
	private final Map<String, String> identification;
	private String value;
	private String min;
	private String max;
	private String period;

	SimParameter(SimulatedVehicle vehicle, Map<String, String> identification, Element e) {
		shortName = e.getAttribute("name");
		longName = e.hasAttribute("longName") ? e.getAttribute("longName") : shortName;
		description = e.getAttribute("description");
		type = TYPES.indexOf(e.getAttribute("type"));
		if (type < 0) {
			throw new IllegalArgumentException("Unknown type " + e.getAttribute("type") + " of " + shortName);
		}
		unit = e.hasAttribute("unit") ? vehicle.units.get(e.getAttribute("unit")) : null;
		for (Element t : SimXml.children(e, "text")) {
			texts.add(t.getTextContent());
		}
		ident = SimXml.attr(e, "ident");
		this.identification = identification;
		value = e.getAttribute("value");
		min = SimXml.attr(e, "min");
		max = SimXml.attr(e, "max");
		period = SimXml.attr(e, "period");
	}

	private SimParameter(SimParameter of, String value) {
		shortName = of.shortName;
		longName = of.longName;
		description = of.description;
		type = of.type;
		unit = of.unit;
		texts.addAll(of.texts);
		ident = null;
		identification = null;
		this.value = value;
	}

	/** the parameter as a response carries it: its present value, fixed */
	SimParameter read() throws MCDException {
		return new SimParameter(this, getValue().getValueAsString());
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public synchronized MCDValue getValue() throws MCDException {
		if (ident != null) {
			return new SimValue(identification.get(ident));
		}
		if (period != null) {
			double lo = new SimValue(min).getFloat64();
			double hi = new SimValue(max).getFloat64();
			double phase = 2 * Math.PI * System.currentTimeMillis() / (1000 * Double.parseDouble(period));
			double v = lo + (hi - lo) * (1 + Math.sin(phase)) / 2;
			return new SimValue(type == 4 || type == 5 ? Double.toString(v) : Long.toString(Math.round(v)));
		}
		return new SimValue(value);
	}

	/** takes a written value after checking it against the type (a byte field: hex binary), range and text table */
	synchronized void write(String text) throws MCDException {
		SimValue v = new SimValue(text);
		switch (type) {
		case 3:
			// a byte field is hex binary: two hexadecimal digits a byte
			if (!text.matches("([0-9A-Fa-f]{2})*")) {
				throw new MCDException("'" + text + "' is no hex binary value of " + shortName);
			}
			break;
		case 4: case 5: v.getFloat64(); break;
		case 6: v.getInt16(); break;
		case 7: v.getInt32(); break;
		case 9: v.getInt8(); break;
		case 10: v.getUint16(); break;
		case 11: case 20: v.getUint32(); break;
		case 13: v.getUint8(); break;
		case 18:
			if (!texts.contains(text)) {
				throw new MCDException("'" + text + "' is not a value of " + shortName);
			}
			break;
		default:
		}
		if (min != null && period == null && (v.getFloat64() < new SimValue(min).getFloat64() || v.getFloat64() > new SimValue(max).getFloat64())) {
			throw new MCDException("Value " + text + " of " + shortName + " out of [" + min + ", " + max + "]");
		}
		if (ident != null) {
			identification.put(ident, text);
		} else {
			value = text;
			period = null;
		}
	}

	@Override
	public MCDDbParameter getDbObject() {
		return this;
	}

	@Override
	public String getShortName() {
		return shortName;
	}

	@Override
	public String getLongName() {
		return longName;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public MCDDbUnit getDbUnit() throws MCDException {
		if (unit == null) {
			throw new MCDException("No DbUnit for parameter " + shortName);
		}
		return unit;
	}

	@Override
	public MCDTextTableElements getTextTableElements() {
		return new MCDTextTableElements() {
			@Override
			public int getCount() {
				return texts.size();
			}

			@Override
			public MCDTextTableElement getItemByIndex(int index) {
				return () -> texts.get(index);
			}
		};
	}

	@Override
	public String toString() {
		return shortName;
	}
}
