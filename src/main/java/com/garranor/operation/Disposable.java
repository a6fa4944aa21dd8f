package com.garranor.operation;

/**
 * An object holding resources that must be released explicitly.
 */
public interface Disposable {

    void dispose();
}
