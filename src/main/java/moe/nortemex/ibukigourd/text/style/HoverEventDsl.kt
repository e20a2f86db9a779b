/*
 * Extensions that return a copy of a Style with a hover event set from an item stack, an entity,
 * prepared entity tooltip info or a text component.
 */
package moe.nortemex.ibukigourd.text.style

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.Style
import net.minecraft.world.entity.Entity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.ItemStackTemplate

/**
 * 悬停效果DSL
 */


fun Style.hover(itemStack: ItemStack): Style {
	return withHoverEvent(HoverEvent.ShowItem(ItemStackTemplate.fromNonEmptyStack(itemStack)))
}

fun Style.hover(entity: Entity): Style {
	// Captures the entity's type, UUID and display name at call time into the tooltip info.
	return withHoverEvent(HoverEvent.ShowEntity(HoverEvent.EntityTooltipInfo(entity.type, entity.uuid, entity.displayName)))
}

fun Style.hover(entityTooltipInfo: HoverEvent.EntityTooltipInfo): Style {
	return withHoverEvent(HoverEvent.ShowEntity(entityTooltipInfo))
}

fun Style.hover(text: Component): Style {
	return withHoverEvent(HoverEvent.ShowText(text))
}
