// Stand-in for the OTX interpreter: a declaration (here: a procedure parameter) read from an OTX document.
package com.jalsazo.otx.beans_1_0_0;

public class Declaration {

	public enum Direction { IN, OUT, INOUT }

	private final String name;
	private final Direction direction;
	private final String dataType;

	public Declaration(String name, Direction direction, String dataType) {
		this.name = name;
		this.direction = direction;
		this.dataType = dataType;
	}

	public String getName() {
		return name;
	}

	public Direction getDirection() {
		return direction;
	}

	/** The xsi:type of the declared data type, e.g. "Map" or "diag:ComChannel". */
	public String getDataType() {
		return dataType;
	}
}
