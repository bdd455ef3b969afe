// Stand-in for Minecraft's client player (ClientPlayerEntity): shows messages to the player.
package net.minecraft;

public class class_746 {

    final class_634 networkHandler = new class_634();

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + class_332.plain(message));
    }
}
