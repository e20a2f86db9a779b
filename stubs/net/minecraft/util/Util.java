// Stand-in for Minecraft's net.minecraft.util.Util: only the members this project calls.
package net.minecraft.util;

import java.io.File;
import java.net.URI;

/** Platform helpers. */
public final class Util {
	private Util() {
	}

	/** The platform the game runs on; the stand-in has one, which has no desktop to open things with. */
	public static OS getPlatform() {
		return OS.HEADLESS;
	}

	/** The operating system; the stand-in runs headless, so opening prints what would be opened. */
	public enum OS {
		HEADLESS;

		public void openUri(URI uri) {
			System.out.println("[open] " + uri);
		}

		public void openFile(File file) {
			openUri(file.toURI());
		}
	}
}
