// Stand-in for Minecraft's net.minecraft.ReportedException: only the members this project calls.
package net.minecraft;

/** An exception carrying a crash report. */
public class ReportedException extends RuntimeException {
	private final CrashReport report;

	public ReportedException(CrashReport report) {
		super(report.getTitle(), report.getException());
		this.report = report;
	}

	public CrashReport getReport() { return report; }

	@Override
	public String getMessage() { return report.getFriendlyReport(); }
}
