/*
 * Declares an empty package-private class with no fields or methods at all.
 */
package com.calnedor.dfwc.database;

class EmptyMarker {
}
