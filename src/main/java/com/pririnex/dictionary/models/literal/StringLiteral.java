/*
 * Wraps a string through k's constructor; toString returns the result of e().
 */
package com.pririnex.dictionary.models.literal;

import b.e.a.a.f.d.k;

public class StringLiteral extends k {

    public StringLiteral(String string) {
        super(string);
    }

    @Override
    public String toString() {
        return e();
    }
}
