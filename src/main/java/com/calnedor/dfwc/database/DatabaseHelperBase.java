/*
 * Empty package-private class that declares no fields or methods.
 */
package com.calnedor.dfwc.database;

class DatabaseHelperBase {
}
