package com.ellelia.lottery.thailand;

/**
 * Empty final class; it declares no fields, methods or state.
 */
public final class ThaiApplication_ComponentTreeDeps {
}
