/*
 * Lists items from CreationRegistry.ITEM_IDS five at a time, each row with an icon, a readable
 * label and its cost. Each row has buttons that send a creation request, or assign the item to
 * quick-create slot 1 or 2 on the server. refreshButtons rebuilds the widget list whenever
 * scrollOffset changes, while the render method recomputes the same five-row window from
 * scrollOffset every frame. Both must use the same row count, origin and 25-pixel spacing to keep
 * buttons beside their labels. The bottom of the screen shows the player's current quick-create
 * slots from the PLAYER_DATA capability.
 */
package com.telvebex.gui;

import com.telvebex.capability.ModCapabilities;
import com.telvebex.network.ModNetwork;
import com.telvebex.network.RequestItemCreationC2SPacket;
import com.telvebex.network.SetQuickCreateC2SPacket;
import com.telvebex.util.CreationRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class CreateMenuScreen extends Screen {

    private final List<String> itemIds = CreationRegistry.ITEM_IDS;
    /**
     * Index of the first visible item; the arrow buttons keep it between 0 and the list size minus
     * 5.
     */
    private int scrollOffset = 0;

    public CreateMenuScreen() {
        super(Component.m_237113_("Creation Menu"));
    }

    @Override
    protected void m_7856_() { refreshButtons(); }

    private void refreshButtons() {
        this.m_169413_();
        int x = f_96543_ / 2 - 100;
        int y = 40;

        // The window covers at most five ids; with 7 ids and scrollOffset 2 it shows indices 2 to
        // 6 at y 40, 65, 90, 115 and 140.
        for (int i = scrollOffset; i < Math.min(scrollOffset + 5, itemIds.size()); i++) {
            String id = itemIds.get(i);
            // The three cost amounts are captured in the Create lambda and sent with the request.
            CreationRegistry.Cost cost = CreationRegistry.getCost(id);

            // Create Button
            this.m_142416_(Button.m_253074_(Component.m_237113_("Create"), b ->
                    ModNetwork.CHANNEL.sendToServer(new RequestItemCreationC2SPacket(id, cost.ne(), cost.pe(), cost.de())))
                    .m_252987_(x + 110, y + (i - scrollOffset) * 25, 50, 20).m_253136_());

            // Quick Create 1
            this.m_142416_(Button.m_253074_(Component.m_237113_("QC1"), b ->
                    ModNetwork.CHANNEL.sendToServer(new SetQuickCreateC2SPacket(1, id)))
                    .m_252987_(x + 165, y + (i - scrollOffset) * 25, 30, 20).m_253136_());

            // Quick Create 2
            this.m_142416_(Button.m_253074_(Component.m_237113_("QC2"), b ->
                    ModNetwork.CHANNEL.sendToServer(new SetQuickCreateC2SPacket(2, id)))
                    .m_252987_(x + 200, y + (i - scrollOffset) * 25, 30, 20).m_253136_());
        }

        // Each arrow moves scrollOffset by one and rebuilds, which drops that arrow once the
        // window reaches the matching end.
        if (scrollOffset > 0) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("^"), b -> { scrollOffset--; refreshButtons(); })
                    .m_252987_(x + 240, 40, 20, 20).m_253136_());
        }
        if (scrollOffset + 5 < itemIds.size()) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("v"), b -> { scrollOffset++; refreshButtons(); })
                    .m_252987_(x + 240, 140, 20, 20).m_253136_());
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics gfx, int mx, int my, float pt) {
        this.m_280273_(gfx);
        gfx.m_280137_(f_96547_, "§eItem Creation Menu", f_96543_ / 2, 15, -1);

        int x = f_96543_ / 2 - 100;
        int y = 40;

        for (int i = scrollOffset; i < Math.min(scrollOffset + 5, itemIds.size()); i++) {
            String id = itemIds.get(i);
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            // A row is drawn only when the lookup gives a non-null item; the buttons built in
            // refreshButtons do not make this check.
            if (item != null) {
                gfx.m_280203_(new ItemStack(item), x, y + (i - scrollOffset) * 25 + 2);
                
                // The label drops everything up to the last colon and turns underscores into
                // spaces, e.g. minecraft:iron_ingot becomes iron ingot.
                String label = id.substring(id.lastIndexOf(':') + 1).replace('_', ' ');
                gfx.m_280488_(f_96547_, label, x + 20, y + (i - scrollOffset) * 25 + 1, -1);

                CreationRegistry.Cost cost = CreationRegistry.getCost(id);
                String costText = "§7Cost: ";
                // Only one currency is shown: DE first, then PE, otherwise NE, so a cost with both
                // PE and NE lists only PE.
                if (cost.de() > 0) costText += "§8" + (int)cost.de() + " DE";
                else if (cost.pe() > 0) costText += "§6" + (int)cost.pe() + " PE";
                else costText += "§b" + (int)cost.ne() + " NE";

                gfx.m_280056_(f_96547_, costText, x + 20, y + (i - scrollOffset) * 25 + 11, 0xFFAAAAAA, false);
            }
        }

        // Display current QC slots
        if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.getCapability(ModCapabilities.PLAYER_DATA).ifPresent(data -> {
                gfx.m_280488_(f_96547_, "QC1: §a" + getItemName(data.getQuickCreateSlot(1)), 10, f_96544_ - 30, -1);
                gfx.m_280488_(f_96547_, "QC2: §a" + getItemName(data.getQuickCreateSlot(2)), 10, f_96544_ - 15, -1);
            });
        }

        super.m_88315_(gfx, mx, my, pt);
    }

    private String getItemName(String id) {
        // The literal none marks an empty quick-create slot and is checked before any registry
        // lookup.
        if (id.equals("none")) return "None";
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return item != null ? item.m_41466_().getString() : "Unknown";
    }

    @Override public boolean m_7043_() { return false; }
}
