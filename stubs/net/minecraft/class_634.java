// Stand-in for Minecraft's ClientPlayNetworkHandler: a chat message sent to the server, printed as the server shows it.
package net.minecraft;

public class class_634 {

    public void method_45729(String message) {
        System.out.println("<Player> " + message);
    }
}
