/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calnedor.dfwc;

class EmptyHolder {}
