/*
 * Right-click behaviour and tooltip for a book item: when level.f_46443_ is set, use passes
 * CharacterSelectScreen's constructor to ClientEvents.openScreen, and the tooltip adds three fixed
 * lines. Nothing here records a choice or changes the stack.
 */
package com.telvebex.item;

import com.telvebex.event.ClientEvents;
import com.telvebex.gui.CharacterSelectScreen;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CharacterBookItem extends Item {

    public CharacterBookItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_) {
            // The screen is passed as a constructor reference. When f_46443_ is false the method
            // does nothing before returning.
            ClientEvents.openScreen(CharacterSelectScreen::new);
        }
        // Both branches return m_19090_ with the held stack itself, so this method never shrinks
        // the book.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {
        // Lines are appended to the list passed in, and stack, level and flag are not read, so
        // every book shows the same three lines.
        lines.add(Component.m_237113_("Right-click to select your character.").m_130940_(ChatFormatting.GOLD));
        lines.add(Component.m_237113_("Speed | Teleport | Shadow | Gravity | Sacrifice | Create")
                .m_130940_(ChatFormatting.GRAY));
        lines.add(Component.m_237113_("Selection is permanent until a new book is used.")
                .m_130940_(ChatFormatting.DARK_RED).m_130940_(ChatFormatting.ITALIC));
    }
}
