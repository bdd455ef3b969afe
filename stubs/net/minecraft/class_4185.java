// Stand-in for Minecraft's ButtonWidget and its builder: a labelled button that runs an action when pressed.
package net.minecraft;

public class class_4185 extends class_339 {

    private final PressAction onPress;

    private class_4185(int x, int y, int width, class_2561 message, PressAction onPress) {
        super(x, y, width, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    /** A press: runs the button's action. */
    public void method_25306() {
        onPress.onPress(this);
    }

    @Override
    public String toString() {
        return "button " + message.getString();
    }

    @FunctionalInterface
    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static final class Builder {

        private final class_2561 message;
        private final PressAction onPress;
        /**
         * In this stub the width stays 0 unless method_46434 is called, while Minecraft's builder
         * starts at 150 by 20.
         */
        private int x;
        private int y;
        private int width;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * In this stub the height is dropped, unlike Minecraft's builder, which passes it to the
         * button.
         */
        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, message, onPress);
        }
    }
}
