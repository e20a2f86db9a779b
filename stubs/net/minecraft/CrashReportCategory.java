// Stand-in for Minecraft's net.minecraft.CrashReportCategory: only the members this project calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named group of details in a crash report. */
public class CrashReportCategory {
	private final String name;
	private final Map<String, String> details = new LinkedHashMap<>();

	public CrashReportCategory(String name) {
		this.name = name;
	}

	/** Adds a detail; a detail that fails to compute records its exception instead. */
	public CrashReportCategory setDetail(String key, CrashReportDetail<String> detail) {
		try {
			details.put(key, detail.call());
		} catch (Throwable t) {
			details.put(key, "~~ERROR~~ " + t);
		}
		return this;
	}

	String describe() {
		StringBuilder sb = new StringBuilder("-- ").append(name).append(" --\n");
		details.forEach((k, v) -> sb.append('\t').append(k).append(": ").append(v).append('\n'));
		return sb.toString();
	}
}
