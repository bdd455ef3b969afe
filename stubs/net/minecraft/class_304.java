// Stand-in for Minecraft's KeyBinding: counts the presses of its key until the mod takes them.
package net.minecraft;

public class class_304 {

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** The game's key handling: a press of keyCode counts when this binding is bound to it. */
    public void onKeyPressed(int keyCode) {
        if (keyCode == code) {
            timesPressed++;
        }
    }
}
