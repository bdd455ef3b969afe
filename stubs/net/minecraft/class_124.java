// Stand-in for Minecraft's Formatting: the colours and styles the mod names.
package net.minecraft;

public enum class_124 {
    field_1060, // green
    field_1061, // red
    field_1067, // bold
    field_1076, // light purple
    field_1056, // italic
    field_1080  // gray
}
