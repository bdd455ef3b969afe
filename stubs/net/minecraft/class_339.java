// Stand-in for Minecraft's ClickableWidget: place, size, label, and whether it shows and takes clicks.
package net.minecraft;

public abstract class class_339 {

    /** Visible. */
    public boolean field_22764 = true;
    /** Active: takes clicks. */
    public boolean field_22763 = true;
    protected int x;
    protected int y;
    protected int width;
    protected class_2561 message;

    protected class_339(int x, int y, int width, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.message = message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }
}
