// Stand-in for Minecraft.
package net.minecraft.util.text;

import java.util.HashMap;
import java.util.Map;

public class TranslationTextComponent implements ITextComponent {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;
    private Style style = Style.field_240709_b_;

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public TranslationTextComponent func_230530_a_(Style style) {
        this.style = style;
        return this;
    }

    public TranslationTextComponent func_240699_a_(TextFormatting formatting) {
        return func_230530_a_(style.func_240718_a_(Color.func_240743_a_(formatting.color)));
    }

    @Override
    public Style getStyle() {
        return style;
    }

    // A key the language lacks shows as itself.
    @Override
    public String getString() {
        // String.format prints a component argument by toString; Minecraft inserts the component's
        // text instead.
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
