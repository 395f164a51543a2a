/*
 * Declares one callback, checkAll, with no arguments or result.
 */
package com.garlerel.garlerel.interfaces;

public interface CheckBoxSelectorInterface {
    void checkAll();
}
