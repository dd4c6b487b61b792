/*
 * Maps numeric server result codes to named constants, grouped as general codes below 10, feedback
 * codes from 1005, file codes from 1101, form codes from 1401, and negative codes. Each constant
 * registers itself in a shared map when constructed, and fromCode reads that map.
 */
package ru.weltelor.android.utils.library.mcc.api;

import java.util.HashMap;
import java.util.Map;

public enum ResultCode {
	OK(0),

	INTERNAL(1),

	VERSION_MISSED(2),
	INVALID_VERSION(3),

	FORM_FACTOR_NOT_SPECIFIED(4),

	USER_AGENT_NOT_SPECIFIED(5),
	VERSION_NOT_SPECIFIED(6),
	PLATFORM_NOT_SPECIFIED(7),
	UNKNOWN_USER_AGENT(8),

	// feedback
	WRONG_USER_ID(1005),
	AUTHOR_NOT_SPECIFIED(1006),
	WRONG_EMAIL(1007),
	DESC_NOT_SPECIFIED(1008),
	INTERNAL_STORING_DATA(1009),
	WRONG_UUID(1010),
	NO_FILES_FOUND(1011),
	JSON_DEVICE_INFO(1013),

	// file
	ID_NOT_SPECIFIED(1101),
	NOT_VALID_UUID(1102),
	WRONG_VALUE(1103),
	INTERNAL_STORING_FILE(1104),
	UPLOAD_UNKNOWN(1105),

	VERSION_CODE_NOT_SPECIFIED(1401),
	RUBRIC_NOT_SPECIFIED(1402),
	SUBRUBRIC_NOT_SPECIFIED(1403),
	DEAL_NOT_SPECIFIED(1404),
	FORM_TYPE_NOT_SPECIFIED(1405),

	/**
	 * Неправильная рубрика
	 */
	RUBRIC_PATH_INVALID(1406),

	FORM_TYPE_INVALID(1407),

	FILE_NOT_FOUND(-1),
	UNKNOWN(-3);

	public final long code;
	private static Map lookup;

	private ResultCode(long code) {
		this.code = code;
		getLookup().put(code, this);
	}

	/**
	 * Enum constants are built before other static initializers run, so the map is created on
	 * first access and not by an initializer.
	 */
	private static Map getLookup() {
		if (lookup == null) {
			lookup = new HashMap();
		}
		return lookup;
	}

	/**
	 * Any unmapped code falls back to UNKNOWN, e.g. 1012 gives UNKNOWN.
	 */
	public static ResultCode fromCode(long code) {
		ResultCode resultCode = (ResultCode) getLookup().get(code);
		return resultCode == null ? UNKNOWN : resultCode;
	}
}
