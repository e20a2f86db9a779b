// Stand-in for Minecraft's net.minecraft.network.chat.contents.TranslatableContents: only the members this project calls.
package net.minecraft.network.chat.contents;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

/** Text looked up by key in the current {@link Language}, with %s / %1$s arguments filled in. */
public final class TranslatableContents implements ComponentContents {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

	private final String key;
	private final String fallback;
	private final Object[] args;

	public TranslatableContents(String key, String fallback, Object[] args) {
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public String getKey() { return key; }

	@Override
	public String text() {
		Language lang = Language.getInstance();
		String pattern = fallback != null ? lang.getOrDefault(key, fallback) : lang.getOrDefault(key);
		Matcher m = FORMAT.matcher(pattern);
		StringBuilder sb = new StringBuilder();
		int next = 0;
		while (m.find()) {
			String rep;
			if ("%".equals(m.group(2))) rep = "%";
			else {
				int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
				// Unlike Minecraft, this stub never rejects a pattern: it fills an out-of-range
				// argument index with an empty string and treats every conversion letter as %s.
				// Minecraft instead shows the raw pattern with nothing substituted.
				Object a = i >= 0 && i < args.length ? args[i] : "";
				rep = a instanceof Component c ? c.getString() : String.valueOf(a);
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(rep));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
