/*
 * Editor for IziChatConfig.macros in which each macro is a row made of a name field, a command
 * field and a delete button, kept at the same index across three parallel lists.
 * updateWidgetPositions places the rows according to scrollAmount, which mouse scrolling changes
 * in 20-pixel steps and clamps to maxScroll. Adding a row only changes the screen. Deleting one
 * first writes every row to the config, removes the entry there and opens a new screen built from
 * the config. The bottom button writes all rows and returns to parent; empty fields are saved as
 * "Macro" and "/".
 */
package com.belvelia.client.gui;

import com.belvelia.client.config.IziChatConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class MacroConfigScreen extends class_437 {
    private final class_437 parent;
    
    /**
     * Index i in all three lists belongs to row i; each add and each clear touches all three lists
     * together.
     */
    private final List<class_342> nameFields = new ArrayList<>();
    private final List<class_342> cmdFields = new ArrayList<>();
    private final List<class_4185> deleteBtns = new ArrayList<>();
    private class_4185 addBtn;
    private class_4185 saveBtn;
    
    /**
     * Number of pixels the rows are shifted up, kept between 0 and maxScroll.
     */
    private double scrollAmount = 0;
    private int maxScroll = 0;

    public MacroConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Configurar Macros"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Init runs again on resize, so the rows not yet saved are kept and the lists are cleared to
        // avoid duplicate rows.
        List<IziChatConfig.Macro> rows = new ArrayList<>();
        // On the first init the lists are empty, so the rows come from IziChatConfig.macros.
        for (int i = 0; i < nameFields.size(); i++) {
            rows.add(new IziChatConfig.Macro(nameFields.get(i).method_1882(), cmdFields.get(i).method_1882()));
        }
        nameFields.clear();
        cmdFields.clear();
        deleteBtns.clear();

        for (IziChatConfig.Macro macro : rows.isEmpty() ? IziChatConfig.macros : rows) {
            addMacroRow(macro.name, macro.cmd);
        }

        int centerX = this.field_22789 / 2;

        // A new row starts with a blank name and the command "/", and exists only on screen until
        // something saves.
        addBtn = class_4185.method_46430(class_2561.method_43470("➕ Añadir Macro"), button -> {
            addMacroRow("", "/");
            updateWidgetPositions();
        }).method_46434(centerX - 100, 0, 200, 20).method_46431();
        this.method_37063(addBtn);

        // Placed 30 pixels above the bottom, inside the footer band that method_25394 draws.
        saveBtn = class_4185.method_46430(class_2561.method_43470("Guardar y Volver"), button -> {
            saveMacros();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(centerX - 100, this.field_22790 - 30, 200, 20).method_46431();
        this.method_37063(saveBtn);

        updateWidgetPositions();
    }

    private void addMacroRow(String name, String cmd) {
        int centerX = this.field_22789 / 2;
        // The row's position at creation is captured for its delete button; this stays correct
        // because rows are only appended and a delete rebuilds the whole screen.
        int index = nameFields.size();

        // The widgets are created at y 0; updateWidgetPositions then moves them to their row.
        class_342 nameField = new class_342(this.field_22793, centerX - 120, 0, 80, 20, class_2561.method_43470(""));
        nameField.method_1880(15);
        nameField.method_1852(name);
        this.method_37063(nameField);
        nameFields.add(nameField);

        class_342 cmdField = new class_342(this.field_22793, centerX - 30, 0, 150, 20, class_2561.method_43470(""));
        cmdField.method_1880(100);
        cmdField.method_1852(cmd);
        this.method_37063(cmdField);
        cmdFields.add(cmdField);

        class_4185 delBtn = class_4185.method_46430(class_2561.method_43470("❌"), button -> {
            deleteMacro(index);
        }).method_46434(centerX + 125, 0, 20, 20).method_46431();
        this.method_37063(delBtn);
        deleteBtns.add(delBtn);
    }

    private void deleteMacro(int index) {
        // Save temporary before deleting
        saveMacros();
        // saveMacros wrote one entry per row in row order, so index points to the same macro in
        // the config list as on screen.
        if (index >= 0 && index < IziChatConfig.macros.size()) {
            IziChatConfig.macros.remove(index);
            IziChatConfig.save();
        }
        // Recreate screen
        if (this.field_22787 != null) {
            // The new screen reads the updated config, so rows, captured indices and scroll all
            // start over.
            this.field_22787.method_1507(new MacroConfigScreen(parent));
        }
    }

    private void updateWidgetPositions() {
        // Rows start at y 40 and are 25 pixels apart; the add button sits 5 pixels below the last
        // row.
        int startY = 40 - (int)scrollAmount;
        int rowHeight = 25;

        for (int i = 0; i < nameFields.size(); i++) {
            nameFields.get(i).method_46419(startY + i * rowHeight);
            cmdFields.get(i).method_46419(startY + i * rowHeight);
            deleteBtns.get(i).method_46419(startY + i * rowHeight);
        }

        int addBtnY = startY + nameFields.size() * rowHeight + 5;
        addBtn.method_46419(addBtnY);

        // Based on the unscrolled position so the limit does not shrink while scrolling
        maxScroll = Math.max(0, addBtnY + (int)scrollAmount - (this.field_22790 - 80));
        // For example, with height 240, six rows and no scroll, addBtnY is 40+150+5 = 195 and the
        // visible limit is 240-80 = 160, so maxScroll is 35. If scrollAmount ends up above the
        // limit, for instance after a resize, it is clamped and the positions are recomputed once;
        // the second pass finds it equal to the limit and stops.
        if (scrollAmount > maxScroll) {
            scrollAmount = maxScroll;
            updateWidgetPositions();
        }
    }

    /**
     * Rebuilds the config list from the fields in row order and writes the file; blank fields get
     * placeholders so that no entry is saved empty.
     */
    private void saveMacros() {
        IziChatConfig.macros.clear();
        for (int i = 0; i < nameFields.size(); i++) {
            String n = nameFields.get(i).method_1882();
            String c = cmdFields.get(i).method_1882();
            if (n.isEmpty()) n = "Macro";
            if (c.isEmpty()) c = "/";
            IziChatConfig.macros.add(new IziChatConfig.Macro(n, c));
        }
        IziChatConfig.save();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each wheel unit moves 20 pixels; a positive verticalAmount lowers scrollAmount, which
        // raises startY and moves the rows down.
        scrollAmount -= verticalAmount * 20;
        if (scrollAmount < 0) scrollAmount = 0;
        if (scrollAmount > maxScroll) scrollAmount = maxScroll;
        updateWidgetPositions();
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        // Dibujar contenido scrolleable
        context.method_44379(0, 35, this.field_22789, this.field_22790 - 40);
        
        // Clipped to the band between the header (y 35) and the footer (height-40), so scrolled
        // rows cannot draw over them.
        super.method_25394(context, mouseX, mouseY, delta); // renderiza los botones adentro del scissor

        // Draw row numbers 1. 2. 3.
        int startY = 46 - (int)scrollAmount;
        for (int i = 0; i < nameFields.size(); i++) {
            context.method_25303(this.field_22793, (i + 1) + ".", this.field_22789 / 2 - 135, startY + i * 25, 0xFFFFFF);
        }

        context.method_44380(); // fin scissor

        // Fondo opaco para la cabecera
        context.method_25294(0, 0, this.field_22789, 35, 0xAA000000);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);

        // Cabeceras
        context.method_25303(this.field_22793, "Nombre del Botón", this.field_22789 / 2 - 120, 24, 0xAAAAAA);
        context.method_25303(this.field_22793, "Comando (ej. /spawn)", this.field_22789 / 2 - 30, 24, 0xAAAAAA);

        // Fondo opaco para el pie
        context.method_25294(0, this.field_22790 - 40, this.field_22789, this.field_22790, 0xAA000000);
        
        // The save button lies at height-30, outside the clipped band, so the pass through super
        // did not draw it; drawing it after the footer band puts it on top.
        saveBtn.method_25394(context, mouseX, mouseY, delta);

        // Scrollbar
        if (maxScroll > 0) {
            int scrollbarX = this.field_22789 / 2 + 130;
            int scrollbarY = 40;
            int scrollbarHeight = this.field_22790 - 80;
            context.method_25294(scrollbarX, scrollbarY, scrollbarX + 2, scrollbarY + scrollbarHeight, 0x88000000);
            
            // Content height is the rows plus 30 for the add button. For example, height 240 gives
            // a 160-pixel track and six rows give 180, so the thumb is 160*160/180 = 142 pixels
            // tall.
            int totalContentHeight = nameFields.size() * 25 + 30;
            float visibleRatio = (float)scrollbarHeight / totalContentHeight;
            int thumbHeight = (int)(scrollbarHeight * visibleRatio);
            if (thumbHeight < 10) thumbHeight = 10;
            
            // The maxScroll > 0 guard above keeps this division from being by zero.
            float scrollRatio = (float)scrollAmount / maxScroll;
            // The thumb moves along the track's free length in proportion to
            // scrollAmount/maxScroll; at full scroll in the example above it sits 160-142 = 18
            // pixels down.
            int thumbYOffset = (int)((scrollbarHeight - thumbHeight) * scrollRatio);
            
            context.method_25294(scrollbarX, scrollbarY + thumbYOffset, scrollbarX + 2, scrollbarY + thumbYOffset + thumbHeight, 0xFFFFFFFF);
        }
    }
}
