/*
 * Base for text-backed values: every overridden method returns false or null except a(builder),
 * which passes getText() to the builder as an Object, so subclasses supply only getText.
 */
package com.pririnex.dictionary.models.literal;

import b.e.a.a.f.d.m;

public abstract class AbstractValue implements m {

    public AbstractValue() {

    }

    public abstract String getText();

    @Override
    public boolean l() {
        return false;
    }

    @Override
    public String k() {
        return null;
    }

    @Override
    public String j() {
        return null;
    }

    @Override
    public m a(String s) {
        return null;
    }

    @Override
    public Object value() {
        return null;
    }

    @Override
    public void a(b.e.a.a.f.b_2 builder) {
        builder.a((Object) this.getText());
    }
}
