/*
 * Declares an empty public class with no fields or methods at all.
 */
package com.calnedor.dfwc.database;

public class EmptyEntity {
}
