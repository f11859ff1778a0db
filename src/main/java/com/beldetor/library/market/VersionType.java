/*
 * Two-valued enum that marks a version as paid or free.
 */
package com.beldetor.library.market;

public enum VersionType {
    PAID, FREE
}
