// Stand-in for Minecraft's TextFieldWidget: text kept to a maximum length, with a change listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {

    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    /**
     * In this stub the text renderer and height are not kept, unlike Minecraft's text field, which
     * stores both.
     */
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) {
            changedListener.accept(this.text);
        }
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    public String toString() {
        return "field " + text;
    }
}
