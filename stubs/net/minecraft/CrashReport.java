// Stand-in for Minecraft's net.minecraft.CrashReport: only the members this project calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A failure with a title and categories of details. */
public class CrashReport {
	private final String title;
	private final Throwable exception;
	private final List<CrashReportCategory> categories = new ArrayList<>();

	public CrashReport(String title, Throwable exception) {
		this.title = title;
		this.exception = exception;
	}

	/**
	 * Always makes a new report; the game's version reuses the report of a ReportedException.
	 */
	public static CrashReport forThrowable(Throwable t, String title) {
		return new CrashReport(title, t);
	}

	public CrashReportCategory addCategory(String name) {
		CrashReportCategory c = new CrashReportCategory(name);
		categories.add(c);
		return c;
	}

	public Throwable getException() { return exception; }

	/** Title, categories and their details as text. */
	public String getFriendlyReport() {
		StringBuilder sb = new StringBuilder("Description: ").append(title).append('\n').append(exception).append('\n');
		for (CrashReportCategory c : categories) sb.append(c.describe());
		return sb.toString();
	}
}
