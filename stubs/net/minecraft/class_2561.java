// Stand-in for Minecraft's Text (class_2561) and its mutable form: literal and translatable texts,
// resolved through the loaded language.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {

    /** The loaded language file: translation key to text with %s placeholders. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, null);
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    /** Style only shows on a renderer, and there is none here. */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public class_2561 method_27695(class_124... formattings) {
        return this;
    }

    /** The text as shown: the key's translation with its arguments filled in, or the key itself when the language lacks it. */
    public String getString() {
        if (key == null) {
            return literal;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        return String.format(LANGUAGE.getOrDefault(key, key), resolved);
    }
}
