/*
 * One version parsed by ChangeLog: its code, name and note text, which formatRange reads directly.
 */
package ru.weltelor.android.utils.library.common;

public final class VersionEntry {
	int code;
	String name;
	String text;
	final ChangeLog changeLog;

	public VersionEntry(ChangeLog changeLog, int code, String name, String text) {
		this.changeLog = changeLog;
		this.code = code;
		this.name = name;
		this.text = text;
	}
}
