// Stand-in for Minecraft's Screen: the client, its size and its widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {

    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();

    /**
     * The title is dropped here; Minecraft's Screen keeps it and returns it from getTitle.
     */
    protected class_437(class_2561 title) {
    }

    /** Opening or re-initialising: takes the client and size, and builds the widgets anew. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37066(class_339 widget) {
        widgets.remove(widget);
    }

    /** The widgets in the order they were added. */
    public List<class_339> method_25396() {
        return widgets;
    }

    /** Draws each visible widget as "#index kind label", the index counting hidden ones too. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < widgets.size(); i++) {
            class_339 widget = widgets.get(i);
            if (widget.field_22764) {
                context.method_27535(field_22793, class_2561.method_43470("#" + i + " " + widget), widget.x, widget.y, -1);
            }
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}
