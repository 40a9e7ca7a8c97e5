package com.pririnex.dictionary.models.literal;

import b.e.a.a.f.d.f_2;
import b.e.a.a.f.d.n;
import b.e.a.a.g.h;

/**
 * Query over the model class that starts from the SQL given at construction in place of a derived
 * one.
 */
public class NamedModelQuery<ModelClass extends h>
        extends f_2<ModelClass> {

    private String query;

    public NamedModelQuery(Class<ModelClass> modelClass, String query) {
        super(n.a(), modelClass);
        this.query = query;
    }

    /**
     * Always returns the query passed in, even when it is null.
     */
    @Override
    public String f() {
        return this.query;
    }

}
