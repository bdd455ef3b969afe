// Stand-in for Minecraft's DrawContext. There is no renderer: a text is printed resolved on a line
// of its own, and a fill draws nothing.
package net.minecraft;

public class class_332 {

    /** A text as the player reads it: resolved, its colour codes taken out. */
    public static String plain(class_2561 text) {
        return text.getString().replaceAll("§.", "");
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.println(plain(text));
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        System.out.println(plain(text));
    }
}
