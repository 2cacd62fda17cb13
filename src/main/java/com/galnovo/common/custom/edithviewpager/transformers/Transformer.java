/*
 * Names three page transformer kinds: default, scale and customize.
 */
package com.galnovo.common.custom.edithviewpager.transformers;

public enum Transformer {
    Default,
    Scale,
    Customize
}
