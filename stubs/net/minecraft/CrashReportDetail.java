// Stand-in for Minecraft's net.minecraft.CrashReportDetail: only the members this project calls.
package net.minecraft;

import java.util.concurrent.Callable;

/** Computes one detail of a crash report. */
@FunctionalInterface
public interface CrashReportDetail<V> extends Callable<V> {
}
