// Stands in for DBFlow's DatabaseDefinition under its obfuscated name (com.raizlabs.android.dbflow.config.b_2),
// which most generated adapters take in their constructors. DatabaseDefinition extends it, so one
// instance serves both.
package com.raizlabs.android.dbflow.config;

public abstract class b_2 {
}
