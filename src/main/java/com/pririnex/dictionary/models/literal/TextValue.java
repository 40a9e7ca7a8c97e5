/*
 * AbstractValue holding a mutable text field, so the builder receives whatever text was last
 * stored, possibly null.
 */
package com.pririnex.dictionary.models.literal;

public class TextValue extends AbstractValue {

    private String text;

    public TextValue() {
    }

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
