// Stand-in for Minecraft's net.minecraft.network.chat.HoverEvent: only the members this project calls.
// Not sealed, and EntityTooltipInfo is itself a HoverEvent, because the project's `when` branches test it so.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStackTemplate;

/** What a piece of text shows when hovered. */
public interface HoverEvent {
	/** Shows a text tooltip. */
	record ShowText(Component value) implements HoverEvent {
	}

	/** Shows an item's tooltip. */
	record ShowItem(ItemStackTemplate item) implements HoverEvent {
	}

	/** Shows an entity's type, id and name. */
	record ShowEntity(EntityTooltipInfo entity) implements HoverEvent {
	}

	/** The entity facts a {@link ShowEntity} shows. */
	class EntityTooltipInfo implements HoverEvent {
		public final EntityType<?> type;
		public final UUID uuid;
		public final Optional<Component> name;

		public EntityTooltipInfo(EntityType<?> type, UUID uuid, Component name) {
			this.type = type;
			this.uuid = uuid;
			this.name = Optional.ofNullable(name);
		}

		/** The lines the game shows for an entity: its name (if any), its type, its UUID. */
		public List<Component> getTooltipLines() {
			List<Component> lines = new ArrayList<>();
			name.ifPresent(lines::add);
			lines.add(Component.translatableWithFallback("gui.entity_tooltip.type", "Type: %s", type.getDescription()));
			lines.add(Component.literal(uuid.toString()));
			return lines;
		}
	}
}
