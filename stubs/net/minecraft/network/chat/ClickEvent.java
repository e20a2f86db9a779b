// Stand-in for Minecraft's net.minecraft.network.chat.ClickEvent: only the members this project calls.
// Not sealed: the project's `when` over its four kinds has no else branch.
package net.minecraft.network.chat;

import java.io.File;
import java.net.URI;

/** What clicking a piece of text does. */
public interface ClickEvent {
	Action action();

	enum Action {
		OPEN_URL("open_url"), OPEN_FILE("open_file"), RUN_COMMAND("run_command"), COPY_TO_CLIPBOARD("copy_to_clipboard");

		private final String serializedName;

		Action(String serializedName) {
			this.serializedName = serializedName;
		}

		public String getSerializedName() {
			return serializedName;
		}
	}

	record OpenUrl(URI uri) implements ClickEvent {
		public Action action() { return Action.OPEN_URL; }
	}

	record OpenFile(String path) implements ClickEvent {
		public File file() { return new File(path); }
		public Action action() { return Action.OPEN_FILE; }
	}

	record RunCommand(String command) implements ClickEvent {
		public Action action() { return Action.RUN_COMMAND; }
	}

	record CopyToClipboard(String value) implements ClickEvent {
		public Action action() { return Action.COPY_TO_CLIPBOARD; }
	}
}
