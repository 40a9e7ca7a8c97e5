package com.pririnex.dictionary.models.literal;

import b.e.a.a.f.d.f_2;
import b.e.a.a.f.d.n;
import b.e.a.a.g.h;

/**
 * Query over the model class that reports the alias given at construction in place of a derived
 * name.
 */
public class NamedModelQuery<ModelClass extends h>
        extends f_2<ModelClass> {

    private String alias;

    public NamedModelQuery(Class<ModelClass> modelClass, String alias) {
        super(n.a(), modelClass);
        this.alias = alias;
    }

    /**
     * Always returns the alias passed in, even when it is null.
     */
    @Override
    public String f() {
        return this.alias;
    }

}
