// Stand-in for Minecraft's client (MinecraftClient): the player, the open screen and the window.
package net.minecraft;

public class class_310 {

    /** The player, null outside a world. */
    public class_746 field_1724;
    /** The open screen, null when none is. */
    public class_437 field_1755;

    public void method_1507(class_437 screen) {
        // Null leaves no screen open here; Minecraft opens the title screen when there is no
        // world.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 480, 270);
        }
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.networkHandler;
    }
}
