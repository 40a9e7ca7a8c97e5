/*
 * Stand-in for SuperSLIM's LinearSLM (obfuscated com.tonicartos.superslim.c): b = its id, which a
 * row's layout parameters name as the section's layout.
 */
package com.tonicartos.superslim;

public class c_2 {
    public static final int b = 1;
}
