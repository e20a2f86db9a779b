// Stand-in for Minecraft's net.minecraft.ReportedException: only the members this project calls.
package net.minecraft;

/** An exception carrying a crash report. */
public class ReportedException extends RuntimeException {
	/** The message is the whole report: title, exception and details. */
	public ReportedException(CrashReport report) {
		// The game's ReportedException gives only the report title as its message.
		super(report.getFriendlyReport(), report.getException());
	}
}
