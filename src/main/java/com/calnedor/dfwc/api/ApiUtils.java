/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calnedor.dfwc.api;

class ApiUtils {}
