package com.quaterio.diagfw.model.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> The connection state of a device. <!-- end-user-doc -->
 * @see com.quaterio.diagfw.model.core.CorePackage#getDeviceStatus()
 * @model
 * @generated
 */
public enum DeviceStatus implements Enumerator {
	/** @generated */
	ONLINE(0, "ONLINE", "ONLINE"),

	/** @generated */
	OFFLINE(1, "OFFLINE", "OFFLINE"),

	/** @generated */
	ERROR(2, "ERROR", "ERROR");

	/** @generated */
	public static final int ONLINE_VALUE = 0;

	/** @generated */
	public static final int OFFLINE_VALUE = 1;

	/** @generated */
	public static final int ERROR_VALUE = 2;

	/** @generated */
	private static final DeviceStatus[] VALUES_ARRAY = new DeviceStatus[] { ONLINE, OFFLINE, ERROR, };

	/** @generated */
	public static final List<DeviceStatus> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Device Status</b></em>' literal with the specified literal value.
	 * @generated
	 */
	public static DeviceStatus get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DeviceStatus result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Device Status</b></em>' literal with the specified name.
	 * @generated
	 */
	public static DeviceStatus getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DeviceStatus result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Device Status</b></em>' literal with the specified integer value.
	 * @generated
	 */
	public static DeviceStatus get(int value) {
		switch (value) {
			case ONLINE_VALUE: return ONLINE;
			case OFFLINE_VALUE: return OFFLINE;
			case ERROR_VALUE: return ERROR;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	/** @generated */
	private DeviceStatus(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/** @generated */
	public int getValue() {
		return value;
	}

	/** @generated */
	public String getName() {
		return name;
	}

	/** @generated */
	public String getLiteral() {
		return literal;
	}

	/** @generated */
	@Override
	public String toString() {
		return literal;
	}
} //DeviceStatus
